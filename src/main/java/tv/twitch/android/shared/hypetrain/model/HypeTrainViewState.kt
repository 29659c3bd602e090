/*
 * Bundles a hype train view transition, style, the user's subscription status, a golden Kappa
 * flag, and previous and current all-time-high states into one immutable ViewDelegateState value.
 */
package tv.twitch.android.shared.hypetrain.model

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus

/**
 * Being a data class, two states with equal values in all six fields compare equal, and copy can
 * change one field while keeping the rest.
 */
data class HypeTrainViewState(
    val viewTransition: HypeTrainViewTransition,
    val hypeTrainStyle: HypeTrainStyle,
    val userSubscriptionStatus: UserSubscriptionStatus,
    val isGoldenKappaTrain: Boolean,
    val previousAllTimeHighState: HypeTrainAllTimeHighState,
    val currentAllTimeHighState: HypeTrainAllTimeHighState
) : ViewDelegateState
