/*
 * Checks the snackbar states that the guest-star snackbar utility builds for audio and video
 * override changes and for hair-check errors. Each state is cast to the Visible state, then its
 * title, action, cancelable flag and, once, its display duration are read.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate

class GuestStarSnackbarUtilTest {
    private val util = GuestStarSnackbarUtil()

    /**
     * The cast throws if the utility returns any other state, which fails the test.
     */
    private fun visible(state: DefaultSnackBarViewDelegate.State) = state as DefaultSnackBarViewDelegate.State.Visible

    @Test
    fun enabledOverrideOffersAnActionAndNoDismiss() {
        // An enabled override comes with an action and cannot be dismissed. It stays up for 10,000
        // ms, that is, ten seconds.
        val state = visible(util.getAudioOverrideSnackbarState(overrideEnabled = true))
        assertEquals(StringResource.fromStringId(R.string.guest_star_audio_override_enabled_notification), state.title)
        assertNotNull(state.action)
        assertFalse(state.cancelable)
        assertEquals(10_000, state.snackBarDisplayDurationMillis)
    }

    @Test
    fun disabledOverrideIsDismissibleWithoutAction() {
        // Each override helper is exercised in one branch here: audio when enabled and video when
        // disabled.
        val state = visible(util.getVideoOverrideSnackbarState(overrideEnabled = false))
        assertEquals(StringResource.fromStringId(R.string.guest_star_video_override_disabled_notification), state.title)
        assertNull(state.action)
        assertTrue(state.cancelable)
    }

    @Test
    fun hairCheckErrorShowsTheGivenTitle() {
        val title = StringResource.fromStringId(R.string.guest_star_join_error_occurred)
        // The caller's title is passed through unchanged, with no action and a dismissible
        // snackbar.
        val state = visible(util.getHairCheckError(title))
        assertEquals(title, state.title)
        assertNull(state.action)
        assertTrue(state.cancelable)
    }
}
