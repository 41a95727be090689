/*
 * Shows one course video's detail page. onCreateView inflates the layout, and initViews finds the
 * image and text views and immediately requests the video data. The request carries the course id
 * and, when present, the video id from static fields of ColDetailActivity, plus
 * AppConstants.dataSource as uid. Its reply goes to ClassInfoCallback. Tapping the detail image
 * opens pptUrl through an ACTION_VIEW intent, or shows a toast while pptUrl is null or empty.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.ToastUtils;
import com.ellatro.doit.view.WebImageView;

public class VideoDetailFragment extends Fragment implements OnClickListener {

	private View rootView;
	TextView contentView;
	b.a.a.a_2 presenter;
	WebImageView imageView;
	String classDesc;
	String thumbUrl;
	String url;
	String pptThumb;
	/**
	 * Read by onClick; null or empty selects the toast branch.
	 */
	String pptUrl;

	public VideoDetailFragment() {
	}

	public void loadVideoDetail() {
		String str = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "video");
		params.put("cid", ColDetailActivity.courseId);
		// A video id that is empty, null or the literal text "null" is left out, so the request
		// then names only the course.
		if (!TextUtils.isEmpty(ColDetailActivity.videoId)
				&& !"null".equals(ColDetailActivity.videoId))
			params.put("vid", ColDetailActivity.videoId);
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient.get(str, params, new ClassInfoCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.fragment_coldetail, null);
		initViews();
		return rootView;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.img_detail:
			if (TextUtils.isEmpty(pptUrl)) {
				ToastUtils.show(getActivity(), getString(R.string.ppt_vip));
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(pptUrl));
				startActivity(intent);
			}
			break;
		}

	}

	public void initViews() {
		// rootView must already be inflated because the views are found on it, so initViews runs
		// from onCreateView after the inflate.
		presenter = new b.a.a.a_2(getActivity());
		imageView = (WebImageView) rootView.findViewById(R.id.img_detail);
		contentView = (TextView) rootView.findViewById(R.id.text_content);
		loadVideoDetail();
	}
}
