/*
 * Shares a web page described by title, description, url and imageUrl to a WeChat chat or Moments,
 * Sina Weibo or QQ. onClick picks the target from the clicked view's id and then closes
 * shareDialog. onCreate must register the Weibo and WeChat APIs before any share. Weibo results
 * return through onNewIntent to onResponse, QQ results through qqListener, and both are shown as
 * toasts. A thumbnail bitmap for WeChat shares can arrive through handler, and onDestroy recycles
 * the bitmaps held here.
 */
package com.ellatro.doit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Acts both as the Weibo response receiver and as the click listener for the share icons.
 */
public class ShareActivity extends BaseActivity implements
		IWeiboHandler.Response, OnClickListener {

	public IWeiboShareAPI weiboApi;
	/**
	 * Read once in initWeibo; shareToWeibo relies on it without checking again.
	 */
	public boolean weiboInstalled;

	/**
	 * Set in onCreate before initWeibo, which uses it to tell a recreated activity from a fresh
	 * one.
	 */
	public Bundle savedState;
	/**
	 * Filled by ShareBitmapHandler when a bitmap arrives; it may still be null when a WeChat share
	 * starts.
	 */
	public Bitmap thumbnail;
	public String title;
	public String description = "";
	public String url = "";
	public String imageUrl = "";
	public Dialog shareDialog;

	private Bitmap cachedThumb;
	/**
	 * Holds the compressed copy made for WeChat, so onDestroy can recycle it.
	 */
	private Bitmap webpageThumb;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new ShareBitmapHandler(this);
	
	public QqShareListener qqListener = new QqShareListener(this);

	/**
	 * Example: tag "webpage" gives "webpage" followed by the current millisecond count; a null tag
	 * gives the digits alone.
	 */
	private String buildTransaction(String tag) {
		return tag == null ? String.valueOf(System.currentTimeMillis())
				: (tag + System.currentTimeMillis());
	}

	private void initWeibo() {
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboInstalled = weiboApi.isWeiboAppInstalled();
		weiboApi.registerApp();
		// A non-null saved state sends the starting intent to handleWeiboResponse, which reports
		// any result through onResponse.
		if (savedState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	/**
	 * Must run before shareToWeixin, which sends through wxApi; onCreate calls it after initWeibo.
	 */
	private void initWeixin() {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	private TextObject createTextObject() {
		TextObject localTextObject = new TextObject();
		localTextObject.text = title;
		return localTextObject;
	}

	private ImageObject createImageObject() {
		ImageObject localImageObject = new ImageObject();
		// Decodes the launcher icon on each call; the downloaded thumbnail is not used for Weibo.
		Bitmap picture = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ic_launcher);
		localImageObject.setImageObject(picture);
		return localImageObject;
	}

	private WebpageObject createWebpageObject() {
		WebpageObject localWebpageObject = new WebpageObject();
		// A fresh GUID per call identifies the webpage object.
		localWebpageObject.identify = Utility.generateGUID();
		localWebpageObject.title = title;
		localWebpageObject.description = description;
		Bitmap picture = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ic_launcher);
		localWebpageObject.setThumbImage(picture);
		localWebpageObject.actionUrl = url;
		localWebpageObject.defaultText = "您收到一条短消息";
		return localWebpageObject;
	}

	/**
	 * type 0 sends to a WeChat chat and 1 to Moments; any other value leaves scene as the
	 * request's default.
	 */
	public void shareToWeixin(int type) {
		try {
			WXWebpageObject localWXWebpageObject = new WXWebpageObject();
			localWXWebpageObject.webpageUrl = this.url;
			WXMediaMessage localWXMediaMessage = new WXMediaMessage(
					localWXWebpageObject);
			localWXMediaMessage.title = this.title;
			// An empty description leaves the field unset rather than sending "".
			if (!TextUtils.isEmpty(this.description)) {
				localWXMediaMessage.description = this.description;
			}
			// Compression runs even when thumbnail is null, but the result is attached only when
			// thumbnail exists.
			this.webpageThumb = AppUtil.compressBitmap(this.thumbnail, 0);
			if (this.thumbnail != null) {
				localWXMediaMessage.setThumbImage(this.webpageThumb);
			}
			SendMessageToWX.Req localReq = new SendMessageToWX.Req();
			localReq.transaction = buildTransaction("webpage");
			localReq.message = localWXMediaMessage;
			if (type == 0) {
				localReq.scene = SendMessageToWX.Req.WXSceneSession;
			} else if (type == 1) {
				localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			// sendReq's result is only logged, and exceptions in the steps above are swallowed
			// with no message to the user.
			boolean result = wxApi.sendReq(localReq);
			Log.i("data", "sendReq=" + result);
		} catch (Exception e) {

		}
	}

	public void shareToWeibo() {
		// Uses the flag captured at onCreate. Two toasts tell a missing client apart from one that
		// cannot accept SDK shares.
		if (!this.weiboInstalled) {
			ToastUtils.show(this.getApplicationContext(), "新浪微博客户端未安装");
		} else {
			if (!this.weiboApi.isWeiboAppSupportAPI()) {
				Toast.makeText(
						this,
						"微博客户端不支持 SDK分享或微博客户端未安装或微博客户端是非官方版本",
						Toast.LENGTH_SHORT).show();
			} else {
				WeiboMultiMessage localWeiboMultiMessage = new WeiboMultiMessage();
				localWeiboMultiMessage.textObject = createTextObject();
				// The message carries text, image and webpage parts; the result comes back later
				// through onNewIntent and onResponse.
				localWeiboMultiMessage.imageObject = createImageObject();
				localWeiboMultiMessage.mediaObject = createWebpageObject();
				SendMultiMessageToWeiboRequest localSendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
				localSendMultiMessageToWeiboRequest.transaction = String
						.valueOf(System.currentTimeMillis());
				localSendMultiMessageToWeiboRequest.multiMessage = localWeiboMultiMessage;
				this.weiboApi.sendRequest(this,
						localSendMultiMessageToWeiboRequest);
			}
		}
	}

	/**
	 * Passes the URL, title, description and image URL under these keys to TencentShare.share;
	 * qqListener reports the outcome as a toast.
	 */
	public void shareToQq() {
		final Bundle params = new Bundle();
		params.putString("targetUrl", this.url);
		params.putString("title", title);
		params.putString("summary", description);
		params.putString("imageUrl", imageUrl);
		
		TencentShare.share(this, params, qqListener);
	}

	@Override
	public void onClick(View v) {
		// Every branch closes the dialog after starting the share, except QQ, which closes it only
		// when autoDismiss is true.
		switch (v.getId()) {
		case R.id.img_share_weixin:
			shareToWeixin(0);// 微信好友
			if (shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		case R.id.img_share_friend:
			shareToWeixin(1);// 微信朋友圈
			if (shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		case R.id.img_share_weibo:
			shareToWeibo();// 新浪微博
			if (shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		case R.id.img_share_qq:
			this.shareToQq();// QQ好友
			if (this.autoDismiss && shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		default:
			if (shareDialog != null){
				shareDialog.dismiss();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before initWeibo, which reads it.
		this.savedState = savedInstanceState;
		DoitApplication.getInstance().addActivity(this);
		initWeibo();
		initWeixin();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if set, and exceptions are ignored so teardown continues.
		try {
			if (this.thumbnail != null) {
				this.thumbnail.recycle();
			}
			if (this.cachedThumb != null) {
				this.cachedThumb.recycle();
			}
			if (this.webpageThumb != null) {
				this.webpageThumb.recycle();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		// The Weibo client returns its result in a new intent, and handleWeiboResponse passes it
		// on to onResponse.
		this.weiboApi.handleWeiboResponse(paramIntent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response, or an error code other than OK, cancel and fail, shows nothing.
		if (baseResp != null) {

			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK: {
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			}
				break;
			case WBConstants.ErrorCode.ERR_CANCEL: {
				Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			}
				break;
			case WBConstants.ErrorCode.ERR_FAIL: {
				Toast.makeText(this,
						"分享失败 + Error Message: " + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
			}
				break;
			default:
				break;
			}
		}
	}

}
