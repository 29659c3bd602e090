/*
 * Actions the campaign details view can emit: linking an account, opening inventory, browsing a
 * game's channels, or opening a marketing page.
 */
package tv.twitch.android.feature.drops.campaign.details

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class CampaignViewEvent : ViewDelegateEvent {
    data class ConnectAccount(val linkUrl: String) : CampaignViewEvent()
    object ViewInventory : CampaignViewEvent()
    data class ViewChannels(val gameName: String) : CampaignViewEvent()
    data class ViewMarketing(val url: String) : CampaignViewEvent()
}
