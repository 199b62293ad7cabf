/*
 * Shared string keys and ad identifiers, all public static but not final, so any code can reassign
 * them.
 */
package com.wordpress.minolin.clashelite.Utils;

public class AppConstants {

    public static String mainResponseKey = "MAIN_RESPONSE";
public static String chestCycleKey = "CHEST_CYCLE";
public static String lastRequestTimeKey = "LAST_REQUEST_TIME";
public static String admobAppId = "YOUR_ADMOB_APP_ID";
public static String admobAdUnitId = "YOUR_ADMOB_AD_UNIT_ID";
}
