// Stand-in for AdMob's initialisation status (the ad service is not here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
