/*
 * Runs the app's start as a user sees it. WelcomeActivity is built and the main looper is advanced
 * 1600 ms, after which it has finished and started DoitActivity. The main screen is then built
 * from that intent, and the test waits until its home tab shows a course from the backend. It
 * prints every shown text and draws the whole window into target/start.png in native graphics
 * mode.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): WelcomeActivity fades its logo and opens DoitActivity, whose home tab fills
 * from the backend stand-in. Prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Test
	public void welcomeOpensTheFilledHomeTab() throws Exception {
		TestSupport.waitFor(() -> true);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advancing the clock 1600 ms runs every task the welcome screen scheduled within that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(welcome.isFinishing());
		DoitActivity main = TestSupport.next(welcome, DoitActivity.class);
		View screen = main.getWindow().getDecorView();
		TestSupport.waitFor(() -> TestSupport.texts(screen).contains("品牌营销实战"));
		TestSupport.settle();
		List<String> shown = TestSupport.texts(screen);
		System.out.println("DoitActivity shows: " + shown);
		assertTrue(shown.contains("首页"));
		assertTrue(shown.contains("企业管理"));
		// The bitmap takes the decor view's laid-out size; native graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
