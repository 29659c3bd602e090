/*
 * Builds the story insights banner view delegate by inflating its binding, with no parent view,
 * through a LayoutInflater taken from the injected named context, then wrapping the binding in a
 * new delegate.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryInsightsBannerBinding

class CreatorBriefsStoryInsightsBannerViewDelegateFactory @Inject constructor(
    @Named("context") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<CreatorBriefsStoryInsightsBannerViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsStoryInsightsBannerViewDelegate {
        // Each createViewDelegate call inflates a fresh binding, so delegates never share views.
        val layoutInflater = LayoutInflater.from(contextWrapper)
        val binding = StoryInsightsBannerBinding.inflate(layoutInflater)
        return CreatorBriefsStoryInsightsBannerViewDelegate(binding)
    }
}
