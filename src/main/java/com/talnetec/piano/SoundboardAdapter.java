/*
 * Backs a GridView with one button per sample of a board. It reads the count and the items live
 * from the board's sample list, so positions follow that list's order. Each button hands its
 * sample back to the owning activity, which does the playing and the saving.
 */
package com.talnetec.piano;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * Shows a board's samples as buttons: a tap plays the sample, a long press offers to save it.
 */
public class SoundboardAdapter extends BaseAdapter {
	private AkaSoundboard activity;
	private Soundboard board;

	public SoundboardAdapter(AkaSoundboard activity, Soundboard board) {
		this.activity = activity;
		this.board = board;
	}

	public int getCount() {
		return board.getSamples().size();
	}

	public Object getItem(int position) {
		return board.getSamples().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Sample sample = (Sample) getItem(position);
		// A recycled button is reused, but its text and both listeners are set again, so it never
		// keeps the previous sample.
		Button button = convertView instanceof Button ? (Button) convertView : new Button(activity);
		button.setText(sample.getName());
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.play(sample);
			}
		});
		button.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				activity.setAsRingtone(sample);
				return true;
			}
		});
		return button;
	}
}
