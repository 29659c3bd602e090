/*
 * Builds a TwitchBridgeFragment whose arguments bundle holds the url, the initial page state JSON,
 * and the portal stack as its enum ordinal Int.
 */
@file:JvmName("TwitchBridgeFragmentKt")

package tv.twitch.android.shared.portal

import androidx.core.os.bundleOf

fun newTwitchBridgeFragment(url: String, portalStack: PortalStack, initialPageStateJson: String): TwitchBridgeFragment {
    return TwitchBridgeFragment().apply {
        arguments = bundleOf(
            "url" to url,
            "portalStackOrdinal" to portalStack.ordinal,
            "initialPageStateJson" to initialPageStateJson,
        )
    }
}
