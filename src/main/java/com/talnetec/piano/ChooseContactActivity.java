/*
 * Opens the system contact picker as soon as it is created. When the pick returns, it writes the
 * ringtone uri that launched it into the chosen contact's custom ringtone column, then finishes
 * either way. The ringtone travels as the launching intent's data, which startActivity sets, so
 * getIntent still holds it when the result comes back.
 */
package com.talnetec.piano;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

/**
 * Lets the user pick a contact and gives that contact the ringtone whose uri started this
 * activity. A cancelled pick changes nothing.
 */
public class ChooseContactActivity extends Activity {
	private static final int PICK_CONTACT = 1;

	public static void startActivity(Activity activity, Uri ringtone) {
		activity.startActivity(new Intent(activity, ChooseContactActivity.class).setData(ringtone));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
				PICK_CONTACT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel or a null result intent skips the update, but the activity still finishes
		// below.
		if (requestCode == PICK_CONTACT && resultCode == RESULT_OK && data != null) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, getIntent().getDataString());
			getContentResolver().update(data.getData(), values, null, null);
		}
		finish();
	}
}
