/*
 * Previous-track button handler: it shows a hint toast when trackIndex is beyond the last entry of
 * tracks, such as index 0 with an empty list, and otherwise steps back and refreshes the play
 * state.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.Toast;

final class MusicPreviousClickListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicPreviousClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.fragment.trackIndex > this.fragment.tracks.size() - 1) {
            Toast.makeText(this.fragment.fragmentSelf.getActivity(), "Please select music!", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.previousTrack();
            this.fragment.updatePlayState();
        }
    }
}
