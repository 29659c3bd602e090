/*
 * Events the hype train highlight view reports: taps on subscribe or the banner, the train
 * completing, completed or reset, and its event animation starting or ending.
 */
package tv.twitch.android.shared.hypetrain

import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus

sealed class HypeTrainHighlightViewEvent {
    data class SubscribeButtonClicked(val userSubscriptionStatus: UserSubscriptionStatus) : HypeTrainHighlightViewEvent()
    object OnBannerClicked : HypeTrainHighlightViewEvent()
    object HypeTrainCompleting : HypeTrainHighlightViewEvent()
    object HypeTrainCompleted : HypeTrainHighlightViewEvent()
    object HypeTrainReset : HypeTrainHighlightViewEvent()
    object EventAnimationCompleted : HypeTrainHighlightViewEvent()
    /**
     * The train id defaults to null, so the animation start may be sent without one.
     */
    data class EventAnimationStarted(
        val hypeTrainId: String? = null,
        val isApproaching: Boolean,
        val isGoldenKappaTrain: Boolean,
        val currentAllTimeHighState: HypeTrainAllTimeHighState,
        val previousAllTimeHighState: HypeTrainAllTimeHighState
    ) : HypeTrainHighlightViewEvent()
}
