/*
 * Builds PlaybackStateCompat values and checks two things: when Vod and Live view states show seek
 * controls, and which differences make MediaNotificationStateComparator treat two states as
 * different.
 */
package tv.twitch.android.shared.background.audio.media

import android.support.v4.media.session.PlaybackStateCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaNotificationViewStateTest {
    /**
     * Playback speed is fixed at 1f, and actions default to none, so each test changes only the
     * state, the position and the actions it cares about.
     */
    private fun playbackState(state: Int, position: Long, actions: Long = 0L) =
        PlaybackStateCompat.Builder().setState(state, position, 1f).setActions(actions).build()

    @Test
    fun seekControlsOnlyForVodWithoutAd() {
        val playing = playbackState(PlaybackStateCompat.STATE_PLAYING, 10L)

        // With the ad flag false a Vod shows seek controls, the same Vod with the flag true hides
        // them, and a Live state does not show them.
        assertTrue(MediaNotificationViewState.Vod(playing, false, 100, 10).shouldShowSeekControls())
        assertFalse(MediaNotificationViewState.Vod(playing, true, 100, 10).shouldShowSeekControls())
        assertFalse(MediaNotificationViewState.Live(playing, false).shouldShowSeekControls())
    }

    @Test
    fun statesWithSamePlaybackStatePositionAndAdFlagAreTheSame() {
        // The two states differ in subclass, actions (4 vs 512) and the Vod-only values, yet they
        // compare equal, so the comparator looks past all of these.
        val first = MediaNotificationViewState.Live(playbackState(PlaybackStateCompat.STATE_PAUSED, -1L, 4L), false)
        val second = MediaNotificationViewState.Vod(playbackState(PlaybackStateCompat.STATE_PAUSED, -1L, 512L), false, 30, null)

        assertTrue(MediaNotificationStateComparator(first, second))
    }

    @Test
    fun adFlagOrPositionChangeMakesANewState() {
        val state = playbackState(PlaybackStateCompat.STATE_PLAYING, 5L)

        // Only the ad flag differs here, and in the next check only the position differs (5 vs 6);
        // either one alone makes the states different.
        assertFalse(MediaNotificationStateComparator(MediaNotificationViewState.Live(state, false), MediaNotificationViewState.Live(state, true)))
        assertFalse(
            MediaNotificationStateComparator(
                MediaNotificationViewState.Live(state, false),
                MediaNotificationViewState.Live(playbackState(PlaybackStateCompat.STATE_PLAYING, 6L), false)
            )
        )
    }
}
