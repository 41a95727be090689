/*
 * Sends the trimmed text of an input box as a comment when its view is clicked. Blank text only
 * shows a toast and leaves the dialog open. A non-empty conId makes it a reply to comId and conId;
 * otherwise it is posted as a new comment under comId. After sending, the activity's dialog is
 * closed.
 */
package com.ellatro.doit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.doit.edu.R;
import com.ellatro.doit.util.ToastUtils;

class CommentClickListener implements View.OnClickListener {

	final BaseActivity activity;

	private final String conId;
	private final String comId;
	private final EditText inputText;

	CommentClickListener(BaseActivity baseActivity, EditText editText,
			String conId, String comId) {
		activity = baseActivity;
		inputText = editText;
		this.conId = conId;
		this.comId = comId;
	}

	@Override
	public void onClick(View v) {
		// getText from editText
		String content = this.inputText.getText().toString().trim();
		// Trimming comes first, so input made only of spaces counts as empty.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(activity,
					activity.getString(R.string.text_comment_tip1));
		} else {
			if (!TextUtils.isEmpty(conId)) {
				activity.replyComment(content, comId, conId);
				Log.i("data", "conid----" + conId + "comid--" + comId
						+ "content---" + content);

			} else {
				activity.postComment(content, comId);
			}
			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}
		}

	}
}
