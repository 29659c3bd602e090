/*
 * Builds the card's view delegate. createViewDelegate inflates the generated layout binding with
 * the injected LayoutInflater and wraps it in a new delegate. The presenter registers this factory
 * with itself and calls inflate() from show() to force the view to be created.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.feed.actions.panel.databinding.CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding

class CreatorHomeFeedActionsPanelAboutMeCardViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorHomeFeedActionsPanelAboutMeCardViewDelegate>() {
    override fun createViewDelegate(): CreatorHomeFeedActionsPanelAboutMeCardViewDelegate {
        val binding = CreatorHomeFeedActionsPanelAboutMeCardLayoutBinding.inflate(inflater)
        return CreatorHomeFeedActionsPanelAboutMeCardViewDelegate(binding)
    }
}
