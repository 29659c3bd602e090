/*
 * Supplies, through injection, one view delegate factory whose buttons are built with the injected
 * activity and always tied to the theatre-mode subscription screen.
 */
package tv.twitch.android.shared.subscriptions.button

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.mvp.viewfactory.viewDelegateFactory
import tv.twitch.android.models.commerce.SubscriptionScreen

class SubscribeButtonViewDelegateFactories @Inject constructor(private val activity: FragmentActivity) {
    val defaultViewDelegateFactory: ViewDelegateFactory<SubscribeButtonViewDelegate> =
        viewDelegateFactory { SubscribeButtonViewDelegate.create(activity, SubscriptionScreen.THEATRE_MODE) }
}
