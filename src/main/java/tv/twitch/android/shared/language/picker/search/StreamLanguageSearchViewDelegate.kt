/*
 * Search screen for languages. Each change in the search text is sent out as a QueryUpdated event,
 * and a content list is hosted inside the search container. The list shows whatever adapter a
 * caller passes to setLanguageAdapter. render draws nothing, so the rows come only from that
 * adapter.
 */
package tv.twitch.android.shared.language.picker.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.shared.language.picker.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import android.view.View

class StreamLanguageSearchViewDelegate(
    view: View,
) : RxViewDelegate<ViewDelegateState, StreamLanguageSearchViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        data class QueryUpdated(val query: String) : Event()
        data class LanguageSelected(val language: BroadcasterLanguage) : Event()
    }

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * order, and init attaches the query listener to this view.
     */
    private val searchView: SearchView = findView(R.id.language_search_view)
    private val languageListViewDelegate: ContentListViewDelegate

    init {
        val inflater = LayoutInflater.from(context)
        languageListViewDelegate = ContentListViewDelegate.createCustom(
            inflater,
            findView(R.id.language_search_content_container),
            ListViewDelegateConfig.rowsWithDefaultDivider(context),
            NoContentConfig.createDefaultConfig(context),
        )
        languageListViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.stream_language_search_recycler)
        // Moves the list's own view into the search content container, so it sits below the search
        // box in this layout.
        languageListViewDelegate.removeFromParentAndAddTo(findView(R.id.language_search_content_container))
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning true marks a submit as handled, so pressing the search key adds
                // nothing; only text changes produce events.
                override fun onQueryTextSubmit(query: String?): Boolean = true

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text is dropped, but an empty string is still sent, e.g. clearing
                    // "fr" pushes QueryUpdated("").
                    newText?.let { pushEvent(Event.QueryUpdated(it)) }
                    return true
                }
            },
        )
    }

    /**
     * Intentionally empty: this view has no state to render, and the list content comes from the
     * adapter alone.
     */
    override fun render(state: ViewDelegateState) {
    }

    fun setLanguageAdapter(adapter: TwitchAdapter) {
        languageListViewDelegate.setAdapter(adapter)
    }
}
