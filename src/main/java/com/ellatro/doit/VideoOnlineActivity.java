/*
 * Shows the page at the intent's "url" in a WebView and lets the user share it to a WeChat chat or
 * timeline, QQ or Weibo. onCreate sets the layout. initViews then reads url, title, img and about
 * from the intent and configures the WebView. initWeixin and initWeibo register the two SDKs the
 * share methods rely on. The share dialog's buttons route to onClick, which runs a share method
 * and closes the dialog. showCustomView and hideCustomView move a page's full-screen view into and
 * out of a container on the window's decor view.
 */
package com.ellatro.doit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.ellatro.doit.view.DialogUtils;
import com.ellatro.doit.view.FullscreenContainer;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class VideoOnlineActivity extends BaseActivity implements
		View.OnClickListener, IWeiboHandler.Response {
	private WebView webView;
	private String url;
	/**
	 * Holds AppUtil.compressBitmap(shareBitmap, 0) built for the WeChat thumbnail; onDestroy
	 * recycles it.
	 */
	Bitmap shareThumb;

	private ImageView backButton;
	private ImageView shareButton;

	/**
	 * Read once in initWeibo; while it is false, shareToWeibo shows a toast instead of sharing.
	 */
	private boolean weiboInstalled;

	/**
	 * The bundle given to onCreate; non-null means the activity was recreated, and initWeibo then
	 * hands the launching intent to the Weibo SDK.
	 */
	private Bundle savedState;

	ProgressBar progressBar;
	private IWXAPI wxApi;
	/**
	 * The value "1" hides the share button and skips starting BitmapLoadThread.
	 */
	private String about;
	/**
	 * Used as the QQ summary and as the Weibo text and web page description.
	 */
	private String summary = "分享";
	private String title;
	String imgUrl;
	/**
	 * Source image for the WeChat thumbnail and the Weibo image and card thumbnail; when it is
	 * null, WeChat gets no thumbnail. onDestroy recycles it.
	 */
	Bitmap shareBitmap;

	Bitmap thumbBitmap;
	@SuppressLint("HandlerLeak")
	Handler handler = new VideoBitmapHandler(this);

	/**
	 * Match-parent parameters shared by the full-screen container and the view placed inside it.
	 */
	protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT);
	/**
	 * Non-null exactly while a full-screen view is shown; showCustomView and hideCustomView use it
	 * to tell whether one is active.
	 */
	private View customView;
	private FrameLayout customViewContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;

	
	public void initViews() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		imgUrl = getIntent().getStringExtra("img");
		about = getIntent().getStringExtra("about");
		progressBar = (ProgressBar) this.findViewById(R.id.ad_detail_pro);
		backButton = (ImageView) findViewById(R.id.event_back);
		backButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.event_share);
		shareButton.setOnClickListener(this);
		// About "1" means no sharing, so no thumbnail is fetched; any other value, or no extra at
		// all, starts BitmapLoadThread.
		if (about != null && "1".equals(about)) {
			shareButton.setVisibility(View.GONE);
		} else {
			new BitmapLoadThread(this).start();
		}
		webView = (WebView) findViewById(R.id.wv_video_online);
		webView.getSettings().setJavaScriptEnabled(true);
		// With the cache off, each visit loads the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// A null or empty url leaves the WebView blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		webView.setWebViewClient(new VideoWebViewClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setDownloadListener(new VideoDownloadListener(this));
	} 


	Dialog shareDialog;

	public void showShareDialog() {
		// Each call inflates a new view and replaces shareDialog, so onClick always dismisses the
		// most recently shown dialog.
		View shareView = LayoutInflater.from(this).inflate(R.layout.share_view, null);
		shareDialog = DialogUtils.createDialog(this, shareView);
		shareView.setOnClickListener(new DismissClickListener(this));
		TextView weixinTv = (TextView) shareView
				.findViewById(R.id.img_share_weixin);
		TextView friendTv = (TextView) shareView
				.findViewById(R.id.img_share_friend);
		TextView qqTv = (TextView) shareView.findViewById(R.id.img_share_qq);
		TextView sinaTv = (TextView) shareView
				.findViewById(R.id.img_share_weibo);
		qqTv.setOnClickListener(this);
		sinaTv.setOnClickListener(this);
		weixinTv.setOnClickListener(this);
		friendTv.setOnClickListener(this);
		shareDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The back button destroys the WebView before finishing. The four share ids exist only
		// inside the dialog view, so shareDialog is already set when they are clicked.
		switch (v.getId()) {
		case R.id.event_back:
			if (webView != null) {
				webView.destroy();
			}
			finish();
			break;
		case R.id.event_share:
			// Sharing opens the login screen instead of the dialog unless AppConstants.isLogin
			// is set.
			if (!AppConstants.isLogin) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showShareDialog();
			}
			break;
		case R.id.img_share_qq:
			shareToQq();
			shareDialog.dismiss();
			break;
		case R.id.img_share_weibo:
			shareToWeibo();
			shareDialog.dismiss();
			break;
		case R.id.img_share_weixin:
			// Flag 0 sends to a WeChat chat and 1 to the timeline.
			shareToWeixin(0);
			shareDialog.dismiss();
			break;
		case R.id.img_share_friend:
			shareToWeixin(1);
			shareDialog.dismiss();
			break;
		}
	}

	// 微信分享
	private void shareToWeixin(int flag) {
		try {
			// WeChat receives a web page link, with the title used as both heading and
			// description.
			WXWebpageObject localWXWebpageObject = new WXWebpageObject();
			localWXWebpageObject.webpageUrl = url;
			WXMediaMessage localWXMediaMessage = new WXMediaMessage(
					localWXWebpageObject);
			localWXMediaMessage.title = title;
			localWXMediaMessage.description = title;
			Log.i("data", "mShareBitmap===" + shareBitmap);
			// The thumbnail is attached only when shareBitmap exists. shareThumb is kept in a
			// field so onDestroy can recycle it.
			shareThumb = AppUtil.compressBitmap(shareBitmap, 0);
			if (shareBitmap != null) {
				localWXMediaMessage.setThumbImage(shareThumb);
			}
			SendMessageToWX.Req localReq = new SendMessageToWX.Req();
			localReq.transaction = buildTransaction("webpage");
			localReq.message = localWXMediaMessage;
			// Any flag other than 0 or 1 leaves scene at the SDK default.
			if (flag == 0) {
				localReq.scene = SendMessageToWX.Req.WXSceneSession;
			} else if (flag == 1) {
				localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			// sendReq's boolean result is only logged; any exception while building or sending is
			// swallowed by the catch below.
			Log.i("data", "sendReq=" + wxApi.sendReq(localReq));
		} catch (Exception e) {

		}

	}

	void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// decor 即 decorView 是这个 window 的最顶层的 view
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		// 创建一个 FrameLayout, 以便容纳 customView
		customViewContainer = new FullscreenContainer(this);
		// The container fills the decor view, which lies above the activity's content, so the
		// page's view covers the whole window.
		customViewContainer.addView(view, FULL_SCREEN_PARAMS);
		decor.addView(customViewContainer, FULL_SCREEN_PARAMS);

		customView = view;
		showStatusBar(false);

		// Kept so hideCustomView can tell the page when its view is removed.
		customViewCallback = callback;
	}

	private void showStatusBar(boolean show) {
		int WINDOW_LAYOUT_FULLSCREEN_FLAG = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		int WINDOW_LAYOUT_NONFULLSCREEN_FLAG = 0;

		Window win = getWindow();
		int bits = show ? WINDOW_LAYOUT_NONFULLSCREEN_FLAG
				: WINDOW_LAYOUT_FULLSCREEN_FLAG;
		// FLAG_FULLSCREEN is the mask, so only that bit changes. show false writes the flag and
		// hides the status bar; show true writes 0 and clears it.
		win.setFlags(bits, WINDOW_LAYOUT_FULLSCREEN_FLAG);
	}

	// 微信分享
	private String buildTransaction(final String type) {
		// For "webpage" the result is "webpage" followed by the current time in milliseconds; for
		// null it is the time alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	final void hideCustomView() {
		// Does nothing unless a full-screen view is showing. The fields are cleared before the
		// callback runs, so the activity already counts as not full screen when the page reacts.
		if (customView != null) {

			showStatusBar(true);

			FrameLayout decor = (FrameLayout) getWindow().getDecorView();

			decor.removeView(customViewContainer);
			customViewContainer = null;
			customView = null;
			customViewCallback.onCustomViewHidden();

			// Show the content view.
			webView.setVisibility(View.VISIBLE);
		}
	}

	private void initWeixin() {
		// wxApi is set only here, so this must run before shareToWeixin.
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void initWeibo() {
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// Installation is checked once at creation; a Weibo app installed later goes unnoticed
		// until the activity is recreated.
		weiboInstalled = weiboApi.isWeiboAppInstalled();
		weiboApi.registerApp();
		if (savedState != null) {
			// On recreation the launching intent may carry a Weibo share result, which the SDK
			// passes to onResponse.
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	/**
	 * 分享到QQ
	 */

	public VideoQqShareListener shareListener = new VideoQqShareListener(this);

	private void shareToQq() {
		// QQ receives the page link, title, fixed summary and the intent's image URL. tencentShare
		// is inherited from BaseActivity, and results go to shareListener.
		Bundle bundle = new Bundle();
		bundle.putString("targetUrl", url);
		bundle.putString("title", title);
		bundle.putString("summary", summary);
		bundle.putString("imageUrl", imgUrl);
		tencentShare.shareToQQ(this, bundle, shareListener);
	}

	/**
	 * 分享到微博
	 */

	private void shareToWeibo() {
		// Without the Weibo app, a toast asks the user to install it. If the installed app lacks
		// SDK support, another toast explains that. Only when both checks pass is the message
		// sent.
		if (!weiboInstalled) {
			ToastUtils.show(getApplicationContext(),
					"请下载安装新浪微博客户端");
		} else {
			if (weiboApi.isWeiboAppSupportAPI()) {
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				// The message carries text, an image and a web page card.
				weiboMessage.textObject = buildTextObject();
				weiboMessage.imageObject = buildImageObject();
				weiboMessage.mediaObject = buildWebpageObject();
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;
				weiboApi.sendRequest(this, request);
			} else {
				Toast.makeText(
						this,
						"微博客户端不支持 SDK分享或微博客户端未安装或微博客户端是非官方版本",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		textObject.text = summary;
		return textObject;
	}

	private ImageObject buildImageObject() {
		ImageObject imageObject = new ImageObject();
		// Weibo calls compressBitmap with 1, while WeChat uses 0.
		imageObject.setImageObject(AppUtil.compressBitmap(
				shareBitmap, 1));
		return imageObject;
	}

	private WebpageObject buildWebpageObject() {
		WebpageObject mediaObject = new WebpageObject();
		// Each web page card gets a fresh GUID.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = summary;
		mediaObject.setThumbImage(AppUtil.compressBitmap(shareBitmap, 1));
		mediaObject.actionUrl = url;
		mediaObject.defaultText = "您收到一条短消息";
		return mediaObject;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before initWeibo, which reads it.
		this.savedState = savedInstanceState;
		// 保持屏幕常亮
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout must be set before initViews looks up its views; DoitApplication.activityList
		// then keeps a reference to this activity.
		this.setContentView(R.layout.activity_video_online);
		DoitApplication.activityList.add(this);
		initViews();
		// initWeixin and initWeibo set wxApi and weiboApi, which the share methods and onNewIntent
		// use.
		initWeixin();
		initWeibo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Stops loading, detaches the clients and drops the WebView, then recycles the three
			// bitmaps. An exception skips the remaining steps but does not leave onDestroy.
			webView.stopLoading();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView = null;
			if (shareBitmap != null) {
				shareBitmap.recycle();
			}
			if (thumbBitmap != null) {
				thumbBitmap.recycle();
			}
			if (shareThumb != null) {
				shareThumb.recycle();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// The back key destroys the WebView, and the key event still goes on to the default
			// handling.
			if (webView != null) {
				webView.destroy();
			}
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo share results that arrive while the activity is alive go to the SDK, which calls
		// onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Each of the three result codes shows its own toast, and other codes show nothing. The
		// activity finishes after any response, even a null one.
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				// 分享成功
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				// 分享取消
				Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				// 分享失败
				Toast.makeText(this,
						"分享失败 + Error Message: " + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
		this.finish();
	}

}
