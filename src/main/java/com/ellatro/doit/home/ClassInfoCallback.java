package com.ellatro.doit.home;

import android.text.Html;
import android.text.TextUtils;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the class detail response. It fills classDesc, thumbUrl, pptThumb and pptUrl on the owning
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
        // read. A classDesc already assigned stays set.
        try {
            msgObject = new JSONObject(msg);
            JSONObject jsonObject = msgObject.getJSONObject("classInfo");
            owner.classDesc = jsonObject.getString("classDesc");
            owner.thumbUrl = jsonObject.getString("classThumb");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // pptinfo is optional. A missing object or field is ignored, and pptThumb and pptUrl keep
        // their previous values.
        try {
            JSONObject pptObject = msgObject.getJSONObject("pptinfo");
            if (pptObject != null) {
                owner.pptThumb = pptObject.getString("thumb");
                owner.pptUrl = pptObject.getString("url");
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
            if (!TextUtils.isEmpty(owner.pptThumb) && !"null".equals(owner.pptThumb)) {
                // pptThumb holds pptinfo's thumb, so it is loaded as an image. This path makes the
                // image clickable and leaves contentView untouched.
                owner.imageView.loadImageOrDefault(owner.getActivity(), owner.pptThumb, R.drawable.info_default);
                owner.imageView.setOnClickListener(owner);
                return;
            }
            owner.imageView.loadImageOrDefault(owner.getActivity(), owner.thumbUrl, R.drawable.info_default);
            owner.contentView.setVisibility(0);
            Html.ImageGetter urlDrawable = owner.presenter.createImageGetter(0, owner.classDesc, owner.contentView);
            owner.contentView.setText(Html.fromHtml(owner.classDesc, urlDrawable, null));
            return;
        } catch (Exception eException) {

        }
    }
}
