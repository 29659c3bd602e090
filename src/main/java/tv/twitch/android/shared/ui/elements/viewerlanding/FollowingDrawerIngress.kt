/*
 * Turns a click on the ingress view into an IngressViewClicked event pushed through the injected
 * DataUpdater, leaving the response to whatever observes that updater.
 */
package tv.twitch.android.shared.ui.elements.viewerlanding

import android.view.View
import javax.inject.Inject
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.core.data.source.DataUpdater

class FollowingDrawerIngress @Inject constructor(
    private val appBarEventDispatcher: DataUpdater<Event>
) {
    fun bind(ingressView: View) {
        ingressView.setOnClickListener {
            onFollowingDrawerCtaClicked()
        }

        ingressView.forceAccessibleTouchArea()
    }

    private fun onFollowingDrawerCtaClicked() {
        appBarEventDispatcher.pushUpdate(Event.IngressViewClicked)
    }

    /**
     * Sealed with a single object subtype, so a when over Event needs only one branch.
     */
    sealed class Event {
        object IngressViewClicked : Event()
    }
}
