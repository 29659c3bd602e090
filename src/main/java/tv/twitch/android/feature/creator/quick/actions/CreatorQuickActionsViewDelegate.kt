/*
 * Wraps the inflated quick actions layout and exposes four of its child views as containers that
 * the presenter fills with sub-presenter views.
 */
package tv.twitch.android.feature.creator.quick.actions

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.quick.actions.databinding.CreatorQuickActionsLayoutBinding

class CreatorQuickActionsViewDelegate(binding: CreatorQuickActionsLayoutBinding) :
    BaseViewDelegate(binding.root) {

    /**
     * Each container is converted once, at construction. Being internal, these containers can be
     * reached only from this module, which is where the presenter uses them.
     */
    internal val editStreamInfoContainer: ViewDelegateContainer = binding.editStreamInfoContainer.toContainer()
    internal val raidChannelContainer: ViewDelegateContainer = binding.raidChannelContainer.toContainer()
    internal val shareStreamContainer: ViewDelegateContainer = binding.shareStreamContainer.toContainer()
    internal val streamMarkerContainer: ViewDelegateContainer = binding.streamMarkerContainer.toContainer()
}
