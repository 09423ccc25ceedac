package com.dalrevex.LEDZBShadowbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dalrevex.LEDZBShadowbox.adapter.MusicListAdapter;

/**
 * Dialog that shows the music list and passes the chosen songs to the callback when OK is pressed.
 */
public final class ListPickerDialog
  extends AlertDialog
  implements DialogInterface.OnClickListener
{
  MusicListAdapter adapter;
  ListCallback callback;
  ListView listView;
  
  public ListPickerDialog(Context context, ListCallback callback)
  {
    super(context);
    this.callback = callback;
    View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_music_list, null);
    setView(view);
    listView = ((ListView)view.findViewById(R.id.lstView));
    // Cancel has no listener, so it only closes the dialog.
    setButton(DialogInterface.BUTTON_POSITIVE, "OK", this);
    setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener)null);
    // The list loads off the UI thread; adapter stays null until the task finishes.
    new LoadListTask(this).execute(new Context[] { getContext() });
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // OK before the list has loaded: nothing can be chosen yet, so nothing is delivered.
    if (adapter != null) {
      callback.deliver(adapter.getSelectedSongs());
    }
  }
}
