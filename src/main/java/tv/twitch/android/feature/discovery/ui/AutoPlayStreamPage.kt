/*
 * Pairs a page's root layout with its view holder; the mutable recyclerItem starts null until a
 * caller assigns one.
 */
package tv.twitch.android.feature.discovery.ui

import android.view.ViewGroup

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem

class AutoPlayStreamPage(val rootLayout: ViewGroup, val viewHolder: AbstractTwitchRecyclerViewHolder) {
    var recyclerItem: RecyclerAdapterItem? = null
}
