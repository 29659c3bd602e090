/*
 * Creates the bottom sheet view delegate. It inflates a fresh layout binding with the injected
 * LayoutInflater and pairs it with a bottom sheet behavior delegate from the provider. The
 * presenter reads that paired behavior delegate to register the sheet and to place its content
 * view in the extra view container.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBottomsheetBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegateProvider

class CreatorBriefsStoryInsightsBottomsheetViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val bottomSheetBehaviorViewDelegateProvider: BottomSheetBehaviorViewDelegateProvider
) : ViewDelegateFactory<CreatorBriefsStoryInsightsBottomsheetViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsStoryInsightsBottomsheetViewDelegate {
        val binding = StoryInsightsBottomsheetBinding.inflate(inflater)
        // The provider is asked for a new behavior delegate on each call, alongside the new
        // binding.
        val bottomSheetViewDelegate = bottomSheetBehaviorViewDelegateProvider.provide()

        return CreatorBriefsStoryInsightsBottomsheetViewDelegate(binding, bottomSheetViewDelegate)
    }
}
