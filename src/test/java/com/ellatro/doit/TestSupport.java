/*
 * Helpers shared by all the tests. The static initialiser starts the backend once and publishes
 * its address as the system property doit.server, so any reference to TestSupport makes the server
 * ready. waitFor and settle run the main looper while HTTP answers arrive on other threads. next
 * follows the last intent an activity started, and texts collects visible text. closeScreens
 * destroys screens left from a test, and schedulerThreads counts the executor threads they may
 * leave behind.
 */
package com.ellatro.doit;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

/** Test helpers: the backend stand-in on a free port, waiting for the HTTP callbacks, following intents. */
public class TestSupport {

	static {
		if (System.getProperty("doit.server") == null) {
			try {
				// Port 0 lets the server pick a free port, which start returns; since system
				// properties belong to the whole JVM, the null check keeps it to one server even
				// if this class is initialised more than once.
				System.setProperty("doit.server", "http://localhost:" + backend.BackendServer.start(0));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper until the condition holds (the HTTP stand-in answers on worker threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 seconds; each pass idles the looper, tests the condition, then sleeps
		// 10 ms so worker threads can post their results.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets pending requests and their callbacks finish. */
	public static void settle() {
		long end = System.currentTimeMillis() + 400;
		// The condition turns true only after 400 ms, so the looper keeps running until then.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Live threads of scheduled executors (the banners' auto scroll). */
	public static long schedulerThreads() {
		// Counts threads whose stack has any frame mentioning ScheduledThreadPoolExecutor.
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.toString(stack).contains("ScheduledThreadPoolExecutor")).count();
	}

	/**
	 * Destroys the screens still registered with DoitApplication, so the banners' auto scroll stops
	 * and posts nothing into the start of the next test.
	 */
	public static void closeScreens() {
		for (Object screen : DoitApplication.activityList) {
			// Screens already destroyed are skipped so onDestroy never runs twice.
			if (!((Activity) screen).isDestroyed()) {
				ShadowInstrumentation.getInstrumentation().callActivityOnDestroy((Activity) screen);
			}
		}
		// Cleared so the next test starts with no screens registered.
		DoitApplication.activityList.clear();
	}

	/** The activity that the given one started last, built and shown as Android would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A null intent, or one for another class, fails with what was started instead.
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		// setup takes the new activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Hidden or gone views add nothing, and neither do their children.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// Empty texts are left out, so a blank field adds no entry.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
