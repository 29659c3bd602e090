/*
 * Creates the subscription info view delegates for an activity. The container delegate wraps a
 * given child delegate and takes its animation setting from the injected
 * SubscriptionProductViewDelegate.Config. The primary and secondary delegates are created together
 * and returned as a pair; only the primary one also receives the injected activity type.
 */
package tv.twitch.android.shared.subscriptions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate
import tv.twitch.android.shared.subscriptions.web.SubInfoContainerViewDelegate
import tv.twitch.android.shared.subscriptions.web.SubInfoPrimaryViewDelegate
import tv.twitch.android.shared.subscriptions.web.SubInfoSecondaryViewDelegate

class SubscriptionViewDelegateFactory @Inject constructor(
    private val configuration: SubscriptionProductViewDelegate.Config,
    private val primaryFragmentActivityType: PrimaryFragmentActivityType
) {
    fun createContainerViewDelegate(activity: FragmentActivity, childViewDelegate: BaseViewDelegate): SubInfoContainerViewDelegate {
        return SubInfoContainerViewDelegate.create(activity, configuration.animated, childViewDelegate)
    }

    fun createSubInfoViewDelegates(activity: FragmentActivity): Pair<SubInfoPrimaryViewDelegate, SubInfoSecondaryViewDelegate> {
        return Pair(SubInfoPrimaryViewDelegate.create(activity, null, primaryFragmentActivityType), SubInfoSecondaryViewDelegate.create(activity, null))
    }
}
