/*
 * Parses the collect response into StudyFragment.collectList, then switches the fragment between
 * its list and its empty text. onSuccess clears the list and adds one EventInfo for each
 * videocollect entry. An empty array or a parse error sets resultCode to -1, and onFinish reads it
 * to choose which view to show. A new instance is made for each request, so resultCode does not
 * carry over between loads.
 */
package com.ellatro.doit.home;

import android.view.View;

import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class StudyListCallback extends AsyncHttpResponseHandler {
    final StudyFragment owner;

    StudyListCallback(StudyFragment studyfragment) {
        super();
        owner = studyfragment;
    }

    /**
     * Starts at 0 and is only ever set to -1 in this class.
     */
    private int resultCode;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        JSONObject msgObject;
        AppUtil.dismissLoading();
        try {
            // Cleared before parsing, so unparseable JSON leaves the list empty and resultCode -1.
            owner.collectList.clear();
            msgObject = new JSONObject(msg);
            JSONArray msgList = msgObject.getJSONArray("videocollect");
            if (msgList.length() > 0) {
                JSONObject itemObject;
                for (int i = 0; i < msgList.length(); i++) {
                    itemObject = msgList.getJSONObject(i);
                    // Every field read outside the inner try is required, and one missing field
                    // jumps to the outer catch and ends the loop.
                    String cid = itemObject.getString("cid");
                    String videoId = itemObject.getString("id");
                    String videoTitle = itemObject.getString("title");
                    String videoUrl = itemObject.getString("videoUrl");
                    String thumb = itemObject.getString("thumb");
                    String inputTime = itemObject.getString("inputTime");
                    double prize = itemObject.getDouble("prize");
                    int is_vip = itemObject.getInt("is_vip");
                    owner.course = new EventInfo();
                    owner.course.setEventId(cid);
                    owner.course.setVideoId(videoId);
                    owner.course.setClassTitle(videoTitle);
                    owner.course.setVip(is_vip);
                    // name and desc are optional. If name is missing, desc is not set either, but
                    // the row is still added.
                    try {
                        owner.course.setSpeakerName(itemObject.getString("name"));
                        owner.course.setDescription(itemObject.getString("desc"));
                    } catch (Exception exception) {
                    }
                    owner.course.setVideoUrl(videoUrl);
                    owner.course.setInputTime(inputTime);
                    owner.course.setThumb(thumb);
                    owner.course.setPrize(prize);
                    owner.collectList.add(owner.course);
                }
            } else {
                // An empty videocollect array counts the same as a failed parse: onFinish shows
                // the empty text.
                resultCode = -1;
            }
        } catch (Exception e) {
            // Rows added before the failure stay in collectList, but onFinish shows the empty text
            // anyway.
            resultCode = -1;
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        AppUtil.dismissLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        try {
            // onFailure leaves resultCode at 0, so after a failed request the else branch binds
            // collectList as it was, holding the previous load's rows.
            if (resultCode == -1) {
                owner.emptyView.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
                owner.listView.setVisibility(View.VISIBLE);
                // CollegeAdapter gets 1 as its third argument here, while CollegeDataCallback
                // passes 0.
                owner.studyAdapter = new CollegeAdapter(owner.getActivity(), owner.collectList, 1);
                owner.listView.setAdapter(owner.studyAdapter);
            }
        } catch (Exception e) {
        }
    }
}
