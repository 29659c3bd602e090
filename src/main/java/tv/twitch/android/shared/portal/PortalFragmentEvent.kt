/*
 * Events forwarded from a portal fragment: a web view event or a Twilight bridge call, each
 * carrying a weak reference to its source fragment so that it is not kept alive.
 */
package tv.twitch.android.shared.portal

import java.lang.ref.WeakReference

sealed class PortalFragmentEvent {
    data class ReceivedPortalWebViewEvent(
        private val sourcePortalFragmentWeakReference: WeakReference<PortalFragment>,
        val portalWebViewEvent: PortalWebViewEvent,
    ) : PortalFragmentEvent()

    data class ReceivedTwilightBridgeCall(
        private val sourcePortalFragmentWeakReference: WeakReference<PortalFragment>,
        val twilightBridgeCall: TwilightBridgeCall,
    ) : PortalFragmentEvent()
}
