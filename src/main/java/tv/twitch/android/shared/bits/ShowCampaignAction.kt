/*
 * Binds a cheermote campaign to the campaign info view it is invoked with. The phone-and-landscape
 * flag is read at invoke time from that view's own context. The bottom-sheet callback is wrapped
 * so that a tap forwards the same image URL the view was bound with.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.shared.bits.infopanel.BitsCampaignInfoViewDelegate

internal class ShowCampaignAction(
    private val campaign: CheermoteCampaign,
    private val cheermoteImageUrl: String,
    private val bitsViewDelegate: BitsViewDelegate,
    private val bottomSheetRequestedListener: (String) -> Unit
) : (BitsCampaignInfoViewDelegate) -> Unit {
    override fun invoke(campaignInfoViewDelegate: BitsCampaignInfoViewDelegate) {
        campaignInfoViewDelegate.bindForInfoView(
            campaign,
            cheermoteImageUrl,
            bitsViewDelegate.experience.isPhoneAndLandscapeMode(campaignInfoViewDelegate.context),
            CampaignSheetRequestAction(bottomSheetRequestedListener, cheermoteImageUrl)
        )
    }
}
