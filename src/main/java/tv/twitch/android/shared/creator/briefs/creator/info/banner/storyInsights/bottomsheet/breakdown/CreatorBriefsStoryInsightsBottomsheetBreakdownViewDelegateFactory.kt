/*
 * Builds the breakdown view delegate by inflating its view binding with the injected
 * LayoutInflater and wrapping it. Each createViewDelegate call inflates a new binding, so every
 * delegate owns its own view tree.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetBreakdownBinding

class CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate {
        // Inflated without a parent, so the root view has no parent layout params until it is
        // attached.
        val binding = StoryInsightsBottomsheetBreakdownBinding.inflate(inflater)
        return CreatorBriefsStoryInsightsBottomsheetBreakdownViewDelegate(binding)
    }
}
