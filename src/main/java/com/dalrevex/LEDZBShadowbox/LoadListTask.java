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
  
  LoadListTask(ListPickerDialog paramListPickerDialog)
  {
    dialog = paramListPickerDialog;
  }
  
  @Override
  protected final Object doInBackground(Object[] paramVarArgs)
  {
    return TrackLoader.loadTracks(((Context[])paramVarArgs)[0]);
  }
  
  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // The result is the list from TrackLoader.loadTracks, passed in as the only argument.
    paramObject = (ArrayList)paramObject;
    // The adapter is stored on the dialog so onClick can read the selected songs.
    dialog.adapter = new MusicListAdapter(dialog.getContext(), (ArrayList)paramObject);
    dialog.listView.setAdapter(dialog.adapter);
    super.onPostExecute(paramObject);
  }
}
