/*
 * Holds the bottom sheet's layout binding and its bottom sheet behavior delegate, and exposes the
 * two pane containers to the presenter. render switches panes by visibility: for each state
 * exactly one of the aggregate and breakdown containers is visible. The hidden container is GONE,
 * so it takes no layout space.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet

import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CreatorBriefsStoryInsightsBottomsheetViewDelegate @Inject constructor(
    private val binding: StoryInsightsBottomsheetBinding,
    internal val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
) : RxViewDelegate<CreatorBriefsStoryInsightsBottomsheetPresenter.State, ViewDelegateEvent>(binding.root) {
    /**
     * Each container is wrapped once per delegate, and the presenter passes these to the aggregate
     * and breakdown child presenters in attach.
     */
    internal val aggregateContainer: ViewDelegateContainer = binding.aggregateContainer.toContainer()
    internal val breakdownContainer: ViewDelegateContainer = binding.breakdownContainer.toContainer()

    /**
     * The when is exhaustive over the sealed State, so any new state needs its own branch here.
     */
    override fun render(state: CreatorBriefsStoryInsightsBottomsheetPresenter.State) {
        when (state) {
            CreatorBriefsStoryInsightsBottomsheetPresenter.State.Aggregate -> {
                binding.aggregateContainer.visibility = View.VISIBLE
                binding.breakdownContainer.visibility = View.GONE
            }

            CreatorBriefsStoryInsightsBottomsheetPresenter.State.Breakdown -> {
                binding.aggregateContainer.visibility = View.GONE
                binding.breakdownContainer.visibility = View.VISIBLE
            }
        }
    }
}
