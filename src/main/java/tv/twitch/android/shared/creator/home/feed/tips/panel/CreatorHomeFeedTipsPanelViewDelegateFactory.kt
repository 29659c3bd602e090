/*
 * Builds the tips panel view delegate by inflating its layout binding with the injected
 * LayoutInflater. Each createViewDelegate call inflates a fresh layout with no parent, so every
 * call yields its own independent view tree.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.feed.tips.panel.databinding.CreatorHomeFeedTipsPanelLayoutBinding

class CreatorHomeFeedTipsPanelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<CreatorHomeFeedTipsPanelViewDelegate>() {
    override fun createViewDelegate(): CreatorHomeFeedTipsPanelViewDelegate {
        return CreatorHomeFeedTipsPanelViewDelegate(
            CreatorHomeFeedTipsPanelLayoutBinding.inflate(inflater)
        )
    }
}
