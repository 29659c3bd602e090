/*
 * Inflates the freeform tags container layout and turns taps on the submit control into a Complete
 * view event for FreeformTagsContainerPresenter. Tag list content arrives through setAdapter
 * rather than through render, which draws nothing from state.
 */
package tv.twitch.android.shared.tags.freeform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class FreeformTagsContainerViewDelegate(layoutInflater: LayoutInflater) :
    RxViewDelegate<FreeformTagsContainerPresenter.State, FreeformTagsContainerPresenter.Event.View>(
    layoutInflater.inflate(
        R.layout.freeform_tags_container,
        null
    )
) {
    val fftContainer: ViewGroup = findView(R.id.fft_container)

    private val searchResults: ViewGroup = findView(R.id.search_results_list)

    private val submitTags: View = findView(R.id.submit_tags)

    private val listViewDelegate: ContentListViewDelegate

    init {
        // The list delegate is created against the search results container, given its grid id,
        // then moved into that same container so the list shows inside it.
        listViewDelegate = ContentListViewDelegate.createCustom(layoutInflater, searchResults)
        listViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.freeform_tag_search)
        listViewDelegate.removeFromParentAndAddTo(searchResults)

        submitTags.setOnClickListener { pushEvent(FreeformTagsContainerPresenter.Event.View.Complete) }
    }

    override fun render(state: FreeformTagsContainerPresenter.State) = Unit

    fun setAdapter(adapter: TwitchSectionAdapter) {
        listViewDelegate.setAdapter(adapter)
    }
}
