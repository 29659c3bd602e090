/*
 * Holds a TwitchAdapter supplied by dependency injection and exposes it unchanged through the
 * adapter property.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter

class SubsAdapterBinder @Inject constructor(val adapter: TwitchAdapter) {

    companion object

}
