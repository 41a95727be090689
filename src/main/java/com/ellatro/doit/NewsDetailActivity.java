/*
 * Shows one news item and lets the user share it or comment on it. onCreate asks News/detail for
 * the "newsid" extra, and NewsDetailCallback fills the three texts and the share fields. This
 * class handles the share and comment buttons; clicks on the share sheet fall through to
 * ShareActivity's onClick.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.view.DialogUtils;

/**
 * One news item for the "newsid" extra: title, author and time, and the text (NewsDetailCallback).
 * The top bar shares it through ShareActivity's sheet and opens the comment dialog for it.
 */
public class NewsDetailActivity extends ShareActivity {

	/**
	 * Package-visible, so NewsDetailCallback can fill them.
	 */
	TextView titleView, timeView, contentView;
	String newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("资讯详情");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		// Both buttons use this activity's onClick.
		findViewById(R.id.text_news_share).setOnClickListener(this);
		findViewById(R.id.text_news_comment).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.text_news_title);
		timeView = (TextView) findViewById(R.id.text_news_time);
		contentView = (TextView) findViewById(R.id.text_news_content);
		newsId = getIntent().getStringExtra("newsid");
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "News");
		params.put("a", "detail");
		params.put("newsid", newsId);
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new NewsDetailCallback(this));
	}

	/** The share sheet: its targets and the rest of it go to ShareActivity's onClick. */
	public void showShareDialog() {
		View shareView = LayoutInflater.from(this).inflate(R.layout.share_view, null);
		// Stored in shareDialog, so ShareActivity can reach the sheet being shown.
		shareDialog = DialogUtils.createDialog(this, shareView);
		// A tap on the sheet outside the icons also reaches onClick and takes the default branch.
		shareView.setOnClickListener(this);
		shareView.findViewById(R.id.img_share_weixin).setOnClickListener(this);
		shareView.findViewById(R.id.img_share_friend).setOnClickListener(this);
		shareView.findViewById(R.id.img_share_qq).setOnClickListener(this);
		shareView.findViewById(R.id.img_share_weibo).setOnClickListener(this);
		shareDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ehui_back_Button:
			finish();
			break;
		case R.id.text_news_share:
			showShareDialog();
			break;
		case R.id.text_news_comment:
			// An empty conId makes this a new comment on the news item.
			showCommentDialog("", newsId);
			break;
		default:
			// Share targets and other sheet clicks go to ShareActivity.
			super.onClick(v);
			break;
		}
	}
}
