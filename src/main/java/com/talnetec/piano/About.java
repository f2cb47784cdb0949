/*
 * Shows the about layout as this activity's whole screen and does nothing else.
 */
package com.talnetec.piano;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows a short text about the app.
 */
public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
