// Stand-in for Unity's services core (the ad service is not here).
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {}
}
