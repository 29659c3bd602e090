/*
 * Extends the menu binder to rebuild the whole adapter from a list of MenuSection objects. Each
 * MenuSection is bound with its own models as the target section, so the sections appear in the
 * order of the list.
 */
package tv.twitch.android.shared.ui.menus.core

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.shared.ui.menus.SettingActionListener

class SectionedMenuAdapterBinder(
    private val activity: FragmentActivity,
    adapterSection: ContentAdapterSection,
    adapterWrapper: TwitchSectionAdapterWrapper,
) : MenuAdapterBinder(activity, adapterSection, adapterWrapper) {
    /**
     * Bind a number of separated sections to the view.
     */
    fun bindSections(sections: List<MenuSection>, settingActionListener: SettingActionListener) {
        // Clearing first means a repeated call replaces the previous sections instead of appending
        // to them; it also drops the constructor section.
        adapter.removeAllSections()
        sections.forEach { menuSection ->
            bindModels(menuSection.models, settingActionListener, menuSection, null)
        }
    }

    companion object {
        /**
         * Unlike MenuAdapterBinder.create, the section built here is not added to the adapter.
         */
        fun create(activity: FragmentActivity): SectionedMenuAdapterBinder {
            return SectionedMenuAdapterBinder(
                activity,
                ContentAdapterSection(),
                TwitchSectionAdapterWrapper(TwitchSectionAdapter())
            )
        }
    }
}
