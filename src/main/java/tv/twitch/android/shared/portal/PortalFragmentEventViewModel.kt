/*
 * Relays each pushed PortalFragmentEvent unchanged as a view action, so observers of this shared
 * view model receive it.
 */
package tv.twitch.android.shared.portal

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel

class PortalFragmentEventViewModel @Inject constructor() : BaseViewModel<PortalFragmentEvent, PortalFragmentEvent>() {
    override fun pushEvent(event: PortalFragmentEvent) {
        pushAction(event)
    }
}
