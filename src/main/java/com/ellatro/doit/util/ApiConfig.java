/*
 * Aliases ApiUrls.BASE_URL_APP, read once when this class initialises.
 */
package com.ellatro.doit.util;

/**
 * The same base address as ApiUrls, under the name some screens use.
 */
public class ApiConfig {

	public static final String BASE_URL_APP = ApiUrls.BASE_URL_APP;
}
