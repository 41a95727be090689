/*
 * Tests AllNewsDetailActivity against meeting pages of the test backend, running as user 1. open
 * builds the screen with the extras it expects, then waits until the loading dialog has closed,
 * which is when the collect state has arrived. url builds a meeting page address from the server
 * property. The tests cover the collect state, which the backend keeps per event, registration
 * with the user's details, and the QR dialog, whose bitmap is decoded with ZXing to check its
 * text.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AllNewsDetailActivity: the page, the collect toggle, registration and the QR dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebDetailTest {

	@Before
	public void loggedIn() {
		// Touching TestSupport starts the backend before url reads doit.server.
		TestSupport.waitFor(() -> true);
		AppConstants.isLogin = true;
		AppConstants.dataSource = "1";
	}

	static String url(String meeting) {
		return System.getProperty("doit.server") + "/page/meetings/" + meeting;
	}

	/** The event page as its extras come: event id, type "No" (not registered), user id, isShow. */
	static AllNewsDetailActivity open(String url, String eventId) {
		Intent intent = new Intent().putExtra("url", url).putExtra("title", "峰会").putExtra("eventId", eventId)
				.putExtra("type", "No").putExtra("userId", "1").putExtra("isShow", "1");
		AllNewsDetailActivity page = Robolectric.buildActivity(AllNewsDetailActivity.class, intent).setup().get();
		// the collect state has come when the loading dialog closes
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return page;
	}

	@Test
	public void pageLoadsAndCollectToggles() {
		AllNewsDetailActivity page = open(url("1"), "1");
		WebView web = page.findViewById(R.id.webview_detail);
		assertEquals(url("1"), shadowOf(web).getLastLoadedUrl());
		// The page is loaded with a DetailWebViewClient set as the WebView's client.
		assertTrue(shadowOf(web).getWebViewClient() instanceof DetailWebViewClient);
		TextView collect = page.findViewById(R.id.text_news_col);
		assertEquals("收藏", collect.getText().toString());

		collect.performClick();
		TestSupport.waitFor(() -> "已收藏".equals(collect.getText().toString()));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Constant states are compared because each getDrawable call returns a new drawable
		// object.
		assertEquals(page.getResources().getDrawable(R.drawable.newsdetail_collection_pressed).getConstantState(),
				collect.getCompoundDrawables()[0].getConstantState());
		// each event keeps its own state
		TextView other = open(url("2"), "2").findViewById(R.id.text_news_col);
		assertEquals("收藏", other.getText().toString());
		// A second tap un-collects event 1, and the text goes back to 收藏.
		collect.performClick();
		TestSupport.waitFor(() -> "收藏".equals(collect.getText().toString()));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

		// a missing page only toasts
		WebView none = open(url("error"), "3").findViewById(R.id.webview_detail);
		// For the error meeting no URL is loaded at all; only the 活动不存在 toast shows.
		assertNull(shadowOf(none).getLastLoadedUrl());
		assertTrue(ShadowToast.showedToast("活动不存在"));
	}

	@Test
	public void registrationSendsTheUsersDetails() {
		AllNewsDetailActivity page = open(url("1"), "1");
		// realName and mobileNum come from the user's details request, before registering sends
		// them.
		TestSupport.waitFor(() -> "张三".equals(page.realName));
		assertEquals("13800138000", page.mobileNum);
		page.regButton.performClick();
		TestSupport.waitFor(() -> "已报名".equals(page.regButton.getText().toString()));
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void qrDialogShowsTheUsersCode() throws Exception {
		AllNewsDetailActivity page = open(url("1"), "1");
		page.findViewById(R.id.ehui_search_right_Button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Native graphics mode makes the dialog's bitmap hold real pixels that can be read back.
		Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// HybridBinarizer turns the ARGB pixels into black and white for the QR reader.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals("ECloud1", new QRCodeReader().decode(image).getText());
		// The cancel text closes the dialog.
		dialog.findViewById(R.id.text_qrcode_cancel).performClick();
		assertFalse(dialog.isShowing());
	}
}
