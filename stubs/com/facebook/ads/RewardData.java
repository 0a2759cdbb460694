// Stand-in for Audience Network's reward data (the ad service is not here).
package com.facebook.ads;

public class RewardData {
    public RewardData(String userId, String currency) {}
}
