/*
 * Turns channel view models into rows of a section adapter, as either a titled recommendations
 * section or an untitled search results section. Each setter clears all sections before adding its
 * own, so only one section is on screen and the latest call wins. Every row gets the same event
 * dispatcher, and its events reach callers through listEventObserver.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.search

import android.content.Context
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostItemViewModel
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListItemEvent
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListRecyclerItem

class AutohostListSearchAdapterBinder(
    private val context: Context,
    private val adapter: TwitchSectionAdapter
) {

    /**
     * One dispatcher is shared by all rows built here, so a single subscription sees row events
     * from either section, even after the sections are rebuilt.
     */
    private val eventDispatcher = EventDispatcher<AutohostListItemEvent>()

    /**
     * Observer that listens for events from the list items.
     */
    fun listEventObserver(): Flowable<AutohostListItemEvent> = eventDispatcher.eventObserver()

    fun setRecommendations(items: List<AutohostItemViewModel>) {
        // Clearing first makes a switch between recommendations and search results a replacement
        // rather than an append.
        adapter.clearSections()
        // IF_CONTENT shows the recommendations title only when the section has rows, so an empty
        // list shows no header.
        adapter.addContentSection(
            key = "recommendations",
            items = items
                .map { AutohostListRecyclerItem(it, eventDispatcher) },
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = context.getString(R.string.recommendations)
            )
        )
    }

    fun setSearchResults(items: List<AutohostItemViewModel>) {
        adapter.clearSections()
        // The results section uses NEVER_SHOW, so search results never get a header, even when
        // there are rows.
        adapter.addContentSection(
            key = "search_results",
            items = items
                .map { AutohostListRecyclerItem(it, eventDispatcher) },
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.NEVER_SHOW
            )
        )
    }

    companion object
}
