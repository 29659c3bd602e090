/*
 * Carries the screen-capture parameters and an onboarding-tooltip flag as one parcelable value.
 */
package tv.twitch.android.broadcast.gamebroadcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.app.broadcast.ScreenCaptureParams

@Parcelize
data class StreamControlsParams(
    val screenCaptureParams: ScreenCaptureParams,
    val showStreamControlsOnboardingTooltip: Boolean
) : Parcelable
