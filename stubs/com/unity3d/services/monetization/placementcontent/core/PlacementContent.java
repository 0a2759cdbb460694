// Stand-in for Unity's placement content (the ad service is not here).
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
}
