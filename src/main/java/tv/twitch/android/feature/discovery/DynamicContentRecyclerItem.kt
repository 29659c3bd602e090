/*
 * Wraps a display item, forwarding every `RecyclerAdapterItem` member to it through Kotlin
 * delegation. It adds an identifier taken from the content item's tracking info.
 */
package tv.twitch.android.feature.discovery

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.models.DynamicContentItem

class DynamicContentRecyclerItem(
    val item: DynamicContentItem<*>,
    private val displayItem: RecyclerAdapterItem
) : RecyclerAdapterItem by displayItem, AdapterItemIdProvider {

    /**
     * This is evaluated once at construction. Wrappers whose items share a tracking id report the
     * same identifier.
     */
    override val itemIdentifier: String = item.trackingInfo.itemTrackingId

    // Uses the wrapped item's binding
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        displayItem.bindToViewHolder(viewHolder)
    }
}
