/*
 * Defines a soundboard named Misc that adds no samples, so its list stays empty.
 */
package com.talnetec.piano.board;

import com.talnetec.piano.AkaSoundboard;
import com.talnetec.piano.Soundboard;

public class MiscSoundboard extends Soundboard {
	public MiscSoundboard(AkaSoundboard context) {
		super("Misc");
		
		initialize();
	}
	
	private void initialize() {
	}
}
