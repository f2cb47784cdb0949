/*
 * Copies an audio file into a new MediaStore audio entry and flags that entry as a ringtone,
 * notification or alarm. The three public methods differ only in which boolean column insert sets.
 * insert first makes the row from the file name, the title and an ogg mime type. It then opens the
 * row's uri for writing and streams the file's bytes into it.
 */
package com.talnetec.piano;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Registers a saved sound in MediaStore as a ringtone, notification or alarm. Each returns the
 * new entry's uri, or null when it could not be made.
 */
public class Ringtone {
	public static Uri insertRingtone(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, MediaStore.Audio.Media.IS_RINGTONE);
	}

	public static Uri insertNotification(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, MediaStore.Audio.Media.IS_NOTIFICATION);
	}

	public static Uri insertAlarm(ContentResolver resolver, String path, String title) {
		return insert(resolver, path, title, MediaStore.Audio.Media.IS_ALARM);
	}

	/**
	 * The provider does not take the file's path (_data), so the entry is made first and the
	 * file's bytes are then written into it.
	 */
	private static Uri insert(ContentResolver resolver, String path, String title, String flag) {
		File file = new File(path);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.TITLE, title);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		// Only this one flag column is put; the other two flag columns are not written here.
		values.put(flag, true);
		Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		if (uri == null) {
			return null;
		}
		// A failed copy deletes the half-made row so that no empty entry stays, and returns null
		// as a failed insert does. A path with no file behind it also throws an IOException from
		// Files.copy, so it ends the same way.
		try (OutputStream out = resolver.openOutputStream(uri)) {
			Files.copy(file.toPath(), out);
		} catch (IOException e) {
			Log.e(Ringtone.class.getCanonicalName(), "Could not write " + uri, e);
			resolver.delete(uri, null, null);
			return null;
		}
		return uri;
	}
}
