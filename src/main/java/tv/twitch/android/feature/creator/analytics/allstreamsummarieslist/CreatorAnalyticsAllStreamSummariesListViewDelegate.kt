/*
 * Renders the stream summary list by hosting a ContentListViewDelegate inside the layout's list
 * container. Construction builds that list delegate with a divider row layout and the default
 * no-content view, gives its list the summaries recycler id and moves it into the container.
 * render maps each of the four presenter states onto the matching ListViewState, and setAdapter
 * forwards the presenter's adapter to the list.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import android.view.LayoutInflater
import android.widget.FrameLayout
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsAllStreamSummariesListLayoutBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class CreatorAnalyticsAllStreamSummariesListViewDelegate(
    binding: CreatorAnalyticsAllStreamSummariesListLayoutBinding,
    private val inflater: LayoutInflater
) : RxViewDelegate<CreatorAnalyticsAllStreamSummariesListPresenter.State, ViewDelegateEvent>(
    binding.root
) {
    private val listContainer: FrameLayout = binding.listContainer
    /**
     * This must stay below listContainer: property initializers run in order, and
     * createListViewDelegate reads listContainer, which would not yet be assigned if this line
     * came first.
     */
    private val listViewDelegate: ContentListViewDelegate = createListViewDelegate()

    override fun render(state: CreatorAnalyticsAllStreamSummariesListPresenter.State) {
        // A new presenter State needs its own branch here to reach the list.
        when (state) {
            CreatorAnalyticsAllStreamSummariesListPresenter.State.Empty -> listViewDelegate.render(ListViewState.Empty)
            CreatorAnalyticsAllStreamSummariesListPresenter.State.Loading -> listViewDelegate.render(ListViewState.Loading)
            CreatorAnalyticsAllStreamSummariesListPresenter.State.Loaded -> listViewDelegate.render(ListViewState.Loaded)
            CreatorAnalyticsAllStreamSummariesListPresenter.State.Error -> listViewDelegate.render(ListViewState.Error)
        }
    }

    private fun createListViewDelegate() : ContentListViewDelegate {
        return ContentListViewDelegate.createCustom(
            inflater,
            null,
            ListViewDelegateConfig.rowsWithDefaultDivider(context),
            NoContentConfig.createDefaultConfig(context)
        ).also {
            it.setGridViewId(R.id.creator_analytics_all_stream_summaries_recycler)
            it.removeFromParentAndAddTo(listContainer)
        }
    }

    fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }
}
