// Stand-in for Vungle's init callback (the ad service is not here).
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
    void onError(Throwable throwable);
}
