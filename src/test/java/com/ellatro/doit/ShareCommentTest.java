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
import com.ellatro.doit.view.DialogUtils;
import com.ellatro.doit.view.FullscreenContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** VideoOnlineActivity's page and share dialog, ShareActivity's share targets, BaseActivity's comments. */
@RunWith(RobolectricTestRunner.class)
public class ShareCommentTest {

	String page;

	@Before
	public void loggedIn() {
		TestSupport.waitFor(() -> true);
		page = System.getProperty("doit.server") + "/page/ads/1";
		AppConstants.debugMode = true;
		AppConstants.dataSource = "1";
	}

	static long weChatSends() {
		return ShadowLog.getLogsForTag("data").stream().filter(log -> log.msg.startsWith("WeChat stand-in")).count();
	}

	/** Taps the target in the shown share dialog, which closes it; the stand-ins then answer. */
	static void share(Dialog dialog, int target) {
		dialog.findViewById(target).performClick();
		assertFalse(dialog.isShowing());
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
		chrome.onProgressChanged(web, 100);
		assertEquals(View.GONE, video.progressBar.getVisibility());

		View player = new View(video);
		boolean[] hidden = {false};
		chrome.onShowCustomView(player, () -> hidden[0] = true);
		View holder = (View) player.getParent();
		assertTrue(holder instanceof FullscreenContainer);
		chrome.onHideCustomView();
		assertNull(holder.getParent());
		assertTrue(hidden[0]);
	}

	@Test
	public void videoShareDialogTargetsReachTheStandIns() {
		Intent intent = new Intent().putExtra("url", page).putExtra("title", "会员限时优惠");
		VideoOnlineActivity video = Robolectric.buildActivity(VideoOnlineActivity.class, intent).setup().get();
		View shareButton = video.findViewById(R.id.event_share);
		AppConstants.debugMode = false;
		shareButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

		AppConstants.debugMode = true;
		long sent = weChatSends();
		for (int target : new int[] { R.id.img_share_weixin, R.id.img_share_friend, R.id.img_share_qq }) {
			shareButton.performClick();
			share(ShadowDialog.getLatestDialog(), target);
		}
		assertEquals(sent + 2, weChatSends());
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		shareButton.performClick();
		share(ShadowDialog.getLatestDialog(), R.id.img_share_weibo);
		assertEquals("请下载安装新浪微博客户端", ShadowToast.getTextOfLatestToast());

		VideoOnlineActivity about = Robolectric.buildActivity(VideoOnlineActivity.class,
				new Intent(intent).putExtra("about", "1")).setup().get();
		assertEquals(View.GONE, about.findViewById(R.id.event_share).getVisibility());
	}

	@Test
	public void shareActivityTargetsReachTheStandIns() {
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
		ViewGroup sheet = (ViewGroup) View.inflate(screen, R.layout.share_view, null);
		for (int id : new int[] { R.id.img_share_weixin, R.id.img_share_friend, R.id.img_share_qq, R.id.img_share_weibo }) {
			sheet.findViewById(id).setOnClickListener(screen);
		}
		screen.shareDialog = DialogUtils.createDialog(screen, sheet);
		long sent = weChatSends();
		for (int target : new int[] { R.id.img_share_weixin, R.id.img_share_friend, R.id.img_share_weibo }) {
			screen.shareDialog.show();
			share(screen.shareDialog, target);
		}
		assertEquals(sent + 2, weChatSends());
		assertEquals("新浪微博客户端未安装", ShadowToast.getTextOfLatestToast());
		// QQ leaves the dialog open unless autoDismiss is set
		screen.shareDialog.show();
		sheet.findViewById(R.id.img_share_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	/** Types the text into the open comment dialog and taps send. */
	static void send(BaseActivity screen, String text) {
		ViewGroup box = (ViewGroup) ((ViewGroup) screen.dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(0)).setText(text);
		box.getChildAt(1).performClick();
	}

	@Test
	public void commentIsPostedOrRepliedAndEmptyTextIsRefused() {
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
		screen.showCommentDialog("", "101");
		send(screen, "  ");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.dialog.isShowing());
		send(screen, "讲得很好");
		assertFalse(screen.dialog.isShowing());
		TestSupport.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

		screen.showCommentDialog("7", "101");
		send(screen, "同意");
		assertTrue(ShadowLog.getLogsForTag("data").stream().anyMatch(log -> log.msg.startsWith("conid----7comid--101")));
		TestSupport.settle();

		AppConstants.dataSource = "";
		screen.showCommentDialog("", "101");
		send(screen, "讲得很好");
		TestSupport.waitFor(() -> "评论失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
