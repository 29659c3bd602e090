/*
 * Supports the shoutout banner by passing follow and unfollow calls to FollowsManager, building a
 * spannable with the channel name in bold, and computing the countdown for a 45-second banner from
 * its creation time.
 */
package tv.twitch.android.shared.shoutouts

import android.text.Spannable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.CoreDateUtil

class ShoutoutsUtil @Inject constructor(
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val coreDateUtil: CoreDateUtil,
    private val followsManager: FollowsManager
) {

    private val SHOUTOUTS_DURATION_MS = TimeUnit.SECONDS.toMillis(45L)
    private val CONFIRMATION_DURATION_MS = TimeUnit.SECONDS.toMillis(5L)
    val SHOUTOUTS_HIGHLIGHT_ID = "SHOUTOUT_HIGHLIGHT"

    fun followTarget(followProperties: FollowProperties): Maybe<Boolean> {
        return followsManager.followChannelOrShowErrorToast(followProperties)
    }

    /**
     * createdAt must be in milliseconds on the same clock as CoreDateUtil. The remaining time is
     * 45000 minus the elapsed time, with no clamping, so a shoutout created 10000 ms ago has 35000
     * ms left, and past 45 seconds the value turns negative.
     */
    fun getShoutoutCountdown(createdAt: Long): DefaultCommunityHighlightViewDelegate.BannerCountdown {
        val elapsedTime = coreDateUtil.getCurrentTimeInMillis() - createdAt
        return DefaultCommunityHighlightViewDelegate.BannerCountdown(
            SHOUTOUTS_DURATION_MS,
            SHOUTOUTS_DURATION_MS - elapsedTime
        )
    }

    /**
     * The string resource must hold a channelName annotation, which the map marks bold and which
     * displayName fills.
     */
    fun setBoldText(displayName: String, stringId: Int): Spannable {
        return annotationSpanHelper.createAnnotatedSpannable(
            stringId,
            mapOf("channelName" to AnnotationSpanArgType.Bold),
            displayName,
        )
    }

    fun unfollowTarget(followProperties: FollowProperties): Single<Boolean> {
        return followsManager.unfollowChannel(followProperties)
    }
}
