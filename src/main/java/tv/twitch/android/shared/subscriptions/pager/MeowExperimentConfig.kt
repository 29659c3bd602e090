/*
 * Per-arm switches for the subscription pager experiment. CONTROL uses neither presenter, and it
 * is the only arm that hides the subscription presenter when the Google purchase flow begins.
 */
package tv.twitch.android.shared.subscriptions.pager

enum class MeowExperimentConfig(
    val useMeowSubscriptionPresenter: Boolean,
    val useMeowGiftPresenter: Boolean,
    val shouldHideSubscriptionPresenterOnEnteringGooglePurchaseFlow: Boolean
) {
    CONTROL(
        false, false, true
    ),
    MEOW_SUB_EXPERIMENT_ENABLED(
        true, true, false
    ),
    MEOW_GIFT_EXPERIMENT_ENABLED(
        false, true, false
    )
}
