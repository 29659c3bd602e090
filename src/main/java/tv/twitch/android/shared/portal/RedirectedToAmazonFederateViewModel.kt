/*
 * A pass-through view model: pushEvent hands each event straight to pushAction, so the single
 * RedirectedToAmazonFederateEvent object serves as both the event type and the action type.
 */
package tv.twitch.android.shared.portal

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel

class RedirectedToAmazonFederateViewModel @Inject constructor() : BaseViewModel<RedirectedToAmazonFederateViewModel.RedirectedToAmazonFederateEvent, RedirectedToAmazonFederateViewModel.RedirectedToAmazonFederateEvent>() {
    override fun pushEvent(event: RedirectedToAmazonFederateEvent) = pushAction(event)

    data object RedirectedToAmazonFederateEvent
}
