/*
 * Shows Track items as rows of name, artist, play time and a checkbox, and collects the checked
 * ones; the list passed in is held by reference, so selection state lives in the Track objects
 * themselves.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.d.Track;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List adapter for songs held as Track; a song counts as selected when it is enabled.
 */
public final class MusicListAdapter extends BaseAdapter {
    /**
     * Every element must be a Track; each read casts to it.
     */
    ArrayList items;
    Context context;
    LayoutInflater inflater;

    public MusicListAdapter(Context context, ArrayList songs) {
        this.items = songs;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns a new list of the selected tracks in list order, empty when none are selected.
     */
    public final ArrayList getSelectedSongs() {
        ArrayList selected = new ArrayList();

        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            Track song = (Track) iterator.next();
            if (song.isSelected()) {
                selected.add(song);
            }
        }
        return selected;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so convertView is ignored and each row gets its
        // own ToggleListener bound to its track.
        View view = this.inflater.inflate(R.layout.uc_music_item, null);

        TextView tvName = (TextView) view.findViewById(R.id.tvMusic_item_name);
        TextView tvSinger = (TextView) view.findViewById(R.id.tvMmusic_item_singer);
        TextView tvTime = (TextView) view.findViewById(R.id.tvMusic_item_time);
        CheckBox chk = (CheckBox) view.findViewById(R.id.checkBox1);
        Track item = (Track) this.items.get(position);

        tvName.setText(item.getDisplayName());
        tvSinger.setText(item.getArtist());

        // The duration is in milliseconds; 245000 ms gives 245 s, shown as 04:05.
        int seconds = (int) (item.getDuration()) / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        // Hours are dropped rather than shown: 3725000 ms is 3725 s, or 62 minutes and 5 seconds,
        // and minutes % 60 turns that into 02:05.
        tvTime.setText(String.format("%02d:%02d", new Object[]{
                Integer.valueOf(minutes % 60), Integer.valueOf(seconds)}));
        // The check state is set before the listener is attached, so filling the row does not fire
        // the listener.
        chk.setChecked(item.isSelected());
        chk.setOnCheckedChangeListener(new ToggleListener(this, item));
        return view;
    }
}
