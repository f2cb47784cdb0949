/*
 * Drives the boards activity under Robolectric, building it fresh for each test. Each test presses
 * buttons and menu items, then checks the media player, dialogs, toasts, started intents and
 * content provider state that follow. Helpers get buttons from the grids' adapters, read the
 * private player field by reflection, rebuild the options menu to see whether stop is visible, and
 * run the long-press save dialog. A saved sound is checked by comparing its stored bytes with the
 * raw resource and reading its flag column back.
 */
package com.talnetec.piano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AkaSoundboardTest {
	private AkaSoundboard activity;

	@Before
	public void setUp() {
		// The host's fake media engine: every clip lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup runs create, start and resume, so the tabs, grids and adapters exist before any
		// test touches them.
		activity = Robolectric.buildActivity(AkaSoundboard.class).setup().get();
	}

	private Button item(int grid, int position) {
		GridView view = activity.findViewById(grid);
		// Asks the adapter for a fresh view with no convertView, so the button and its listeners
		// are exactly what getView builds for that position, not the one on screen.
		return (Button) view.getAdapter().getView(position, null, view);
	}

	private MediaPlayer player() throws Exception {
		// Reads the private player field by its name, so renaming that field breaks these tests.
		Field field = AkaSoundboard.class.getDeclaredField("player");
		field.setAccessible(true);
		return (MediaPlayer) field.get(activity);
	}

	private boolean stopShown() {
		// Builds a throwaway menu and runs both the create and the prepare calls, then reads
		// whether stop is visible at this moment.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.stop).isVisible();
	}

	/** Long-presses a sound and picks the dialog's item; returns the dialog. */
	private AlertDialog saveAs(int grid, int position, int which) {
		item(grid, position).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// which indexes the dialog's list as the tests below use it: 0 default ringtone, 1 a
		// contact, 2 notification, 3 alarm.
		shadowOf(dialog).clickOnItem(which);
		return dialog;
	}

	private void assertSaved(Uri uri, String flag, int sound) throws Exception {
		ContentResolver resolver = activity.getContentResolver();
		try (InputStream saved = resolver.openInputStream(uri);
				InputStream raw = activity.getResources().openRawResource(sound)) {
			// Passes only if the entry's bytes equal the raw sound exactly and the given flag
			// column reads 1.
			assertArrayEquals(raw.readAllBytes(), saved.readAllBytes());
		}
		try (Cursor cursor = resolver.query(uri, new String[] {flag}, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals(1, cursor.getInt(0));
		}
	}

	@Test
	public void showsTheThreeBoards() {
		TabHost tabs = activity.findViewById(R.id.tabhost);
		String[] tags = {"arfenhouse_tab", "allYourBase_tab", "robotChicken_tab"};
		int[] grids = {R.id.arfenhouse, R.id.allYourBase, R.id.robotChicken};
		int[] icons = {R.drawable.tab1, R.drawable.tab2, R.drawable.tab3};
		// Each tab holds 14 sounds numbered on from its first, so the entry name is sound plus
		// first plus position: tab 1, position 13 gives sound28, and tab 2 runs sound29 to
		// sound42.
		int[] first = {1, 15, 29};
		for (int i = 0; i < 3; i++) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tags[i]);
			assertEquals(grids[i], shadowOf(spec).getContentViewId());
			assertEquals(icons[i], shadowOf(shadowOf(spec).getIndicatorIcon()).getCreatedFromResId());
			GridView grid = activity.findViewById(grids[i]);
			assertEquals(14, grid.getAdapter().getCount());
			for (int position = 0; position < 14; position++) {
				Sample sample = (Sample) grid.getAdapter().getItem(position);
				assertEquals("sound" + (first[i] + position), activity.getResources().getResourceEntryName(sample.getResId()));
				assertEquals(sample.getName(), item(grids[i], position).getText().toString());
			}
		}
	}

	@Test
	public void tapPlaysAndASecondTapReplacesTheFirstPlayer() throws Exception {
		item(R.id.arfenhouse, 0).performClick();
		MediaPlayer first = player();
		assertEquals(R.raw.sound1, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());

		item(R.id.allYourBase, 0).performClick();
		// Tapping on another tab must release the first player to END before a new one plays
		// sound15.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.sound15, shadowOf(player()).getSourceResId());
		assertTrue(player().isPlaying());
	}

	@Test
	public void aSoundThatCannotBeDecodedPlaysNothing() throws Exception {
		// Makes the shadow player throw when this resource uri is set as its source, so the tap's
		// failure path runs; no player may then be kept and stop must stay hidden.
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://com.talnetec.piano/" + R.raw.sound2),
				new IOException("undecodable"));
		item(R.id.arfenhouse, 1).performClick();
		assertNull(player());
		assertFalse(stopShown());
	}

	@Test
	public void aClipThatEndsReleasesItsPlayer() throws Exception {
		item(R.id.robotChicken, 0).performClick();
		MediaPlayer playing = player();
		// Idling exactly the one second given in setUp lets the fake clip finish and fire its
		// completion.
		shadowMainLooper().idleFor(Duration.ofMillis(1000));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertNull(player());
		assertFalse(stopShown());
	}

	@Test
	public void stopIsShownOnlyWhilePlayingAndStops() throws Exception {
		assertFalse(stopShown());
		item(R.id.arfenhouse, 2).performClick();
		MediaPlayer playing = player();
		assertTrue(stopShown());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.stop));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertNull(player());
		assertFalse(stopShown());
	}

	@Test
	public void setsTheDefaultRingtone() throws Exception {
		AlertDialog dialog = saveAs(R.id.arfenhouse, 0, 0);
		assertEquals(activity.getString(R.string.set_as), shadowOf(dialog).getTitle().toString());
		assertArrayEquals(activity.getResources().getTextArray(R.array.SETRINGTONE_POPMENU_LIST),
				shadowOf(dialog).getItems());
		// The system default ringtone setting must now point at the new MediaStore entry, so
		// reading it back gives the uri to check.
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		assertSaved(uri, MediaStore.Audio.Media.IS_RINGTONE, R.raw.sound1);
		assertEquals("ringtones1 " + activity.getString(R.string.success_default_ringtone),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsAContactsRingtoneOrChangesNothingWhenCancelled() throws Exception {
		saveAs(R.id.arfenhouse, 3, 1);
		// Choosing a contact first saves the sound and then starts the picker with the new entry's
		// uri as data; that entry is checked before any contact is picked.
		Intent choose = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseContactActivity.class.getName(), choose.getComponent().getClassName());
		assertSaved(choose.getData(), MediaStore.Audio.Media.IS_RINGTONE, R.raw.sound4);

		ChooseContactActivity picker = Robolectric.buildActivity(ChooseContactActivity.class, choose).setup().get();
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A made-up contact uri is handed back as the pick's result, standing in for the contacts
		// app.
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		ShadowContentResolver.UpdateStatement update =
				shadowOf(picker.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(choose.getDataString(), update.getContentValues().get(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertTrue(picker.isFinishing());

		ChooseContactActivity cancelled = Robolectric.buildActivity(ChooseContactActivity.class, choose).setup().get();
		shadowOf(cancelled).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// Still only the picked contact's update from above.
		assertEquals(1, shadowOf(cancelled.getContentResolver()).getUpdateStatements().size());
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void setsTheNotificationSound() throws Exception {
		saveAs(R.id.allYourBase, 1, 2);
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
		assertSaved(uri, MediaStore.Audio.Media.IS_NOTIFICATION, R.raw.sound16);
	}

	@Test
	public void setsTheAlarmSound() throws Exception {
		saveAs(R.id.robotChicken, 13, 3);
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM);
		assertSaved(uri, MediaStore.Audio.Media.IS_ALARM, R.raw.sound42);
	}

	@Test
	public void samplesOfTheSameNameOnTwoTabsSaveTheirOwnSounds() throws Exception {
		saveAs(R.id.arfenhouse, 0, 0);
		saveAs(R.id.allYourBase, 0, 0);
		// The second save must win the default, and its entry must hold sound15's bytes rather
		// than sound1's.
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		assertSaved(uri, MediaStore.Audio.Media.IS_RINGTONE, R.raw.sound15);
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		// The about layout's root is the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}

	@Test
	public void moreStartsTheMarketSearch() {
		shadowOf(activity).clickMenuItem(R.id.more);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the scheme is checked, not what the market uri searches for.
		assertEquals("market", intent.getData().getScheme());
	}

	@Test
	public void shareSendsTheAppsTextOrLaterSendsNothing() {
		shadowOf(activity).clickMenuItem(R.id.share);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share to friends", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the looper lets the dismiss and any posted start run before the checks; cancel
		// must start nothing and close the dialog.
		shadowMainLooper().idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(dialog.isShowing());

		shadowOf(activity).clickMenuItem(R.id.share);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowMainLooper().idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in its EXTRA_INTENT extra, and that intent's text
		// must name the app.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
	}

	@Test
	public void quitFinishes() {
		shadowOf(activity).clickMenuItem(R.id.quit);
		assertTrue(activity.isFinishing());
	}
}
