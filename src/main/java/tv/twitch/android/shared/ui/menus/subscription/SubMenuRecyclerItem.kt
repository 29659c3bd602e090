/*
 * Renders a SubMenuModel as a tappable row. Each holder's init block attaches one click listener
 * for the life of the view. On every tap, that listener fetches whichever item is bound at that
 * moment and passes that item's model to onNavClick. onBindMenuItem refreshes the clickable state,
 * title, description and auxiliary text on each bind.
 */
package tv.twitch.android.shared.ui.menus.subscription

import android.view.View
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.menus.MenuItemViewHolder
import tv.twitch.android.shared.ui.menus.R
import tv.twitch.android.shared.ui.menus.SettingActionListener

class SubMenuRecyclerItem(
    private val subMenuModel: SubMenuModel,
    private val settingActionListener: SettingActionListener?
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.sub_menu_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { SubMenuViewHolder(it) }
    }

    private class SubMenuViewHolder(view: View) : MenuItemViewHolder<SubMenuRecyclerItem>(view) {

        private val auxiliaryText: TextView = view.findViewById(R.id.auxiliary_text)

        override fun getItemTypeClass(): Class<SubMenuRecyclerItem> {
            return SubMenuRecyclerItem::class.java
        }

        override fun onBindMenuItem(item: SubMenuRecyclerItem) {
            val model = item.subMenuModel

            // This is set on every bind because a holder is reused across rows that may differ in
            // isEnabled.
            rootView.isClickable = model.isEnabled
            setTitleAndDescriptionForModel(model)
            auxiliaryText.text = model.auxiliaryText
            // The view is hidden only when auxiliaryText is null, so an empty string still leaves
            // it visible.
            auxiliaryText.visibilityForBoolean(model.auxiliaryText != null)
        }

        init {
            rootView.setOnClickListener {
                // The bound item is read at tap time rather than captured, so a recycled holder
                // reports the row it shows now. A null result ignores the tap.
                getBindingDataItem(SubMenuRecyclerItem::class.java)?.apply {
                    settingActionListener?.onNavClick(subMenuModel)
                }
            }
        }
    }

}
