/*
 * Loads the home banner. onSuccess turns each element of the videoimg array into a VideoItem and
 * appends it to home.videos. onFinish finds the banner ViewPager, reveals one dot per item,
 * attaches a PageChangeListener and binds BannerPagerAdapter. The status field is the only value
 * passed between the two, and -1 marks an empty array. onFinish runs after success or failure; on
 * failure status is still 0, so the adapter is bound over whatever home.videos holds.
 */
package com.ellatro.doit.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.model.VideoItem;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoImgCallback extends AsyncHttpResponseHandler {
	final HomeFragment home;
	int status;
	
	VideoImgCallback(HomeFragment iHomeFragment) {
		home = iHomeFragment;
	}
	
	public void onStart() {
		super.onStart();
	}

	public void onSuccess(String response) {
		super.onSuccess(response);
		
		// A parse error stops at that item. Earlier items stay and status stays 0, so onFinish() still
		// builds the banner.
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing videoimg key lands in the outer catch with status 0. onFinish then binds
			// the adapter over the list as it stands rather than showing the default image.
			JSONArray arr = jsonObject.getJSONArray("videoimg");
			
			// An empty array sets status -1, which makes onFinish() show the default image and hide the
			// dots.
			if (arr.length() > 0) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject videoObj = arr.getJSONObject(i);				
					// title, videoUrl and thumb are required; cid, id and is_show below are
					// optional.
					String title = videoObj.getString("title");
					String videoUrl = videoObj.getString("videoUrl");
					String thumb = videoObj.getString("thumb");
					
					home.currentVideo = new VideoItem();
	
					home.currentVideo.setTitle(title);
					home.currentVideo.setUrl(videoUrl);
					home.currentVideo.setImg(thumb);

					// The optional keys are read in the order cid, id, is_show, and the first
					// missing one skips the rest. The item is still added either way, and is_show
					// is stored as the date.
					try {
						String contentid = videoObj.getString("cid");
						home.currentVideo.setContentId(contentid);
						String videoId = videoObj.getString("id");
						home.currentVideo.setVideoId(videoId);
						String videouploadtime = videoObj.getString("is_show");
						home.currentVideo.setDate(videouploadtime);
					} catch (Exception e) {
						
					}
					
					home.videos.add(home.currentVideo);
				}
			} else {
				status = -1;
			}
		} catch (Exception e) {

		}
	}

	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
	}

	public void onFinish() {
		super.onFinish();
		try {
			// The pager is looked up here rather than in onCreateView, so bannerPager stays null
			// until this runs.
			home.bannerPager = (ViewPager) home.rootView
					.findViewById(R.id.homepage_view_pager);

			/** set banner point image */
			switch (home.videos.size()) {
			case 2:
				home.pointBtn1.setVisibility(View.VISIBLE);
				break;
			case 3:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				break;
			case 4:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				break;
			case 5:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				break;
			case 6:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				break;
			case 7:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				home.pointBtn6.setVisibility(View.VISIBLE);
				break;
			case 8:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				home.pointBtn6.setVisibility(View.VISIBLE);
				home.pointBtn7.setVisibility(View.VISIBLE);
				break;
			case 9:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				home.pointBtn6.setVisibility(View.VISIBLE);
				home.pointBtn7.setVisibility(View.VISIBLE);
				home.pointBtn8.setVisibility(View.VISIBLE);
				break;
			case 10:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				home.pointBtn6.setVisibility(View.VISIBLE);
				home.pointBtn7.setVisibility(View.VISIBLE);
				home.pointBtn8.setVisibility(View.VISIBLE);
				home.pointBtn9.setVisibility(View.VISIBLE);
				break;
			case 11:
				home.pointBtn1.setVisibility(View.VISIBLE);
				home.pointBtn2.setVisibility(View.VISIBLE);
				home.pointBtn3.setVisibility(View.VISIBLE);
				home.pointBtn4.setVisibility(View.VISIBLE);
				home.pointBtn5.setVisibility(View.VISIBLE);
				home.pointBtn6.setVisibility(View.VISIBLE);
				home.pointBtn7.setVisibility(View.VISIBLE);
				home.pointBtn8.setVisibility(View.VISIBLE);
				home.pointBtn9.setVisibility(View.VISIBLE);
				home.pointBtn10.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// The listener is attached even when status is -1.
			home.bannerPager.setOnPageChangeListener(new PageChangeListener(this));
			if (status == -1) {
				home.bannerPager.setBackgroundResource(R.drawable.info_default);
				home.pointContainer.setVisibility(View.GONE);
			} else {
				home.pointContainer.setVisibility(View.VISIBLE);
				home.bannerAdapter = new BannerPagerAdapter(home);
				home.bannerPager.setAdapter(home.bannerAdapter);
				// Auto scroll starts here only once an adapter is bound. If onResume already
				// scheduled it, this call does nothing.
				home.startAutoScroll();
			}
			// Scrolls the home ScrollView to 20 pixels from the top.
			home.homeScroll.smoothScrollTo(0, 20);
		} catch (Exception e) {
		}
	}
}
