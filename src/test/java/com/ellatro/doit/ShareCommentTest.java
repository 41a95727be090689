/*
 * Drives sharing and commenting through the screens' own buttons and checks what can be seen from
 * outside: pages loaded into the WebView, dialogs shown and closed, toasts, and lines logged under
 * the data tag. Sharing and commenting require login, so loggedIn sets it for user 1. weChatSends
 * counts the WeChat log lines so a test can compare counts before and after. share taps one target
 * of the open share dialog and idles the main looper so the outcome is posted. send fills and
 * submits the comment dialog that BaseActivity keeps in its dialog field.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.FullscreenContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** VideoOnlineActivity's page and share dialog; NewsDetailActivity's sharing (ShareActivity) and comments (BaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShareCommentTest {

	String page;

	@Before
	public void loggedIn() {
		TestSupport.waitFor(() -> true);
		// doit.server is set by TestSupport's static initialiser, which the wait on the line above
		// triggers.
		page = System.getProperty("doit.server") + "/page/ads/1";
		AppConstants.isLogin = true;
		AppConstants.dataSource = "1";
	}

	static long weChatSends() {
		// A count compared with one taken at the start makes log lines from earlier tests
		// irrelevant.
		return ShadowLog.getLogsForTag("data").stream().filter(log -> log.msg.startsWith("WeChat stand-in")).count();
	}

	/** Taps the target in the shown share dialog, which closes it; the stand-ins then answer. */
	static void share(Dialog dialog, int target) {
		dialog.findViewById(target).performClick();
		// The target closes the dialog itself, before the looper runs.
		assertFalse(dialog.isShowing());
		// Idling the main looper runs what the tap posted, such as the result toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adOpensVideoPageWithFullScreenView() {
		AdActivity adScreen = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("url", page)).setup().get();
		adScreen.findViewById(R.id.img_ad).performClick();
		VideoOnlineActivity video = TestSupport.next(adScreen, VideoOnlineActivity.class);
		WebView web = video.findViewById(R.id.wv_video_online);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		// Progress 100 hides the progress bar.
		chrome.onProgressChanged(web, 100);
		assertEquals(View.GONE, video.progressBar.getVisibility());

		View player = new View(video);
		boolean[] hidden = {false};
		// The callback records whether hiding the view calls back onCustomViewHidden.
		chrome.onShowCustomView(player, () -> hidden[0] = true);
		View holder = (View) player.getParent();
		assertTrue(holder instanceof FullscreenContainer);
		chrome.onHideCustomView();
		// Hiding detaches the FullscreenContainer that wrapped the player.
		assertNull(holder.getParent());
		assertTrue(hidden[0]);
	}

	@Test
	public void videoShareDialogTargetsReachTheStandIns() {
		Intent intent = new Intent().putExtra("url", page).putExtra("title", "会员限时优惠");
		VideoOnlineActivity video = Robolectric.buildActivity(VideoOnlineActivity.class, intent).setup().get();
		View shareButton = video.findViewById(R.id.event_share);
		// Logged out, the share button starts LoginActivity instead of showing the dialog.
		AppConstants.isLogin = false;
		shareButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

		AppConstants.isLogin = true;
		long sent = weChatSends();
		// Weixin and friend both go the WeChat way, two log lines in all; QQ is the last target,
		// so its toast is the latest one checked below.
		for (int target : new int[] { R.id.img_share_weixin, R.id.img_share_friend, R.id.img_share_qq }) {
			shareButton.performClick();
			share(ShadowDialog.getLatestDialog(), target);
		}
		assertEquals(sent + 2, weChatSends());
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		shareButton.performClick();
		share(ShadowDialog.getLatestDialog(), R.id.img_share_weibo);
		// Weibo without its client installed only toasts.
		assertEquals("请下载安装新浪微博客户端", ShadowToast.getTextOfLatestToast());

		VideoOnlineActivity about = Robolectric.buildActivity(VideoOnlineActivity.class,
				new Intent(intent).putExtra("about", "1")).setup().get();
		assertEquals(View.GONE, about.findViewById(R.id.event_share).getVisibility());
	}

	/** Types the text into the open comment dialog and taps send. */
	static void send(BaseActivity screen, String text) {
		// The dialog's content holds one group whose child 0 is the text box and child 1 the send
		// button.
		ViewGroup box = (ViewGroup) ((ViewGroup) screen.dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(0)).setText(text);
		box.getChildAt(1).performClick();
	}

	@Test
	public void newsFromTheListIsSharedAndCommented() {
		NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListScreensTest.shows(list, "数字营销大会圆满落幕");
		ListScreensTest.tap(list, R.id.list_view, 1, NewsDetailActivity.class);
		NewsDetailActivity news = TestSupport.next(list, NewsDetailActivity.class);
		ListScreensTest.shows(news, "数字营销大会圆满落幕");
		news.findViewById(R.id.text_news_share).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.img_share_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The QQ log line starts with the news title and its page address, /page/news/2 for this
		// item.
		String shared = "QQ stand-in: share 数字营销大会圆满落幕 " + System.getProperty("doit.server") + "/page/news/2 ";
		assertTrue(ShadowLog.getLogsForTag("data").stream().anyMatch(log -> log.msg.startsWith(shared)));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		// QQ leaves the sheet open (no autoDismiss); the rest of it closes it
		((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(sheet.isShowing());

		// Sending closes the dialog at once, while the result toast waits for the backend's
		// answer.
		news.findViewById(R.id.text_news_comment).performClick();
		send(news, "讲得很好");
		assertFalse(news.dialog.isShowing());
		TestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyCommentIsRefused() {
		NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsid", "2")).setup().get();
		news.findViewById(R.id.text_news_comment).performClick();
		// A blank comment is refused before any request and the dialog stays open.
		send(news, "  ");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(news.dialog.isShowing());

		// what the news screen does not reach: a reply (conId) and a comment the backend refuses
		news.showCommentDialog("7", "2");
		send(news, "同意");
		// A reply logs its conId and comment id, here 7 and 2.
		assertTrue(ShadowLog.getLogsForTag("data").stream().anyMatch(log -> log.msg.startsWith("conid----7comid--2")));
		TestSupport.settle();
		// With dataSource cleared, the backend refuses the next comment.
		AppConstants.dataSource = "";
		news.findViewById(R.id.text_news_comment).performClick();
		send(news, "讲得很好");
		TestSupport.waitFor(() -> "评论失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
