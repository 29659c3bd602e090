/*
 * Builds the raid quick-action view delegate by inflating its view binding with the injected
 * LayoutInflater and wrapping it.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.quick.action.raid.channel.databinding.CreatorQuickActionRaidChannelBinding

class CreatorQuickActionRaidChannelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorQuickActionRaidChannelViewDelegate>() {

    override fun createViewDelegate(): CreatorQuickActionRaidChannelViewDelegate {
        // Each call inflates a fresh binding, so each returned delegate owns its own view
        // hierarchy.
        return CreatorQuickActionRaidChannelViewDelegate(CreatorQuickActionRaidChannelBinding.inflate(inflater))
    }
}
