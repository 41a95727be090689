/*
 * Loads the college page body: a header image URL, speakers, two course lists and an event list.
 * onStart shows the loading dialog, and onSuccess clears the four activity lists and refills them
 * from the JSON reply. onFinish loads the image, builds the speaker views, attaches fresh adapters
 * to the event list and both course grids, and then sizes the list view. The lists live on the
 * activity and are shared with the adapters, so they must be filled before onFinish runs.
 */
package com.ellatro.doit;

import android.text.TextUtils;

import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CollegeDataCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final CollegeActivity activity;

	CollegeDataCallback(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (this != null) {
			AppUtil.showLoadingDialog(this.activity);
		}

	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

		try {

			JSONObject item;
			JSONArray localArray;
			int i;
			// A reload (tab tap) replaces what the lists held.
			this.activity.classList.clear();
			this.activity.speakerList.clear();
			this.activity.newClassList.clear();
			this.activity.specialClassList.clear();
			// Clearing comes before parsing, so a reply that fails to parse leaves the lists
			// empty, or holding whatever was parsed before the failure.
			JSONObject root = new JSONObject(data);
			// The "img" value is the banner image URL that onFinish() loads.
			this.activity.bannerUrl = root.getString("img");
			// Sections are parsed in a fixed order: img, user, randomevideo, video, meeting. A
			// missing key or field stops parsing at that point, and the later sections stay empty.
			localArray = root.getJSONArray("user");
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					// currentSpeaker, currentCourse and classInfo are each left holding the last
					// object parsed in their section.
					this.activity.currentSpeaker = new SpeakerInfo();
					this.activity.currentSpeaker.setUserId(item.getString("user_id"));
					this.activity.currentSpeaker.setUserName(item.getString("user_name"));
					this.activity.currentSpeaker.setUserDesc(item.getString("user_desc"));
					this.activity.currentSpeaker.setUserThumb(item.getString("user_thumb"));
					this.activity.speakerList.add(this.activity.currentSpeaker);
				}
			}

			localArray = root.getJSONArray("randomevideo");
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					this.activity.currentCourse = new Course();
					this.activity.currentCourse.setCid(item.getString("cid"));
					this.activity.currentCourse.setId(item.getString("id"));
					// Name and desc are packed into one string separated by "|", so name "Java"
					// and desc "Basics" give "Java|Basics".
					this.activity.currentCourse.setDesc(item.getString("name") + "|" + item.getString("desc"));
					this.activity.currentCourse.setInputTime(item.getString("inputTime"));
					this.activity.currentCourse.setTitle(item.getString("title"));
					// The same title value fills both title and classTitle.
					this.activity.currentCourse.setClassTitle(item.getString("title"));
					// prize is read as a double and is_vip as an int, and a value that cannot be
					// converted throws and ends parsing.
					this.activity.currentCourse.setPrize(item.getDouble("prize"));
					this.activity.currentCourse.setThumb(item.getString("thumb"));
					this.activity.currentCourse.setIsVip(item.getInt("is_vip"));
					this.activity.newClassList.add(this.activity.currentCourse);
				}
			}

			// These entries have the same fields as randomevideo, but the courses go to
			// specialClassList instead of newClassList.
			localArray = root.getJSONArray("video");
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					this.activity.currentCourse = new Course();
					this.activity.currentCourse.setCid(item.getString("cid"));
					this.activity.currentCourse.setId(item.getString("id"));
					this.activity.currentCourse.setDesc(item.getString("name") + "|" + item.getString("desc"));
					this.activity.currentCourse.setInputTime(item.getString("inputTime"));
					this.activity.currentCourse.setTitle(item.getString("title"));
					this.activity.currentCourse.setClassTitle(item.getString("title"));
					this.activity.currentCourse.setPrize(item.getDouble("prize"));
					this.activity.currentCourse.setThumb(item.getString("thumb"));
					this.activity.currentCourse.setIsVip(item.getInt("is_vip"));
					this.activity.specialClassList.add(this.activity.currentCourse);
				}
			}

			localArray = root.getJSONArray("meeting");
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					// Event keys carry the metting_ prefix, and all five are required.
					String id = item.getString("metting_id");
					String catName = item.getString("metting_catName");
					String thumb = item.getString("metting_thumb");
					String inputTime = item.getString("metting_inputTime");
					String place = item.getString("metting_didian");
					this.activity.classInfo = new EventInfo();
					this.activity.classInfo.setId(id);
					this.activity.classInfo.setCatName(catName);
					this.activity.classInfo.setThumb(thumb);
					this.activity.classInfo.setInputTime(inputTime);
					this.activity.classInfo.setPlace(place);
					this.activity.classList.add(this.activity.classInfo);
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

		try {

			// The image is loaded only when a URL was parsed, and a null or empty one leaves the
			// banner as it was.
			if (!TextUtils.isEmpty(this.activity.bannerUrl)) {
				this.activity.bannerImage.setImageUrl(this.activity, this.activity.bannerUrl);
			}

			this.activity.addSpeakerViews();
			this.activity.collegeAdapter = new CollegeAdapter(this.activity, this.activity.classList, 0);
			this.activity.collegeListView.setAdapter(this.activity.collegeAdapter);
			// classAdapter is reused for both grids, so after the next line it refers to the
			// newClassList adapter.
			this.activity.classAdapter = new ClassAdapter(this.activity, this.activity.specialClassList);
			this.activity.classGrid.setAdapter(this.activity.classAdapter);
			this.activity.classAdapter = new ClassAdapter(this.activity, this.activity.newClassList);
			this.activity.newClassGrid.setAdapter(this.activity.classAdapter);
			AppUtil.setListViewHeight(this.activity.collegeListView);
		} catch (Exception e) {
			return;
		}
	}
}
