/*
 * Events a bridge fragment raises when it receives a portal web view event, an internal Twilight
 * bridge call or a Twilight bridge call. Each event carries its payload and a weak reference to
 * the source fragment, so holding an event does not keep the fragment alive, and get() may return
 * null.
 */
package tv.twitch.android.shared.portal

import java.lang.ref.WeakReference

sealed class TwitchBridgeFragmentEvent {
    abstract val sourceTwitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>

    data class ReceivedPortalWebViewEvent(
        override val sourceTwitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
        val portalWebViewEvent: PortalWebViewEvent,
    ) : TwitchBridgeFragmentEvent()

    data class ReceivedInternalTwilightBridgeCall(
        override val sourceTwitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
        val internalTwilightBridgeCall: InternalTwilightBridgeCall,
    ) : TwitchBridgeFragmentEvent()

    data class ReceivedTwilightBridgeCall(
        override val sourceTwitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
        val twilightBridgeCall: TwilightBridgeCall,
    ) : TwitchBridgeFragmentEvent()

}
