/*
 * Builds the creator stories screen view: a creator-mode toolbar binding exposed to the fragment,
 * and a grid list inside the stories container with pull-to-refresh and an empty state. render
 * forwards the presenter's list state to the list delegate. Callers get refresh and
 * scroll-to-bottom events through the two observe methods and supply items through setAdapter.
 */
package tv.twitch.android.feature.creator.stories

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as TwitchStringsR
import tv.twitch.android.feature.creator.stories.databinding.CreatorStoriesFragmentBinding
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class CreatorStoriesViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val viewBinding: CreatorStoriesFragmentBinding = CreatorStoriesFragmentBinding.inflate(inflater, container, false),
) : RxViewDelegate<CreatorStoriesPresenter.State, ViewDelegateEvent>(viewBinding.root) {

    val creatorModeToolbar: CreatorModeToolbarBinding = viewBinding.creatorModeToolbar

    /**
     * Used for an empty list: the ghost drawable, the no-briefs title, and bottom-only padding.
     */
    private val emptyNoContentConfig = NoContentConfig(
        drawableRes = R.drawable.hero_ghost,
        title = context.getString(TwitchStringsR.string.creator_briefs_no_briefs),
        padding = tv.twitch.android.core.resources.R.dimen.empty_state_margin_large.let {
            // Only the bottom edge is padded. getDimension returns pixels as a float and toInt
            // truncates it, so 24.75 becomes 24.
            Rect(0,0,0, context.resources.getDimension(it).toInt())
        }
    )

    /**
     * Spacing comes from margin_8, and the span strategy is a constant count of 2.
     */
    private val creatorStoriesListViewDelegate = ContentListViewDelegate.createCustom(
        LayoutInflater.from(context),
        viewBinding.creatorStoriesViewContainer,
        ListViewDelegateConfig.custom(
            decoration = ListOrGridSpacingItemDecoration(context, tv.twitch.android.core.ui.kit.R.dimen.margin_8),
            spanCountStrategy = SpanCountStrategy.ConstantItemCount(2)
        ),
        emptyNoContentConfig
    ).apply {
        // The grid gets the creator_stories_recycler id and pull-to-refresh inside apply, before
        // the list is moved into the container.
        setGridViewId(tv.twitch.android.core.resources.R.id.creator_stories_recycler)
        enablePullToRefresh()
    }.also {
        // Moves the configured list view out of its current parent and into the stories container.
        it.removeFromParentAndAddTo(viewBinding.creatorStoriesViewContainer)
        // Lets grid items draw into the grid's padding area while scrolling instead of being
        // clipped at the padded edge.
        it.gridView.clipToPadding = false
    }

    /**
     * Both observe methods filter the same event stream with ofType, which drops other event kinds
     * and casts the rest. Each subscriber therefore sees one event type.
     */
    fun observePullToRefresh(): Flowable<ContentListViewDelegate.ListViewEvent.PullToRefresh> =
        creatorStoriesListViewDelegate.eventObserver()
            .ofType(ContentListViewDelegate.ListViewEvent.PullToRefresh::class.java)

    fun observeScrolledToBottom(): Flowable<ContentListViewDelegate.ListViewEvent.ScrolledToBottom> =
        creatorStoriesListViewDelegate.eventObserver()
            .ofType(ContentListViewDelegate.ListViewEvent.ScrolledToBottom::class.java)

    fun setAdapter(adapter: TwitchAdapter) {
        creatorStoriesListViewDelegate.setAdapter(adapter)
    }

    /**
     * All drawing is left to the list delegate, which receives only listState.
     */
    override fun render(state: CreatorStoriesPresenter.State) {
        creatorStoriesListViewDelegate.render(state.listState)
    }

}
