/*
 * Builds the search input view delegate by inflating its view binding with the injected
 * LayoutInflater. The presenter registers this factory and inflates and detaches the view through
 * it.
 */
package tv.twitch.android.shared.raidable.channels.search.input

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.raidable.channels.search.input.databinding.RaidableChannelSearchInputLayoutBinding

class RaidableChannelsSearchInputViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<RaidableChannelsSearchInputViewDelegate>() {

    /**
     * The binding is inflated without a parent, so the root has no parent layout params until it
     * is attached.
     */
    override fun createViewDelegate(): RaidableChannelsSearchInputViewDelegate =
        RaidableChannelsSearchInputViewDelegate(
            binding = RaidableChannelSearchInputLayoutBinding.inflate(inflater)
        )
}
