package tv.twitch.android.shared.subscriptions.pub.button

/**
 *  Tier 2+ subscription state passed to the subscribe button.
 */
enum class SubscribeButtonTierState {
    /**
     * NOT_TIER_2_PLUS is the default passed by bind when the stream has no tier 2+ gating.
     */
    TIER_2_PLUS_SUBSCRIBED,
    TIER_2_PLUS_NOT_SUBSCRIBED,
    NOT_TIER_2_PLUS
}
