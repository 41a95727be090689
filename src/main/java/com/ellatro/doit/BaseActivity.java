/*
 * Base screen for the app's screens. It provides loading dialog wrappers, a comment box that posts
 * through the Comment/add request, the QQ SDK entry created in onCreate, and a parser for saved
 * lists. Subclasses must call super.onCreate before they use context or tencentShare, because both
 * are set there.
 */
package com.ellatro.doit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's screens: loading dialog, comment dialog, the QQ sign-in flag and the share
 * clients' fields.
 */
public class BaseActivity extends com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity {

	/** True while a QQ sign-in is under way; QqLoginListener clears it on cancel. */
	public static boolean qqLoggingIn = false;

	/**
	 * Set to this screen in onCreate.
	 */
	protected Context context;

	/** Comment requests show the loading dialog only when this is set. */
	public boolean showLoading = true;

	/** The open comment dialog. */
	public Dialog dialog;

	/** Whether the share dialog closes after a QQ share. */
	public boolean autoDismiss;

	public IWXAPI wxApi;
	public IWeiboShareAPI weiboApi;
	/** The QQ SDK entry; a(...) shares to QQ. */
	public Tencent tencentShare;

	/** The course cover url and title, filled by VideoInfoCallback. */
	String shareUrl;
	String videoTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Each screen makes its own instance with the application context.
		tencentShare = Tencent.createInstance(TencentShare.APP_ID, getApplicationContext());
	}

	public void showLoading() {
		AppUtil.showLoading(this);
	}

	public void hideLoading() {
		AppUtil.hideLoading();
	}

	/**
	 * Another name for showLoading; hideProgress pairs with it.
	 */
	public void showProgress() {
		showLoading();
	}

	public void hideProgress() {
		hideLoading();
	}

	/**
	 * Comment box with a send button. A non-empty conId makes it a reply to that comment,
	 * otherwise a new comment on the content comId.
	 */
	public void showCommentDialog(String conId, String comId) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText input = new EditText(this);
		input.setHint("说点什么吧");
		Button send = new Button(this);
		send.setText("发送");
		// CommentClickListener gets the input field and both ids, so the text is read only when
		// send is pressed.
		send.setOnClickListener(new CommentClickListener(this, input, conId, comId));
		layout.addView(input);
		layout.addView(send);
		// The field holds the box just shown; a second call replaces the reference.
		dialog = new Dialog(this);
		dialog.setTitle("评论");
		dialog.setContentView(layout);
		dialog.show();
	}

	public void postComment(String content, String comId) {
		// An empty conid marks a new comment, the same rule showCommentDialog uses.
		replyComment(content, comId, "");
	}

	/** Posts the comment; an empty conId makes it a new comment rather than a reply. */
	public void replyComment(String content, String comId, String conId) {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Comment");
		params.put("a", "add");
		// comId is the content being commented on and conId is the comment being replied to; the
		// user id comes from AppConstants.dataSource.
		params.put("id", comId);
		params.put("conid", conId);
		params.put("content", content);
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient.post(ApiUrls.BASE_URL_APP, params, new CommentRequestCallback(this));
	}

	/** The list of String maps saved by AppUtil.saveList; empty when nothing was saved. */
	public List toList(String json) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Map map = new HashMap();
				// Every value is read with getString, so numbers become text: [{"id":3}] gives one
				// map whose id is "3".
				for (Iterator keys = obj.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					map.put(key, obj.getString(key));
				}
				list.add(map);
			}
		} catch (Exception e) {
			Log.i("data", "toList: " + e.getMessage());
		}
		return list;
	}
}
