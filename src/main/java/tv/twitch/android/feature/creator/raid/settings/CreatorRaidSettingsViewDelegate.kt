/*
 * Wraps the raid settings layout root as an RxViewDelegate for the settings presenter.
 */
package tv.twitch.android.feature.creator.raid.settings

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.raid.settings.databinding.FragmentRaidSettingsWithOptionsBinding

class CreatorRaidSettingsViewDelegate(
    binding: FragmentRaidSettingsWithOptionsBinding
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {

    /**
     * Renders nothing, so every state leaves the views as they were inflated.
     */
    override fun render(state: ViewDelegateState) {
    }
}
