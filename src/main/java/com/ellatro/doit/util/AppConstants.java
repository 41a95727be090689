package com.ellatro.doit.util;

/**
 * App-wide state. The strings start as "" so WelcomeAnimationListener fills them from preferences.
 */
public class AppConstants {

	/** Not set by the app so far; null makes requests fall back to the "serial_number" preference. */
	public static String userId;

	/** The "is logged in" flag, read from the "islogin" preference; gated taps check it. */
	public static boolean isLogin = false;

	/** Set from the "isGuide" preference and when the main screen is built. */
	public static boolean guideShown = false;

	/** The logged-in user's passport id (preference key "1"), sent as uid. */
	public static String dataSource = "";

	/** The user name (preference key "user_name"). */
	public static String userName = "";

	/** Preference key "hean_icon". */
	public static String headIcon = "";

	/** Preference key "user_email". */
	public static String userEmail = "";

	/** The URL of the category picked in the left menu; "" for the recommended home. */
	public static String categoryUrl = "";
}
