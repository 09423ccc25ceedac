/*
 * Play button handler: with no valid track selected it shows a hint toast; otherwise it resumes
 * from the saved position when there is one, or starts the current track from the beginning.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.d.Track;

final class MusicPlayClickListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicPlayClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.fragment.trackIndex > this.fragment.tracks.size() - 1) {
            Toast.makeText(this.fragment.fragmentSelf.getActivity(), "Please select music!", Toast.LENGTH_SHORT).show();
        } else {
            // trackPosition is updated by RandomColorTask and set to zero when a new list arrives.
            if(this.fragment.trackPosition > 0) {
                this.fragment.seekAndPlay(this.fragment.trackPosition);
            } else {
                this.fragment.playTrack((Track)this.fragment.tracks.get(this.fragment.trackIndex));
            }

            this.fragment.updatePlayState();
        }
    }
}
