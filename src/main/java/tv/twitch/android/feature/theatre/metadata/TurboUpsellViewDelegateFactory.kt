/*
 * Lets the view-delegate factory framework build the upsell delegate, using the injected activity
 * as the context for layout inflation.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class TurboUpsellViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<TurboUpsellViewDelegate>() {
    override fun createViewDelegate(): TurboUpsellViewDelegate = TurboUpsellViewDelegate.create(activity)
}
