/*
 * Builds the title, icon and countdown for a guest star requests banner, or returns null when the
 * highlight is expanded or hidden. createCommunityHighlightViewDelegateState picks the title in
 * priority order: the paused text first, then a subscription-length text from
 * getBannerTextWhenSubLengthRequired, then a fixed string chosen by getBannerTextForQueueUserMode.
 * It then derives the countdown from the session start, the unpin duration and the current time.
 * The object holds no state, so each result depends only on the arguments.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import androidx.annotation.StringRes
import java.util.concurrent.TimeUnit
import kotlin.math.max
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.BannerActionType
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.BannerCountdown
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.BannerIcon.DrawableWithBackground
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.State
import tv.twitch.android.shared.gueststar.pub.models.QueueUserMode

object GuestStarCommunityHighlightUtil {
    // Requirements that are whole years are shown in years, otherwise in months.
    private fun getBannerTextWhenSubLengthRequired(
        context: Context,
        lengthRequirementMonths: Int,
        isAudioOnly: Boolean,
    ): String {
        return if (isAudioOnly) {
            // Example: 18 months is not a multiple of 12, so the months plural is used with
            // quantity 18, while 24 months uses the years plural with quantity 2. The count is
            // passed twice, once to pick the plural form and once as the format argument.
            if (lengthRequirementMonths % 12 != 0) {
                context.resources.getQuantityString(
                    R.plurals.guest_star_guests_audio_only_requests_are_on_banner_subscribers_length_requirement_months,
                    lengthRequirementMonths,
                    lengthRequirementMonths,
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.guest_star_guests_audio_only_requests_are_on_banner_subscribers_length_requirement_years,
                    lengthRequirementMonths / 12,
                    lengthRequirementMonths / 12,
                )
            }
        } else {
            // This is the same months-or-years choice as the audio-only branch, using the
            // non-audio strings.
            if (lengthRequirementMonths % 12 != 0) {
                context.resources.getQuantityString(
                    R.plurals.guest_star_guests_requests_are_on_banner_subscribers_length_requirement_months,
                    lengthRequirementMonths,
                    lengthRequirementMonths,
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.guest_star_guests_requests_are_on_banner_subscribers_length_requirement_years,
                    lengthRequirementMonths / 12,
                    lengthRequirementMonths / 12,
                )
            }
        }
    }

    fun createCommunityHighlightViewDelegateState(
        isAudioOnly: Boolean,
        queueUserMode: QueueUserMode,
        sessionStartTimeMillis: Long,
        currentTimeMillis: Long,
        highlightState: CommunityHighlightState,
        isPauseBannerShowing: Boolean,
        unpinDuration: UnpinDuration,
        context: Context,
        lengthRequirementMonths: Int,
        subLengthRequired: Boolean,
    ): State? {
        // The pause text takes priority over everything else. The subscription-length text needs
        // both a non-zero requirement and subLengthRequired, so a zero requirement falls back to
        // the queue-mode text even when subLengthRequired is true.
        val bannerText =
            if (isPauseBannerShowing) {
                context.getString(R.string.guest_star_guests_requests_are_paused_banner)
            } else if (lengthRequirementMonths != 0 && subLengthRequired) {
                getBannerTextWhenSubLengthRequired(context, lengthRequirementMonths, isAudioOnly)
            } else {
                // isOnBanner is true here, so audio-only sessions get the audio-only strings.
                context.getString(
                    getBannerTextForQueueUserMode(
                        queueUserMode,
                        isAudioOnly,
                        isOnBanner = true,
                    ),
                )
            }

        // Example: an unpin duration of 60 seconds and a session start of 1,000,000 ms give an end
        // time of 1,060,000 ms. At a current time of 1,045,000 ms the remaining time is 15,000 ms,
        // and any time after 1,060,000 ms is clamped to 0 rather than going negative.
        val initialTimerDurationMillis = TimeUnit.SECONDS.toMillis(unpinDuration.seconds)
        val dismissibleEndTimeMs = sessionStartTimeMillis + initialTimerDurationMillis
        val bannerCountdown =
            BannerCountdown(
                durationMS = initialTimerDurationMillis,
                remainingTimeMS = max(dismissibleEndTimeMs - currentTimeMillis, 0L),
            )

        // Compact and Default share the title, icon and countdown. Only Default adds a null
        // subtitle and a dismissible action. Expanded and Hidden yield null.
        return when (highlightState) {
            is CommunityHighlightState.Compact ->
                State.Compact(
                    title = bannerText,
                    bannerIcon = DrawableWithBackground(tv.twitch.android.core.resources.R.drawable.ic_introduction),
                    countdownModel = bannerCountdown,
                )
            is CommunityHighlightState.Default ->
                State.Visible(
                    title = bannerText,
                    subtitle = null,
                    bannerIcon = DrawableWithBackground(tv.twitch.android.core.resources.R.drawable.ic_introduction),
                    bannerActionType = BannerActionType.Dismissible,
                    countdownModel = bannerCountdown,
                )
            is CommunityHighlightState.Expanded,
            is CommunityHighlightState.Hidden,
            -> null
        }
    }

    @StringRes
    fun getBannerTextForQueueUserMode(
        mode: QueueUserMode,
        isAudioOnly: Boolean,
        isOnBanner: Boolean,
    ): Int {
        // The audio-only strings are used only when both flags are true. With isOnBanner false,
        // the regular strings are returned even for audio-only sessions.
        return if (isAudioOnly && isOnBanner) {
            when (mode) {
                QueueUserMode.ALL -> R.string.guest_star_guests_audio_only_requests_are_on_banner
                QueueUserMode.SUBS -> R.string.guest_star_guests_audio_only_requests_are_on_banner_subscribers
                QueueUserMode.FOLLOWERS -> R.string.guest_star_guests_audio_only_requests_are_on_banner_followers
                QueueUserMode.FOLLOWERS_AND_SUBS -> R.string.guest_star_guests_audio_only_requests_are_on_banner_followers_and_subscribers
            }
        } else {
            when (mode) {
                QueueUserMode.ALL -> R.string.guest_star_guests_requests_are_on_banner
                QueueUserMode.SUBS -> R.string.guest_star_guests_requests_are_on_banner_subscribers
                QueueUserMode.FOLLOWERS -> R.string.guest_star_guests_requests_are_on_banner_followers
                QueueUserMode.FOLLOWERS_AND_SUBS -> R.string.guest_star_guests_requests_are_on_banner_followers_and_subscribers
            }
        }
    }
}
