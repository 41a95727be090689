/*
 * Holds app-wide state: the instance set in onCreate, two shared asynchronous HTTP clients, and
 * one list of open screens reached under several names.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the shared HTTP clients and the list of open screens. The four ways screens
 * register (getInstance().addActivity, getActivityManager().addActivity, activities.add,
 * activityList.add) all reach the one list.
 */
public class DoitApplication extends Application {

	/**
	 * Null until the application's onCreate runs, so getInstance returns null before that.
	 */
	private static DoitApplication instance;

	public static List activityList = new ArrayList();
	/** The same list as activityList. */
	public static List activities = activityList;

	public static com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
	public static com.loopj.android.http.AsyncHttpClient requestClient = new com.loopj.android.http.AsyncHttpClient();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static DoitApplication getInstance() {
		return instance;
	}

	public static DoitApplication getActivityManager() {
		return getInstance();
	}

	public void addActivity(Activity activity) {
		// Duplicates are kept: adding the same screen twice lists it twice.
		activityList.add(activity);
	}
}
