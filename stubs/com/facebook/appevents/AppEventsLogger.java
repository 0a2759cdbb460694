// Stand-in for Facebook's analytics logger (its server is not here): logs each event it is given.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        // Logs locally only, sending nothing to Facebook.
        Log.i("AppEventsLogger", eventName);
    }
}
