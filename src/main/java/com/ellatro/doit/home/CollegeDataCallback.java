/*
 * Parses the home-page JSON into CollegeFragment's banner URL and four lists, then binds them to
 * the fragment's views. onStart shows a loading indicator. onSuccess clears colleges, speakers,
 * newClasses and classes, then refills them from the meeting, user, randomevideo and video arrays.
 * onFinish loads the banner image, rebuilds the speaker rows and sets fresh adapters. onFinish
 * follows either onSuccess or onFailure, so it always rebinds whatever the lists hold at that
 * moment. The callback writes straight into the fragment's package-visible fields, and that is the
 * only way data passes between them.
 */
package com.ellatro.doit.home;

import android.text.TextUtils;

import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class CollegeDataCallback extends AsyncHttpResponseHandler {
    final CollegeFragment owner;

    CollegeDataCallback(CollegeFragment collegefragment) {
        super();
        owner = collegefragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading indicator is shown or dismissed only while owner.getActivity() is non-null.
        if (owner.getActivity() != null)
            AppUtil.showLoading(owner.getActivity());
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        if (owner.getActivity() != null)
            AppUtil.dismissLoading();
        // Everything below runs in one try block, in this order: clear, img, user, randomevideo,
        // video, meeting. Any JSONException, such as a missing key or field, silently ends
        // parsing, so earlier arrays stay filled and later ones stay empty. For example, a
        // response without video leaves speakers and newClasses filled but classes and colleges
        // empty. Unparseable JSON leaves all four lists empty.
        try {
            JSONObject msgObject;
            JSONArray msgList;
            int i;
            // A reload (tab tap) replaces what the lists held.
            owner.colleges.clear();
            owner.speakers.clear();
            owner.newClasses.clear();
            owner.classes.clear();
            msgObject = new JSONObject(msg);

            // img is read before any array. If it is missing, the four lists are already cleared
            // and bannerUrl keeps its earlier value.
            owner.bannerUrl = msgObject.getString("img");
            msgList = msgObject.getJSONArray("user");
            i = msgList.length();
            JSONObject itemObject;
            // Every entry must carry all four user_ fields, or the whole parse stops there. The
            // length check only skips the loop for an empty array.
            if (i > 0) {
                for (i = 0; i < msgList.length(); i++) {
                    itemObject = msgList.getJSONObject(i);
                    String speakerId = itemObject.getString("user_id");
                    String speakerName = itemObject.getString("user_name");
                    String speakerPosition = itemObject.getString("user_desc");
                    String speakerThumb = itemObject.getString("user_thumb");
                    // Each speaker is built in owner.speaker before it is added, so after the loop
                    // that field holds the last entry.
                    owner.speaker = new SpeakerInfo();
                    owner.speaker.setId(speakerId);
                    owner.speaker.setName(speakerName);
                    owner.speaker.setPosition(speakerPosition);
                    owner.speaker.setThumb(speakerThumb);
                    owner.speakers.add(owner.speaker);
                }

            }
            // randomevideo entries feed newClasses, which onFinish binds to newClassGrid.
            msgList = msgObject.getJSONArray("randomevideo");
            i = msgList.length();
            if (i > 0) {
                for (i = 0; i < msgList.length(); i++) {
                    itemObject = msgList.getJSONObject(i);
                    String cid = itemObject.getString("cid");
                    String videoId = itemObject.getString("id");
                    // The speaker line joins name and desc with a pipe. For example, name "A" and desc "B"
                    // give "A|B".
                    String nameAndDesc = (new StringBuilder(String.valueOf(itemObject.getString("name")))).append("|").append(itemObject.getString("desc")).toString();
                    String inputTime = itemObject.getString("inputTime");
                    String videoTitle = itemObject.getString("title");
                    // getDouble and getInt also accept numeric strings. A non-numeric prize or
                    // is_vip throws and ends the parse.
                    double prize = itemObject.getDouble("prize");
                    String thumb = itemObject.getString("thumb");
                    int is_vip = itemObject.getInt("is_vip");
                    owner.videoItem = new Course();
                    owner.videoItem.setCid(cid);
                    owner.videoItem.setVideoId(videoId);
                    owner.videoItem.setDesc(nameAndDesc);
                    owner.videoItem.setInputTime(inputTime);
                    owner.videoItem.setClassTitle(videoTitle);
                    owner.videoItem.setPrize(prize);
                    owner.videoItem.setThumb(thumb);
                    owner.videoItem.setVip(is_vip);
                    owner.newClasses.add(owner.videoItem);
                }
            }
            // video entries feed classes, which onFinish binds to classGrid. Fields are read the
            // same way as for randomevideo, with is_vip read before thumb.
            msgList = msgObject.getJSONArray("video");
            i = msgList.length();
            if (i > 0) {
                for (i = 0; i < msgList.length(); i++) {
                    itemObject = msgList.getJSONObject(i);
                    String cid = itemObject.getString("cid");
                    String videoId = itemObject.getString("id");
                    String nameAndDesc = (new StringBuilder(String.valueOf(itemObject.getString("name")))).append("|").append(itemObject.getString("desc")).toString();
                    String inputTime = itemObject.getString("inputTime");
                    String videoTitle = itemObject.getString("title");
                    double prize = itemObject.getDouble("prize");
                    int is_vip = itemObject.getInt("is_vip");
                    String thumb = itemObject.getString("thumb");
                    owner.videoItem = new Course();
                    owner.videoItem.setCid(cid);
                    owner.videoItem.setVideoId(videoId);
                    owner.videoItem.setDesc(nameAndDesc);
                    owner.videoItem.setInputTime(inputTime);
                    owner.videoItem.setClassTitle(videoTitle);
                    owner.videoItem.setPrize(prize);
                    owner.videoItem.setThumb(thumb);
                    owner.videoItem.setVip(is_vip);
                    owner.classes.add(owner.videoItem);
                }
            }
            // meeting entries become EventInfo rows in colleges, which collegeListView shows.
            // metting_catName becomes the class title and metting_didian the place.
            msgList = msgObject.getJSONArray("meeting");
            i = msgList.length();
            if (i > 0) {
                for (i = 0; i < msgList.length(); i++) {
                    itemObject = msgList.getJSONObject(i);
                    String meetingId = itemObject.getString("metting_id");
                    String meetingName = itemObject.getString("metting_catName");
                    String meetingThumb = itemObject.getString("metting_thumb");
                    String meetingTime = itemObject.getString("metting_inputTime");
                    String meetingPlace = itemObject.getString("metting_didian");
                    owner.college = new EventInfo();
                    owner.college.setEventId(meetingId);
                    owner.college.setClassTitle(meetingName);
                    owner.college.setThumb(meetingThumb);
                    owner.college.setInputTime(meetingTime);
                    owner.college.setPlace(meetingPlace);
                    owner.colleges.add(owner.college);
                }

            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        if (owner.getActivity() != null)
            AppUtil.dismissLoading();
    }

    @Override
    public void onFinish() {
        // After a failure the lists were never cleared, so the rebinding below shows the previous
        // load's rows again.
        super.onFinish();
        if (owner.getActivity() != null)
            AppUtil.dismissLoading();
        try {
            // Views are updated only when owner.isAdded() is true. Otherwise the parsed data stays in
            // the lists.
            if (owner.isAdded()) {
                // bannerUrl is not reset between loads, so a later response that lacks img makes
                // this load the last URL received again.
                if (!TextUtils.isEmpty(owner.bannerUrl)) {
                    owner.bannerImage.loadImage(owner.getActivity(), owner.bannerUrl);
                }
                // The speaker rows are rebuilt from the current speakers list each time.
                owner.addSpeakerViews();
                // New adapters are created on every load instead of updating the old ones.
                // CollegeAdapter gets 0 as its third argument here, while StudyListCallback passes
                // 1.
                owner.collegeAdapter = new CollegeAdapter(owner.getActivity(), owner.colleges, 0);
                owner.collegeListView.setAdapter(owner.collegeAdapter);
                owner.gridAdapter = new ClassAdapter(owner.getActivity(), owner.classes);
                owner.classGrid.setAdapter(owner.gridAdapter);
                // gridAdapter is reused. After this line it refers to the newClasses adapter, and
                // the classes adapter can be reached only through classGrid.
                owner.gridAdapter = new ClassAdapter(owner.getActivity(), owner.newClasses);
                owner.newClassGrid.setAdapter(owner.gridAdapter);
                AppUtil.fitListViewHeight(owner.collegeListView);
            }
        } catch (Exception e) {
        }
    }
}
