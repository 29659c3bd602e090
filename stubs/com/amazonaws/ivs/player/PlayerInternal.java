/*
 * Stand-in for the video player SDK's PlayerInternal (the SDK is the app maker's own and is not used here):
 * the playback listener that MediaPlayer tells about the calls made on it (see MediaPlayer.addPlaybackListener).
 */
package com.amazonaws.ivs.player;

import android.net.Uri;

interface PlayerInternal {
    interface PlaybackListener {
        void onLoad(Uri uri);

        void onPlay();

        void onPause();

        void onSeek();

        void onRelease();

        void onSetAutoQualityMode(boolean enabled, boolean fromUser);

        void onSetQuality(Quality last, Quality next, boolean fromUser);
    }
}
