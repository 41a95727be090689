package com.ellatro.doit.home;

import android.text.Html;
import android.text.TextUtils;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the class detail response. It fills title, thumbUrl, videoId and videoUrl on the owning
 * fragment, and onFinish renders them.
 */
class ClassInfoCallback extends AsyncHttpResponseHandler {
    final VideoDetailFragment owner;

    ClassInfoCallback(VideoDetailFragment videodetailfragment) {
        super();
        owner = videodetailfragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        AppUtil.dismissLoading();
        JSONObject msgObject = null;
        // If classInfo or either field is missing, the method returns here and pptinfo is never
        // read. A title already assigned stays set.
        try {
            msgObject = new JSONObject(msg);
            JSONObject jsonObject = msgObject.getJSONObject("classInfo");
            owner.title = jsonObject.getString("classDesc");
            owner.thumbUrl = jsonObject.getString("classThumb");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // pptinfo is optional. A missing object or field is ignored, and videoId and videoUrl keep
        // their previous values.
        try {
            JSONObject tudeObject = msgObject.getJSONObject("pptinfo");
            if (tudeObject != null) {
                owner.videoId = tudeObject.getString("thumb");
                owner.videoUrl = tudeObject.getString("url");
            }
        } catch (Exception e1) {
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
            // org.json returns the text "null" for a JSON null read with getString, so it counts
            // as no id here.
            if (!TextUtils.isEmpty(owner.videoId) && !"null".equals(owner.videoId)) {
                // videoId holds pptinfo's thumb, so it is loaded as an image. This path makes the
                // image clickable and leaves contentView untouched.
                owner.imageView.loadImageOrDefault(owner.getActivity(), owner.videoId, R.drawable.info_default);
                owner.imageView.setOnClickListener(owner);
                return;
            }
            owner.imageView.loadImageOrDefault(owner.getActivity(), owner.thumbUrl, R.drawable.info_default);
            owner.contentView.setVisibility(0);
            Html.ImageGetter urlDrawable = owner.presenter.createImageGetter(0, owner.title, owner.contentView);
            owner.contentView.setText(Html.fromHtml(owner.title, urlDrawable, null));
            return;
        } catch (Exception eException) {

        }
    }
}
