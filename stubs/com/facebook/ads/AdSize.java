// Stand-in for Audience Network's banner sizes (the ad service is not here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
