// Stand-in for Unity Ads' banner listener (the ad service is not here).
package com.unity3d.services.banners;

public interface IUnityBannerListener {
}
