/*
 * Renders a simple catalog menu entry as a tappable text row in a recycler list and reports taps
 * to the drawer presenter. The adapter item supplies the layout and a generator that builds the
 * view holder. On bind, the holder copies the model name into its text view. On a click, it
 * fetches the bound item and pushes a MenuItemClick event with that item's model through the
 * item's own dispatcher.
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

class CatalogStringAdapterItem(
    private val model: CatalogItemViewModel.Simple,
    private val eventDispatcher: EventDispatcher<CatalogDrawerPresenter.Event.View>
) : RecyclerAdapterItem {
    class CatalogStringViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val container: LinearLayout = view.findViewById(R.id.menu_string_item_container)
        private val name: TextView = view.findViewById(R.id.menu_string_item_name)

        init {
            container.setOnClickListener {
                // The listener is set once per holder, so it reads whichever item is bound at
                // click time; when the lookup returns null, no event is sent.
                getBindingDataItem(CatalogStringAdapterItem::class.java)?.apply {
                    eventDispatcher.pushEvent(CatalogDrawerPresenter.Event.View.MenuItemClick(this.model))
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // When the cast yields null, the name text keeps whatever the holder showed before.
            to(item, CatalogStringAdapterItem::class.java)?.apply {
                name.text = this.model.name
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.menu_string_list_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view ->
        CatalogStringViewHolder(view)
    }
}
