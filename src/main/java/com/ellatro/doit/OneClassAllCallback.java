/*
 * Loads one day's courses for OneClassAllActivity: onSuccess refills activity.courses from the
 * "onedayvideo" array, and onFinish, which runs after success or failure, binds a fresh
 * ClassAdapter to the grid. The progress dialog is dismissed on success and on failure; onStart
 * does not show it.
 */
package com.ellatro.doit;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载单天所有数据
 */
class OneClassAllCallback extends AsyncHttpResponseHandler {
	final OneClassAllActivity activity;

	OneClassAllCallback(OneClassAllActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart() {
		super.onStart();
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
		try {
			// Clearing before parsing makes an empty or unparsable response leave an empty grid;
			// an exception mid-loop keeps the courses parsed so far, because the catch is silent.
			activity.courses.clear();
			JSONObject jsonObject = new JSONObject(content);
			JSONArray jsonArray = jsonObject.getJSONArray("onedayvideo");
			if (jsonArray.length() > 0) {
				int nums = jsonArray.length();
				JSONObject obj;
				for (int i = 0; i < nums; i++) {
					obj = jsonArray.getJSONObject(i);
					activity.courseItem = new Course();
					activity.courseItem.setCoverUrl(obj.getString("id"));
					activity.courseItem.setTitle(obj.getString("cid"));
					activity.courseItem.setTeacher(obj.getString("title"));
					// Two fields are joined with "|" into one value; name "A" and desc "B" give
					// "A|B".
					activity.courseItem.setStartTime(obj.getString("name")
							+ "|" + obj.getString("desc"));
					activity.courseItem.setPrice(obj.getDouble("prize"));
					activity.courseItem.setSummary(obj.getString("thumb"));
					activity.courseItem.setStudentCount(obj.getInt("is_vip"));

					activity.courses.add(activity.courseItem);
				}
			}

		} catch (Exception e) {
		}
	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	public void onFinish() {
		super.onFinish();
		try {
			// The adapter is rebuilt even after a failure, so the grid shows whatever courses
			// holds at that point.
			activity.classAdapter = new ClassAdapter(activity, activity.courses);
			activity.classGridView.setAdapter(activity.classAdapter);

		} catch (Exception e) {
		}
	}
}
