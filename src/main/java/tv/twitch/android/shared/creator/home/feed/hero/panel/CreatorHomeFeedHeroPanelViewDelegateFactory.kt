/*
 * Builds hero panel view delegates by inflating the generated layout binding with the injected
 * LayoutInflater, so each createViewDelegate call gets a new binding and a new delegate.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.feed.hero.panel.databinding.CreatorHomeFeedHeroPanelLayoutBinding

class CreatorHomeFeedHeroPanelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorHomeFeedHeroPanelViewDelegate>() {
    override fun createViewDelegate() = CreatorHomeFeedHeroPanelViewDelegate(
        CreatorHomeFeedHeroPanelLayoutBinding.inflate(inflater)
    )
}
