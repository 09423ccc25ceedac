package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class TrackLoader {

	public static ArrayList tracks = new ArrayList();

	/**
	 * Returns every audio entry on external storage, ordered by title. It returns an empty list
	 * when the resolver or cursor is null, and it does not fill the static tracks field.
	 */
	public static ArrayList loadTracks(Context act) {

		ArrayList localTracks = new ArrayList();

		ContentResolver cr = act.getContentResolver();

		if (cr == null) {
			return localTracks;
		}

		Cursor cursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.AudioColumns.TITLE);

		if (cursor == null) {
			return localTracks;
		}

		int count = cursor.getCount();

		for (int x = 0; x < count; x++) {

			cursor.moveToPosition(x);

			DeviceSettings track = new DeviceSettings();

			String name = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
			String artistName = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));

			// The literal "<unknown>" artist is swapped for a readable label.
			if ("<unknown>".equals(artistName)) {
				artistName = "Unknown Artist";
			}

			String trackName = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
			long size = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
			String info = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));

			// Columns map onto setters as they stand: title to hint, artist to value, album to
			// code, size to start time, duration to timestamp, path to description, display name
			// to label.
			track.setHint(name);
			track.setValue(artistName);
			track.setCode(trackName);
			track.setStartTime(size);
			track.setTimestamp(duration);
			track.setDescription(path);
			track.setLabel(info);

			localTracks.add(track);

		}
		cursor.close();

		return localTracks;
	}
}
