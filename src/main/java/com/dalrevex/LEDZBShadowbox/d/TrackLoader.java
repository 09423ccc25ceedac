/*
 * Reads every audio entry in the device's external media store into a new list of Track objects,
 * one per cursor row, ordered by title. Each Track gets the title, artist, album, size, duration,
 * file path and display name of its row. An empty list comes back when no content resolver or
 * cursor is available.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class TrackLoader {

	public static ArrayList tracks = new ArrayList();

	public static ArrayList loadTracks(Context context) {

		ArrayList localTracks = new ArrayList();

		ContentResolver cr = context.getContentResolver();

		if (cr == null) {
			return localTracks;
		}

		// A null projection asks for every column, and the TITLE column as sort order makes rows
		// arrive sorted by title.
		Cursor cursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.AudioColumns.TITLE);

		if (cursor == null) {
			return localTracks;
		}

		int count = cursor.getCount();

		for (int x = 0; x < count; x++) {

			cursor.moveToPosition(x);

			Track track = new Track();

			String title = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
			String artistName = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));

			// The literal artist value "<unknown>" is swapped for a readable label; every other
			// artist string is stored as given.
			if ("<unknown>".equals(artistName)) {
				artistName = "Unknown Artist";
			}

			String album = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
			long size = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
			String displayName = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));

			track.setTitle(title);
			track.setArtist(artistName);
			track.setAlbum(album);
			track.setSize(size);
			track.setDuration(duration);
			track.setPath(path);
			track.setDisplayName(displayName);

			localTracks.add(track);

		}
		// The cursor is closed only after all rows are copied, because each Track holds plain
		// values rather than cursor references.
		cursor.close();

		return localTracks;
	}
}
