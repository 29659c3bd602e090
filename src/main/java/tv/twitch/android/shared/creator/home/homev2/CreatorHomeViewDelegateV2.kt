/*
 * Wraps the inflated home layout and exposes seven of its child views as ViewDelegateContainer
 * slots, one per screen section. CreatorHomePresenterV2.attach() hands each slot to a
 * sub-presenter, which then controls what is shown inside it.
 */
package tv.twitch.android.shared.creator.home.homev2

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeFragmentV2Binding

class CreatorHomeViewDelegateV2(binding: CreatorHomeFragmentV2Binding) : BaseViewDelegate(binding.root) {

    /**
     * The containers are built once at construction and are internal, so only code in this module
     * can fill them.
     */
    internal val streamStats: ViewDelegateContainer = binding.streamStatsContainer.toContainer()
    internal val creatorCallouts: ViewDelegateContainer = binding.creatorCalloutsContainer.toContainer()
    internal val streamPreview: ViewDelegateContainer = binding.streamPreviewContainer.toContainer()
    internal val actionsPanel: ViewDelegateContainer = binding.creatorHomeFeedActionsPanel.toContainer()
    internal val heroPanel: ViewDelegateContainer = binding.creatorHomeFeedHeroPanel.toContainer()
    internal val shortcutsPanel: ViewDelegateContainer = binding.creatorHomeFeedShortcutsPanel.toContainer()
    internal val tipsPanel: ViewDelegateContainer = binding.creatorHomeFeedTipsPanel.toContainer()
}
