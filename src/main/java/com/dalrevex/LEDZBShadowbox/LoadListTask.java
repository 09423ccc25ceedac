package com.dalrevex.LEDZBShadowbox;

import android.content.Context;
import android.os.AsyncTask;

import com.dalrevex.LEDZBShadowbox.adapter.MusicListAdapter;
import com.dalrevex.LEDZBShadowbox.d.TrackLoader;

import java.util.ArrayList;

/**
 * Loads songs in the background, then fills the dialog's list on the UI thread.
 */
final class LoadListTask
  extends AsyncTask
{
  final ListPickerDialog dialog;
  
  LoadListTask(ListPickerDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return TrackLoader.loadTracks(((Context[])params)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // The result is the list from TrackLoader.loadTracks, passed in as the only argument.
    // The adapter is stored on the dialog so onClick can read the selected songs.
    dialog.adapter = new MusicListAdapter(dialog.getContext(), (ArrayList)result);
    dialog.listView.setAdapter(dialog.adapter);
    super.onPostExecute(result);
  }
}
