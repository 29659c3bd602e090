/*
 * Supplies the adapter row for a Nested catalog entry. The row shows the entry's name, and a tap
 * pushes a MenuDropdownClick carrying that model through the dispatcher shared with the rest of
 * the list. The view holder looks up its bound item when the click happens instead of capturing it
 * at creation, so a recycled holder reports the model it currently shows.
 */
package tv.twitch.android.catalog.ui.menu

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import tv.twitch.android.catalog.ui.CatalogDrawerPresenter
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.catalog.R

class CatalogComponentAdapterItem(
        private val model: CatalogItemViewModel.Nested,
        private val eventDispatcher: EventDispatcher<CatalogDrawerPresenter.Event.View>
) : RecyclerAdapterItem {

    /**
     * The layout resource the adapter inflates for this row type.
     */
    override fun getViewHolderResId(): Int = R.layout.menu_nested_list_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { CatalogComponentViewHolder(it) }
    }

    class CatalogComponentViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        private val container: LinearLayout = view.findViewById(R.id.menu_nested_item_container)
        private val name: TextView = view.findViewById(R.id.menu_nested_item_name)

        init {
            container.setOnClickListener {
                // If the holder is not bound to a CatalogComponentAdapterItem, the lookup gives
                // null and no event is pushed.
                getBindingDataItem(CatalogComponentAdapterItem::class.java)?.let { item ->
                    item.eventDispatcher.pushEvent(
                            CatalogDrawerPresenter.Event.View.MenuDropdownClick(item.model)
                    )
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Nested.name is nullable, so the text may be set to null.
            to(item, CatalogComponentAdapterItem::class.java)?.let {
                name.text = it.model.name
            }

        }
    }
}
