/*
 * Turns numeric game events into Facebook App Events names. init and android_statistics store an
 * event code and parameters in shared static fields, then call Statistics, which reads those
 * fields, builds the name and logs it. logEventInit must run first, because logger stays null
 * until then and any nonempty event would throw a NullPointerException.
 */
package com.talmetec;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class FacebookAnalytics {
	public static int event_index, event_P1, event_P2, event_P3, event_P4, event_P5;
	public static Context context;
	public static AppEventsLogger logger;
	
	public static void init(int _event_index, int _event_P1, int _event_P2, int _event_P3, int _event_P4, int _event_P5){
		event_index = _event_index;
		event_P1 = _event_P1;
		event_P2 = _event_P2;
		event_P3 = _event_P3;
		event_P4 = _event_P4;
		event_P5 = _event_P5;
		Statistics();
	}

	public static void logEventInit(Context c) {		
		context = c;
		logger = AppEventsLogger.newLogger( context );
		logger.logEvent("Activity Start");
	}
	
	public static void logEvent(String eventName) {
		logger.logEvent(eventName);
	}
	
	public static void android_statistics(int e, int indexId) {
		event_index = e;
		// Only the code and P1 change here; P2 and P3 keep whatever an earlier call left, and
		// Statistics reads them.
		event_P1 = indexId;
		Statistics();
	}

	/**
	 * Codes 1001 to 1003 build a name such as "play  tetris hard 3" from P1=3, P2=3, P3=3. P1 must
	 * be 0 to 11 and P2 0 to 7, or the array lookup throws. Other codes log no event.
	 */
	public static void Statistics() {

		String str,eventName;
		String[] gameName = { " " , "draw line" ,"click+1","tetris","block box","one line","color flow","quick shoot","block crush","sudoku","escape","magic net"};
		String[] levelName = { " " , "easy" ,"normal","hard","expert","master","masterA","masterB"};
		switch (event_index) {

			case 1001:
				str =gameName[event_P1]+" "+levelName[event_P2]+" "+ event_P3;
				eventName = "play  " + str;
				break;
			case 1002:
				// Two spaces follow the game name here, so code 1002 with P1=1, P2=2, P3=5 gives
				// "pass draw line  normal 5".
				str = gameName[event_P1] + "  " + levelName[event_P2] + " "+ event_P3;
				eventName = "pass " + str;
				break;
			case 1003:
				str = gameName[event_P1] + " " + levelName[event_P2] + " "+ event_P3;
				eventName = "prop " + str;
				break;

			default:
				str = "";
				eventName = "";
		}
		Log.e("facebookAnalytics", ">>>>>>>>>>>>>>>>>>>>>" + event_index
				+ "  " + event_P1 + "  " + event_P2 + "  " + event_P3);
		Log.e("facebookAnalytics", ">>>>>>>>>>>>>>>>>>>>>" + eventName );
		
		// Unknown codes still reach the logcat lines above before returning here.
		if(eventName.equals(""))return;
		logger.logEvent(eventName);
	}
}
