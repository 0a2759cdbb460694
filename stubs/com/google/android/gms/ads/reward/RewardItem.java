// Stand-in for AdMob's reward (the ad service is not here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
