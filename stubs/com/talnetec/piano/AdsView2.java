package com.talnetec.piano;

import android.app.Activity;

/**
 * Stand-in for the ad service's banner 2: the ad service is not rebuilt here, so this shows no ad.
 */
public class AdsView2 {
	public static void createAdWhirl(Activity activity) {
	}
}
