package com.talnetec.piano;

import android.app.Activity;

/**
 * Stand-in for the ad service's banner 1: the ad service is not rebuilt here, so this shows no ad.
 */
public class AdsView1 {
	public static void createAdWhirl(Activity activity) {
	}
}
