/*
 * Builds the actions panel view delegate by inflating its view binding with the injected
 * LayoutInflater and no parent, so each createViewDelegate call yields a new view hierarchy.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.feed.actions.panel.databinding.CreatorHomeFeedActionsPanelLayoutBinding

class CreatorHomeFeedActionsPanelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorHomeFeedActionsPanelViewDelegate>() {

    override fun createViewDelegate(): CreatorHomeFeedActionsPanelViewDelegate {
        return CreatorHomeFeedActionsPanelViewDelegate(
            CreatorHomeFeedActionsPanelLayoutBinding.inflate(inflater)
        )
    }
}
