/*
 * Builds the aggregate bottom-sheet view delegate for the view-factory layer, inflating a new
 * StoryInsightsBottomsheetAggregateBinding from the injected LayoutInflater on each call.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.aggregate

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetAggregateBinding
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent

class CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val bottomsheetEventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
) : ViewDelegateFactory<CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate>() {
    /**
     * Each call yields a separate view hierarchy, but every delegate receives the same injected
     * DataUpdater, so reaction-row clicks from any of them reach the same event stream.
     */
    override fun createViewDelegate(): CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate =
        CreatorBriefsStoryInsightsBottomsheetAggregateViewDelegate(
            binding = StoryInsightsBottomsheetAggregateBinding.inflate(inflater),
            bottomsheetEventUpdater = bottomsheetEventUpdater
        )
}
