/*
 * Shows one news or event page in a web view, with buttons to collect it, register for it and open
 * a QR code dialog. onCreate builds the screen through initViews, which reads the page URL, title,
 * event id, registration type, user id and isShow from the launching intent, then asks the server
 * whether the item is already collected. Each onResume requests the user's profile and loads the
 * page URL into the web view. Server replies go to callback objects built with this activity.
 */
package com.ellatro.doit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.QrCodeUtil;
import com.ellatro.doit.util.ToastUtils;
import com.ellatro.doit.view.ProgressWebView;

public class AllNewsDetailActivity extends Activity implements
		OnClickListener {
	private TextView backButton;
	private TextView titleView;
	private ProgressWebView webView;

	String userId;
	TextView regButton, collectButton, rightButton;

	private String url;
	private String title;
	private String eventId;
	private String type;
	private int statusCode = -1;
	/**
	 * Registration details, empty strings until something sets them. They are package-private, so
	 * other classes in this package can fill them, and submitRegistration sends whatever they hold
	 * when the button is tapped.
	 */
	String realName = "", companyName = "", position = "", email = "",
			mobileNum = "";
	private String isShow = "";
	private LinearLayout bottomLayout;
	private Dialog qrDialog;

	public void initViews() {
		DoitApplication.getInstance().addActivity(this);
		// Any extra may be missing and leave its field null; url, title, userId and isShow are
		// later checked with TextUtils.isEmpty, and type is compared against literals.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		eventId = getIntent().getStringExtra("eventId");
		type = getIntent().getStringExtra("type");
		userId = getIntent().getStringExtra("userId");
		isShow = getIntent().getStringExtra("isShow");

		backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.ehui_topbar_title_TextView);
		titleView.setVisibility(View.VISIBLE);
		rightButton = (TextView) findViewById(R.id.ehui_search_right_Button);
		collectButton = (TextView) findViewById(R.id.text_news_col);
		collectButton.setOnClickListener(this);
		regButton = (TextView) findViewById(R.id.text_news_reg);
		bottomLayout = (LinearLayout) findViewById(R.id.linear_detail_bottom);
		// A non-empty isShow shows the bottom bar and turns the right button into the QR code
		// button; otherwise the right button is hidden.
		if (!TextUtils.isEmpty(isShow)) {
			bottomLayout.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
			rightButton.setBackgroundResource(R.drawable.event_code);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		// This runs after the isShow check, so type overrides the right button's visibility. "No"
		// hides it and makes the register button submit, and "Yes" shows it and marks the register
		// button as done. Any other type, null included, leaves both as set above, with no click
		// listener on the register button.
		if ("No".equals(type)) {
			rightButton.setVisibility(View.GONE);
			regButton.setText(getString(R.string.text_reg));
			regButton.setOnClickListener(this);
		} else if ("Yes".equals(type)) {
			rightButton.setVisibility(View.VISIBLE);
			regButton.setText(getString(R.string.text_reged));
			regButton.setClickable(false);
		}
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		webView = (ProgressWebView) findViewById(R.id.webview_detail);
		webView.setDownloadListener(new ContentDownloadListener(this));
		// Called last, so eventId has already been read.
		checkCollected();
	}

	public void checkCollected() {
		// The m, c and a parameters pick the server action on the shared base URL; hid is the
		// event id and uid is the AppConstants.dataSource value.
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "edu");
		params.put("a", "mtCollectionto");
		params.put("hid", eventId);
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient.get(url, params,
				new AllNewsCollectCallback(this));
	}

	public void collectNews() {
		// The local url holds the endpoint and shadows the field, so the page address has to be
		// sent as this.url.
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "edu");
		params.put("a", "mtCollection");
		params.put("hid", eventId);
		params.put("title", title);
		params.put("url", this.url);
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient.get(url, params, new AllNewsDetailCallback(
				this));
	}

	public void loadUserInfo() {
		// onResume calls this, so the profile is re-requested every time the screen returns to the
		// foreground.
		String url = ApiUrls.FIND_BY_USER_URL;
		RequestParams params = new RequestParams();
		params.put("passportId", AppConstants.dataSource);
		DoitApplication.httpClient.post(url, params, new UserInfoCallback(this));
	}

	public void submitRegistration() {
		String url = ApiUrls.SAVE_USER_URL;
		RequestParams params = new RequestParams();
		params.put("mobileNum", mobileNum);
		params.put("email", email);
		params.put("realName", realName);
		params.put("companyName", companyName);
		params.put("position", position);
		params.put("eventId", eventId);
		params.put("doitId", AppConstants.dataSource);
		DoitApplication.httpClient.get(url, params,
				new RegistrationCallback(this));
	}

	public void showQrDialog() {
		qrDialog = new Dialog(AllNewsDetailActivity.this,
				R.style.ActionSheetDialogStyle);
		View root = View.inflate(AllNewsDetailActivity.this,
				R.layout.dialog_qrcode, null);
		qrDialog.setContentView(root);
		Window dialogWindow = qrDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// Stretches the dialog to the full display width and shifts it by 10 in y; the same width
		// sizes the QR image.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 10;
		lp.width = this.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
		dialogWindow.setAttributes(lp);

		TextView cancel = (TextView) root.findViewById(R.id.text_qrcode_cancel);
		ImageView codeImg = (ImageView) root.findViewById(R.id.img_qrcode);
		cancel.setOnClickListener(this);
		try {
			// The QR side is the width minus 450; for example, a 1080 px display gives a 630 px
			// code. Without a user id the image view keeps its layout content, and an exception
			// while building the bitmap is caught so the dialog still opens.
			if (!TextUtils.isEmpty(userId)) {
				Bitmap bm = QrCodeUtil.createQrBitmap("ECloud" + userId, lp.width - 450);
				codeImg.setImageBitmap(bm);
			}
		} catch (Exception e) {
		}

		qrDialog.setCancelable(true);
		qrDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ehui_back_Button:
			if (webView != null) {
				webView.destroy();
			}
			finish();
			break;
		case R.id.ehui_search_right_Button:
			showQrDialog();
			break;
		case R.id.text_news_col:
			collectNews();
			break;
		case R.id.text_news_reg:
			submitRegistration();
			break;
		// The cancel view lives inside the dialog, so qrDialog is already set by showQrDialog when
		// this runs.
		case R.id.text_qrcode_cancel:
			qrDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allnews_detail);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Destroys the web view, then falls through to super.onKeyDown so normal back handling
		// still runs; other keys pass straight through.
		case KeyEvent.KEYCODE_BACK:
			if (webView != null) {
				webView.destroy();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageEnd(this, getString(R.string.text_model_tip4));
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onResume() {
		loadUserInfo();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
		webView.getSettings().setAllowFileAccess(true); // 允许访问文件
		webView.getSettings().setSupportZoom(true); // 开启缩放

		// An empty URL, or one containing "error", is not loaded, and a toast reports that there
		// is no event instead.
		if (!TextUtils.isEmpty(url) && !url.contains("error")) {
			webView.loadUrl(url);
			webView.setWebViewClient(new DetailWebViewClient(this));
		} else {
			ToastUtils.showToast(this, getString(R.string.text_noevent));
		}
		super.onResume();
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageStart(this, getString(R.string.text_model_tip4));
	}
}
