/*
 * Every backend address is a static constant built once from HOST when the class loads. Changing
 * the system property afterwards leaves these values unchanged.
 */
package com.ellatro.doit.util;

/**
 * Backend addresses, all built from HOST (system property doit.server, default this machine).
 */
public class ApiUrls {

	/**
	 * Read at class initialisation, so the property must be set before ApiUrls or ApiConfig is
	 * first used.
	 */
	public static final String HOST = System.getProperty("doit.server", "http://localhost:8086");

	/** Requests carry m, c and a parameters. */
	public static final String BASE_URL_APP = HOST + "/index.php";

	public static final String SEND_CODE_URL = HOST + "/api/sendCode";
	public static final String CHECK_CODE_URL = HOST + "/api/checkCode";
	public static final String PERFECT_USER_URL = HOST + "/api/perfectUser";
	public static final String FIND_BY_USER_URL = HOST + "/api/findByUser";
	public static final String SAVE_USER_URL = HOST + "/api/saveUser";
	/** PayOrderRunnable appends the user id and "&order=...". */
	public static final String USER_PAY_VIDEO_URL = HOST + "/api/payVideo?uid=";
	public static final String USER_PAY_VIP_URL = HOST + "/api/payVip";

	/** Image-size suffixes appended to image urls; the backend serves one size, so they are empty. */
	public static final String DAILY_PIC_SUFFIX = "";
	public static final String HEAD_PIC_SUFFIX = "";
	public static final String LIST_PIC_SUFFIX = "";
}
