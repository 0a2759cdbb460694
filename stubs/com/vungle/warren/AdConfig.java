// Stand-in for Vungle's play settings (the ad service is not here).
package com.vungle.warren;

public class AdConfig {
}
