// Stand-in for Audience Network's ad type (the ad service is not here).
package com.facebook.ads;

public interface Ad {
}
