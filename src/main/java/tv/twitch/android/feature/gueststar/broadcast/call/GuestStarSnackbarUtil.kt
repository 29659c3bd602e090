/*
 * Builds the snackbar states shown during a guest star call: audio and video override notices, and
 * a hair check error. Each method returns a DefaultSnackBarViewDelegate.State.Visible whose title
 * comes from string resources, and all three use the same ten-second display duration. No state is
 * kept between calls, so callers may invoke any method in any order and get the same result for
 * the same input.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GuestStarSnackbarUtil @Inject constructor() {
    companion object {
        /**
         * TimeUnit converts 10 seconds to 10000 milliseconds, and toInt is needed because the
         * state's duration field takes an Int.
         */
        private val DEFAULT_SNACKBAR_DURATION_MS = TimeUnit.SECONDS.toMillis(10).toInt()
    }

    /**
     * When the override is enabled, the snackbar shows the enabled title with an action and is
     * marked not cancelable. When it is disabled, it shows only the disabled title, has a null
     * action and is cancelable.
     */
    fun getAudioOverrideSnackbarState(
        overrideEnabled: Boolean
    ): DefaultSnackBarViewDelegate.State = DefaultSnackBarViewDelegate.State.Visible(
        title = if (overrideEnabled) {
            StringResource.fromStringId(R.string.guest_star_audio_override_enabled_notification)
        } else {
            StringResource.fromStringId(R.string.guest_star_audio_override_disabled_notification)
        },
        cancelable = !overrideEnabled,
        action = if (overrideEnabled) {
           StringResource.fromStringId(R.string.guest_star_audio_override_enabled_notification_action)
        } else {
            null
        },
        snackBarDisplayDurationMillis = DEFAULT_SNACKBAR_DURATION_MS
    )

    /**
     * Uses the same enabled and disabled mapping as the audio variant, but with the video strings.
     */
    fun getVideoOverrideSnackbarState(
        overrideEnabled: Boolean
    ): DefaultSnackBarViewDelegate.State = DefaultSnackBarViewDelegate.State.Visible(
        title = if (overrideEnabled) {
            StringResource.fromStringId(R.string.guest_star_video_override_enabled_notification)
        } else {
            StringResource.fromStringId(R.string.guest_star_video_override_disabled_notification)
        },
        cancelable = !overrideEnabled,
        action = if (overrideEnabled) {
            StringResource.fromStringId(R.string.guest_star_video_override_enabled_notification_action)
        } else {
            null
        },
        snackBarDisplayDurationMillis = DEFAULT_SNACKBAR_DURATION_MS
    )

    /**
     * Wraps a title supplied by the caller in a cancelable snackbar that has no action.
     */
    fun getHairCheckError(
        title: StringResource
    ): DefaultSnackBarViewDelegate.State = DefaultSnackBarViewDelegate.State.Visible(
        title = title,
        cancelable = true,
        action = null,
        snackBarDisplayDurationMillis = DEFAULT_SNACKBAR_DURATION_MS
    )
}
