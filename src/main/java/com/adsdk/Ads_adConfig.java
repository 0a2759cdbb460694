/*
 * Holds the ad identifiers that the wrappers read as static fields, one group per network;
 * Ads_admob, for instance, reads the admob app, banner, interstitial and rewarded IDs. The Unity
 * and Vungle groups are final constants, while the AdMob and Facebook ones are plain static fields
 * that can be reassigned before the wrappers read them.
 */
package com.adsdk;

public class Ads_adConfig {

    public static String appID_admob = "YOUR_ADMOB_APP_ID";
    public static String bannerID_admob ="YOUR_ADMOB_BANNER_ID";
    public static String interstitialID_admob = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String rewardedID_admob = "YOUR_ADMOB_REWARDED_ID";

    public static String appID_FaceBook = "YOUR_FACEBOOK_APP_ID";
    public static String bannerID_facebook = "YOUR_FACEBOOK_BANNER_ID";
    public static String interstitialID_facebook = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String rewardedID_facebook = "YOUR_FACEBOOK_REWARDED_ID";
    /**
     * Copies appID_FaceBook's value when the class initialises, so reassigning appID_FaceBook
     * later leaves this field unchanged.
     */
    public static String your_user_id = Ads_adConfig.appID_FaceBook;

    public final  static String gameID_unity = "YOUR_UNITY_GAME_ID";
    public final  static String upid_unity = "YOUR_UNITY_UPID";
    public final  static String bannerID_unity = "uBanner";
    public final  static  String interstitialID_unity = "idle_inter";
    public final  static String rewardedID_unity = "idle_rewardvideo";

    public final static String APIID_VUNGLE = "YOUR_VUNGLE_API_ID";
    public final static String APIKEY_VUNGLE = "YOUR_VUNGLE_API_KEY";
    public final static String APPID_VUNGLE = "YOUR_VUNGLE_APP_ID";
    public final static String interstitialID_vungle = "YOUR_VUNGLE_INTERSTITIAL_ID";
    public final static String rewardedID_vungle = "YOUR_VUNGLE_REWARDED_ID";
    public static String your_reward = "500";
}
