/*
 * Binds a ToggleMenuModel to a settings-list row with a switch, an optional summary, icon and
 * pill, and sends the user's switch and title taps to the model's listeners. The item supplies the
 * layout and a generator that creates the view holder. The holder sets up its listeners once in
 * init and looks up the currently bound item when they fire, so a reused holder reports against
 * its latest item. The isBinding flag separates changes made in onBindMenuItem from toggles made
 * by the user.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.app.core.applyTopMargin
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.menus.MenuItemViewHolder
import tv.twitch.android.shared.ui.menus.R
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.util.StringUtils

/**
 * When settingActionListener is null, switch changes reach no one.
 */
class ToggleMenuRecyclerItem(private val toggleMenuModel: ToggleMenuModel, private val settingActionListener: SettingActionListener?) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.toggle_menu_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view: View -> ToggleMenuViewHolder(view) }
    }

    private class ToggleMenuViewHolder internal constructor(view: View) : MenuItemViewHolder<ToggleMenuRecyclerItem>(view) {

        private val toggle: SwitchCompat = view.findViewById(R.id.toggle)
        private val summary: TextView = view.findViewById(R.id.section_summary)
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val pill: TextView = view.findViewById(R.id.pill)

        /**
         * True only while onBindMenuItem runs; the checked-change listener ignores events while it
         * is set.
         */
        private var isBinding = false

        init {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                if (!isBinding) { // Don't listen for state changes when we're binding
                    // If this returns null, meaning no matching item is bound, the change is
                    // dropped.
                    getBindingDataItem(ToggleMenuRecyclerItem::class.java)?.let {
                        it.settingActionListener?.onToggleClick(it.toggleMenuModel, isChecked)
                    }
                }
            }

            titleTextView.setOnClickListener { clickedView ->
                getBindingDataItem(ToggleMenuRecyclerItem::class.java)?.let {
                    it.toggleMenuModel.titleClickListener?.onClick(clickedView)
                }
            }
        }

        override fun getItemTypeClass(): Class<ToggleMenuRecyclerItem>? {
            return ToggleMenuRecyclerItem::class.java
        }

        override fun onBindMenuItem(item: ToggleMenuRecyclerItem) {
            // The finally block clears isBinding even if binding throws, so later user toggles
            // still reach the listener.
            try {
                isBinding = true
                item.toggleMenuModel.let {
                    toggle.isEnabled = it.isEnabled
                    toggle.isChecked = it.toggleState
                    toggle.contentDescription = it.primaryText

                    it.topMarginDimenRes?.let {
                        // The dimension resource is converted to whole pixels for the current
                        // display before it is applied as the top margin.
                        rootView.applyTopMargin(rootView.resources.getDimensionPixelSize(it))
                    }

                    it.settingsPref?.let {
                        toggle.tag = it.name
                    }

                    val auxiliaryText: String? = it.auxiliaryText
                    summary.text = auxiliaryText
                    // The summary is shown only when StringUtils.isEmpty reports the auxiliary
                    // text as non-empty.
                    summary.visibilityForBoolean(!StringUtils.isEmpty(auxiliaryText))

                    setTitleAndDescriptionForModel(it)

                    icon.setImageDrawable(it.icon)
                    icon.visibilityForBoolean(it.icon != null)

                    if (!it.includeBackground) {
                        rootView.background = null
                    }

                    pill.text = it.pillText
                    // The pill is hidden when pillText is null; its background and text colours
                    // are changed only when the model supplies them.
                    pill.visibilityForBoolean(it.pillText != null)
                    it.pillColor?.let {
                        pill.setBackgroundColor(it)
                    }
                    it.pillTextColor?.let {
                        pill.setTextColor(it)
                    }

                    // The title is clickable and focusable only when the model has a title
                    // listener, so rows without one take neither clicks nor focus.
                    val isClickable = it.titleClickListener != null
                    titleTextView.isClickable = isClickable
                    titleTextView.isFocusable = isClickable
                }
            } finally {
                isBinding = false
            }
        }

    }
}
