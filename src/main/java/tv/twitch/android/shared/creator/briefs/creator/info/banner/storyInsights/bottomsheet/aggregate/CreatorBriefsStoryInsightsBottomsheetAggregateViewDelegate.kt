/*
 * Shows the aggregate story-insights bottom sheet, which has a header, three count rows (views,
 * reshares and total reactions) and a list. Static titles and icons are set once at construction.
 * After that, render fills in the counts from the presenter State, or shows a spinner while
 * loading. Taps leave by two paths: the header emits DismissClicked on this delegate's own event
 * stream, while the reactions row pushes TotalReactionRowClicked to the shared bottom-sheet
 * DataUpdater. setupListView must be called separately to attach the list.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.aggregate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetAggregateBinding
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetRowBinding
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list.CreatorBriefsStoryInsightsListAdapterBinder
import tv.twitch.android.shared.ui.elements.AnimationUtil.onPreDraw
import tv.twitch.android.util.NumberFormatUtil

class CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate @Inject constructor(
    private val binding: StoryInsightsBottomsheetAggregateBinding,
    private val bottomsheetEventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
) : RxViewDelegate<CreatorBriefsStoryInsightsBottomsheetAggregatePresenter.State, CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate.ViewEvent>(
    binding.root
) {

    /**
     * Has internal visibility, so other code in the module can reach it; it is the same binding
     * that setupResharesRow configures.
     */
    internal val resharesRow: StoryInsightsBottomsheetRowBinding = binding.resharesRow
    private val recyclerView: RecyclerView = binding.recyclerView

    init {
        // No-op listener so taps on the sheet body are consumed
        binding.reactionsBottomsheetAggregate.setOnClickListener { }
        binding.header.setOnClickListener { pushEvent(ViewEvent.DismissClicked) }

        // These run once per delegate, and render later changes only the counts and the reactions
        // arrow, never titles or icons.
        setUpViewsRow()
        setUpTotalReactionsRow()
        setupResharesRow()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object DismissClicked : ViewEvent()
    }

    /**
     * Both branches run inside the callback passed to onPreDraw on insightsInfo, not directly in
     * this call. Spinner and info use INVISIBLE rather than GONE, so each keeps its space in the
     * layout when the sheet switches between loading and loaded.
     */
    override fun render(state: CreatorBriefsStoryInsightsBottomsheetAggregatePresenter.State) {
        binding.insightsInfo.onPreDraw {
            if (state.isLoaded) {
                binding.viewsRow.count.text = NumberFormatUtil.format(state.views)
                binding.resharesRow.count.text = NumberFormatUtil.format(state.reshares)
                binding.totalReactionsRow.count.text = NumberFormatUtil.format(state.reactions)
                maybeShowTotalReactionNames(
                    state.showReactionNames,
                    state.reactions
                )
                binding.loadingSpinner.visibility = View.INVISIBLE
                binding.insightsInfo.visibility = View.VISIBLE
            } else {
                binding.loadingSpinner.visibility = View.VISIBLE
                binding.insightsInfo.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Picks one of three arrow states. With the flag off, the arrow is GONE and removed from the
     * layout. With the flag on and, say, 5 reactions, the arrow is visible and a row click pushes
     * TotalReactionRowClicked. With the flag on and 0 reactions, the arrow is INVISIBLE, keeping
     * its space so the row lines up with the clickable case.
     */
    private fun maybeShowTotalReactionNames(showReactionNames: Boolean, reactions: Int) {
        if (showReactionNames) {
            if (reactions > 0) {
                binding.totalReactionsRow.rightArrow.visibility = View.VISIBLE
                binding.totalReactionsRow.storyInsightsRow.setOnClickListener {
                    bottomsheetEventUpdater.pushUpdate(CreatorBriefsStoryInsightsBottomsheetEvent.TotalReactionRowClicked)
                }
            } else {
                binding.totalReactionsRow.rightArrow.visibility = View.INVISIBLE
            }
        } else {
            binding.totalReactionsRow.rightArrow.visibility = View.GONE
        }
    }

    private fun setUpTotalReactionsRow() {
        // Unlike the other two rows, this one shows no icon; it is hidden with GONE.
        binding.totalReactionsRow.title.text = context.getString(string.total_reactions)
        binding.totalReactionsRow.icon.visibility = View.GONE
    }

    private fun setUpViewsRow() {
        binding.viewsRow.title.text = context.getString(string.creator_briefs_story_insights_views_row)
        binding.viewsRow.icon.setImageResource(drawable.visibility)
        // The tint is applied to the drawable that setImageResource just set, so it must come
        // after that call.
        binding.viewsRow.icon.drawable.setTint(
            ContextCompat.getColor(context, color.text_alt_2)
        )
        binding.viewsRow.rightArrow.visibility = View.GONE
    }

    private fun setupResharesRow() {
        resharesRow.title.text =
            context.getString(string.creator_briefs_story_insights_reshares_row)
        resharesRow.icon.setImageResource(
            drawable.format_round_robin
        )
        resharesRow.icon.drawable.setTint(
            ContextCompat.getColor(context, color.text_alt_2)
        )
        resharesRow.rightArrow.visibility = View.GONE
    }

    /**
     * Not called from init, so until it runs the RecyclerView has no adapter or layout manager and
     * shows no items. A LinearLayoutManager with its default orientation stacks items vertically.
     */
    fun setupListView(adapterBinder: CreatorBriefsStoryInsightsListAdapterBinder) {
        recyclerView.adapter = adapterBinder.getAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
