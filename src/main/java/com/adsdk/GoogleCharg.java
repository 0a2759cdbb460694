/*
 * Reports purchase results for the current SdkManager.dxIndexId back through
 * SdkManager.GetDXResult, using 1 for success, -1 for failure and 0 for cancellation.
 */
package com.adsdk;

import android.content.Context;
import android.util.Log;

import com.game.GameActivity;
import com.loveplay.aiwan.sdk.SdkManager;

public class GoogleCharg
{
	public static Context context;

    /**
     * Entries of SmsCodeA and S_money line up by index, ten in each.
     */
    public static String[] SmsCodeA = {"zuofei", "no_ad", "coins_120", "coins_660","coins_1440","coins_3120", "x", "", "x", "x "};
    public static final String[] S_money = {"zuofei", "1.99","0.99", "4.99","9.99","19.99", "0", "0.0", "0", "0"};
    public static boolean isInitOk = false;
    public static boolean googleserviceFlag = true;

    public static void init()
    {
    	context = GameActivity.activity;
    }
    
    /**
     * Reports every purchase attempt as failed through chargefail, with no payment request made.
     */
    public static void charging()
    {
    	chargefail();
    }   

    public static void chargesuccess()
    {
        SdkManager.GetDXResult(SdkManager.dxIndexId, 1);
    }

    public static void chargefail()
    {
        SdkManager.GetDXResult(SdkManager.dxIndexId, -1);
        Log.d(AdsManager.TAG, "dxIndexId = " + SdkManager.dxIndexId);
    }

    public static void chargecencl()
    {
        SdkManager.GetDXResult(SdkManager.dxIndexId, 0);
    }
        
	
    public static void chargeinit()
    {
    	
    }
    
}
