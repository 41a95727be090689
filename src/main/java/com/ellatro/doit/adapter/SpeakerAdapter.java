/*
 * Lists SpeakerInfo elements in freshly inflated allspeakers_item rows. Each row shows the
 * speaker's name, position and avatar, and the avatar is loaded by WebImageView with
 * speakers_default as the fallback drawable.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.view.WebImageView;

import java.util.List;

/**
 * 查看全部发言人的Adapter
 */
@ SuppressLint({"ViewHolder", "InflateParams" })
public class SpeakerAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SpeakerAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.allspeakers_item, null);
		TextView tvMan = (TextView) view.findViewById(R.id.text_speaker_name);
		TextView tvSpeaker = (TextView) view
				.findViewById(R.id.text_speaker_position);
		WebImageView ivSpeaker = (WebImageView) view
				.findViewById(R.id.img_speaker);
		// The three steps run in order inside one try. For example, a failed cast on the name
		// skips the position and avatar as well, leaving them as inflated.
		try {
			tvMan.setText(((SpeakerInfo) items.get(position)).getName());
			tvSpeaker.setText(((SpeakerInfo) items.get(position)).getPosition());
			// Passes the avatar URL, the default drawable, 20 and true to WebImageView.loadImage,
			// which decides how the values are used.
			ivSpeaker.loadImage(context,
					((SpeakerInfo) items.get(position)).getAvatarUrl(),
					R.drawable.speakers_default, 20, true);
		} catch (Exception e) {

		}

		return view;
	}

}
