/*
 * Builds the third tab's soundboard, named Robot Chicken, by adding fourteen samples in list
 * order.
 */
package com.talnetec.piano.board;

import com.talnetec.piano.AkaSoundboard;
import com.talnetec.piano.R;
import com.talnetec.piano.Soundboard;

public class Tab3Soundboard extends Soundboard {
	public Tab3Soundboard(AkaSoundboard context) {
		super("Robot Chicken");
		
		initialize();
	}
	
	/**
	 * Holds sound29 to sound42 under the names ringtones1 to ringtones14, the names the other
	 * tabs use too.
	 */
	private void initialize() {
		// Each line pairs a display name with its raw resource, so reordering these lines changes
		// which sound a list position plays and saves; here ringtones1 is paired with sound29.
		addSample("ringtones1", R.raw.sound29);
		addSample("ringtones2", R.raw.sound30);
		addSample("ringtones3", R.raw.sound31);
		addSample("ringtones4", R.raw.sound32);
		
		addSample("ringtones5", R.raw.sound33);
		addSample("ringtones6", R.raw.sound34);
		addSample("ringtones7", R.raw.sound35);
		addSample("ringtones8", R.raw.sound36);
		
		addSample("ringtones9", R.raw.sound37);
		addSample("ringtones10", R.raw.sound38);
		addSample("ringtones11", R.raw.sound39);
		
		addSample("ringtones12", R.raw.sound40);
		addSample("ringtones13", R.raw.sound41);
		addSample("ringtones14", R.raw.sound42);
	}
}
