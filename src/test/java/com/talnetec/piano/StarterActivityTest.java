/*
 * Runs the launcher path end to end. It builds the splash and checks that it shows the app name.
 * It then advances the main looper to just before two seconds and then to two seconds, showing
 * that the boards activity starts exactly then and that the splash finishes. The started intent
 * then builds the boards activity, whose three grids must each hold 14 samples; the prints only
 * log what was seen.
 */
package com.talnetec.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does: the splash, then the boards. */
@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {
	@Test
	public void splashShowsThenOpensTheBoards() {
		StarterActivity splash = Robolectric.buildActivity(StarterActivity.class).setup().get();
		TextView text = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), text.getText().toString());
		System.out.println("Splash shows: " + text.getText());

		// Idling 1900 ms and then 100 ms more pins the delay between those two points: nothing has
		// started at 1900 ms, and something has by 2000 ms.
		shadowMainLooper().idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowMainLooper().idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());

		AkaSoundboard boards = Robolectric.buildActivity(AkaSoundboard.class, next).setup().get();
		for (int grid : new int[] {R.id.arfenhouse, R.id.allYourBase, R.id.robotChicken}) {
			GridView view = boards.findViewById(grid);
			assertEquals(14, view.getAdapter().getCount());
			System.out.println("Board " + boards.getResources().getResourceEntryName(grid) + ": 14 sounds, "
					+ ((Sample) view.getAdapter().getItem(0)).getName() + " first");
		}
	}
}
