/*
 * Fills the catalog menu's section adapter from a CatalogMenuViewModel and exposes the view events
 * its rows push. Every row created here shares one EventDispatcher, so a click from any row
 * appears on listEventObserver. Each bind call clears all sections before adding the two new ones.
 */
package tv.twitch.android.catalog.ui.menu

import android.content.Context

import io.reactivex.Flowable

import tv.twitch.android.catalog.ui.CatalogDrawerPresenter
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CatalogAdapterBinder(private val context: Context, private val adapterWrapper: TwitchSectionAdapterWrapper) {
    private val eventDispatcher = EventDispatcher<CatalogDrawerPresenter.Event.View>()

    val adapter: TwitchSectionAdapter
        get() = adapterWrapper.adapter

    fun listEventObserver(): Flowable<CatalogDrawerPresenter.Event.View> = eventDispatcher.eventObserver()

    fun bind(menu: CatalogMenuViewModel) {
        adapter.clearSections()
        // The unnamed section is added without a header config.
        adapter.addContentSection("UNGROUPED_SECTION", menu.unnamedSection.map { CatalogStringAdapterItem(it, eventDispatcher) })
        adapter.addContentSection(
                "COMPONENTS_SECTION",
                menu.componentsSection.map {
                    // Simple entries become string rows and Nested entries become component rows.
                    // The "Components" header uses IF_CONTENT, tying its display to whether this
                    // section has content.
                    when (it) {
                        is CatalogItemViewModel.Simple -> CatalogStringAdapterItem(it, eventDispatcher)
                        is CatalogItemViewModel.Nested -> CatalogComponentAdapterItem(it, eventDispatcher)
                    }
                },
                HeaderConfig(SectionHeaderDisplayConfig.IF_CONTENT, "Components")
        )
    }
}
