// Stand-in for Vungle's play callback (the ad service is not here).
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);
    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);
    void onError(String placementId, Throwable throwable);
}
