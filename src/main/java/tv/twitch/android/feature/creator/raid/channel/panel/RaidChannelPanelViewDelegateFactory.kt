/*
 * Builds the raid channel panel view delegate by inflating a new layout binding with the injected
 * LayoutInflater on each call.
 */
package tv.twitch.android.feature.creator.raid.channel.panel

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.raid.channel.panel.databinding.RaidChannelPanelLayoutBinding

class RaidChannelPanelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<RaidChannelPanelViewDelegate>() {

    override fun createViewDelegate(): RaidChannelPanelViewDelegate {
        // Inflated without a parent, so the root's XML layout params are not applied here.
        val binding = RaidChannelPanelLayoutBinding.inflate(inflater)
        return RaidChannelPanelViewDelegate(binding)
    }
}
