/*
 * Next-track button handler: when trackIndex lies past the end of tracks, which includes an empty
 * list, it shows a hint toast; otherwise it advances and refreshes the play-state display.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.Toast;

final class MusicNextClickListener implements View.OnClickListener {
    final LEDMusicFragment fragment;

    MusicNextClickListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.fragment.trackIndex > this.fragment.tracks.size() - 1) {
            Toast.makeText(this.fragment.fragmentSelf.getActivity(), "Please select music!", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.nextTrack();
            this.fragment.updatePlayState();
        }
    }
}
