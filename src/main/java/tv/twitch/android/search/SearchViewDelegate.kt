/*
 * Lays out the search screen as two containers, one for the suggestions list and one for the
 * sectioned results pager. Render makes exactly one of them visible per state. The init block
 * builds the child view delegates and adds the list and pager views to their containers. The input
 * view delegate is created here but not added to either container. The presenter reads the three
 * public child delegates to attach its child presenters.
 */
package tv.twitch.android.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.search.input.SearchInputViewDelegate
import tv.twitch.android.search.sectioned.SectionedSearchPagerViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class SearchViewDelegate(context: Context, root: View) : RxViewDelegate<SearchPresenterState, ViewDelegateEvent>(context, root) {
    val searchSuggestionViewDelegate: ContentListViewDelegate
    private val suggestionsContainer: ViewGroup = root.findViewById(R.id.search_suggestions_container)
    private val sectionedContainer: ViewGroup = root.findViewById(R.id.search_sectioned_container)
    val sectionedSearchPagerViewDelegate: SectionedSearchPagerViewDelegate
    val searchInputViewDelegate: SearchInputViewDelegate

    init {
        searchSuggestionViewDelegate = ContentListViewDelegate.createCustom(LayoutInflater.from(context), null,
                ListViewDelegateConfig.rowsWithCustomDivider(null))
        sectionedSearchPagerViewDelegate = SectionedSearchPagerViewDelegate(context)
        searchInputViewDelegate = SearchInputViewDelegate(context)
        // The suggestion list's grid gets a fixed view id from the shared resources.
        searchSuggestionViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.search_suggestion_recycler)
        sectionedContainer.addView(sectionedSearchPagerViewDelegate.contentView)
        suggestionsContainer.addView(searchSuggestionViewDelegate.contentView)
    }

    /**
     * Only visibility is switched. Both containers keep their child views, so switching back shows
     * the content they already hold.
     */
    override fun render(state: SearchPresenterState) {
        if (state is SearchPresenterState.SearchSectionsShowing) {
            sectionedContainer.visibility = View.VISIBLE
            suggestionsContainer.visibility = View.GONE
        } else if (state is SearchPresenterState.SearchSuggestionsShowing) {
            sectionedContainer.visibility = View.GONE
            suggestionsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The layout is inflated with attachToRoot false, so it is sized against the container but not
     * added to it.
     */
    constructor(context: Context, container: ViewGroup?) : this(context,
            LayoutInflater.from(context).inflate(R.layout.search_fragment_view, container, false))
}
