/*
 * Turns a list of menu models into recycler adapter items and places them in one section of a
 * section adapter. bindModels picks the target section, adds it to the adapter if it is not there
 * yet, expands each model into one or more items, and then hands the collected list to that
 * section. The create helper builds an adapter with its single section already added and wraps it.
 * The exposed adapter field comes from the wrapper, so the binder and the wrapper share the same
 * adapter instance.
 */
package tv.twitch.android.shared.ui.menus.core

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener

open class MenuAdapterBinder(
    private val fragmentActivity: FragmentActivity,
    val adapterSection: ContentAdapterSection,
    private val adapterWrapper: TwitchSectionAdapterWrapper
) {

    val adapter: TwitchSectionAdapter = adapterWrapper.adapter

    fun bindModels(
        menuModels: List<MenuModel>,
        listener: SettingActionListener?,
        adapterSection: ContentAdapterSection? = null,
        visibilityProvider: VisibilityProvider? = null
    ) {
        // A section passed to this call takes priority over the constructor section, so a subclass
        // can fill several sections through the same method.
        val currentAdapterSection = adapterSection ?: this.adapterSection
        // Adding only when the section is absent stops a repeated call for the same section from
        // inserting it into the adapter a second time.
        if (!adapter.contains(currentAdapterSection)) {
            adapter.addSection(currentAdapterSection)
        }
        val items = arrayListOf<RecyclerAdapterItem>()
        // Items keep the order of menuModels, and a MultipleItemsModel places all of its items at
        // its own position in that order.
        menuModels.forEach { item ->
            when (item) {
                is MenuModel.SingleItemModel -> items.add(
                    item.toAdapterItem(
                        fragmentActivity,
                        listener,
                        visibilityProvider
                    )
                )
                is MenuModel.MultipleItemsModel -> items.addAll(
                    item.toAdapterItems(
                        fragmentActivity,
                        listener,
                        visibilityProvider
                    )
                )
            }
        }
        // The full list is passed in one call, after every model has been converted.
        currentAdapterSection.setAdapterItems(items)
    }

    companion object {
        fun create(fragmentActivity: FragmentActivity): MenuAdapterBinder {
            val adapter = TwitchSectionAdapter()
            val adapterSection = ContentAdapterSection()
            // The section is added before wrapping, so the first bindModels call on a binder from
            // create finds it present and skips addSection.
            adapter.addSection(adapterSection)
            val adapterWrapper = TwitchSectionAdapterWrapper(adapter)
            return MenuAdapterBinder(fragmentActivity, adapterSection, adapterWrapper)
        }
    }
}
