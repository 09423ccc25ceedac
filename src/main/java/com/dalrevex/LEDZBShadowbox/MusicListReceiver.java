/*
 * Receives the chosen track list, stores it on the fragment and, if it is non-empty, resets track
 * state, clears the saved position and plays the track at trackIndex.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.d.Track;

import java.util.ArrayList;

final class MusicListReceiver implements ListCallback {
    final LEDMusicFragment fragment;

    MusicListReceiver(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void deliver(ArrayList list) {
        this.fragment.tracks = list;
        if(this.fragment.tracks.size() > 0) {
            LEDMusicFragment.resetTracks(this.fragment);
            // Zero makes the play button start a track from the beginning rather than resume.
            this.fragment.trackPosition = 0;
            this.fragment.playTrack((Track)this.fragment.tracks.get(this.fragment.trackIndex));
            this.fragment.updatePlayState();
        }
    }
}
