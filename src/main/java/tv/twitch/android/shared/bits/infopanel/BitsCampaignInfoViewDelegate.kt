/*
 * Fills a Bits cheermote campaign panel from a CheermoteCampaign in one of two modes. An in-player
 * panel, built by createHiddenAndAddToContainer and bound through bindForInfoView, shows the title
 * and the details links and switches between the portrait and phone-landscape groups;
 * onConfigurationChanged repeats that switch on rotation. A bottom-sheet copy, built by
 * createForBottomSheet, hides the title and the portrait details link but adds bonus Bits
 * progress. Both modes share bindCampaign for the logo, the cheer image and the subtitle.
 */
package tv.twitch.android.shared.bits.infopanel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.NumberFormatUtil

/**
 * doesLiveInBitsInfoContainer controls all orientation switching. The bottom-sheet factory passes
 * false, so rotation there leaves both groups as they were inflated.
 */
class BitsCampaignInfoViewDelegate(
    context: Context,
    root: View,
    private val doesLiveInBitsInfoContainer: Boolean,
    private val experience: Experience = Experience.getInstance()
) : BaseViewDelegate(context, root) {

    private val title: TextView = root.findViewById(R.id.campaign_title)
    private val campaignLogo: NetworkImageWidget = root.findViewById(R.id.campaign_logo)
    private val campaignCheer: NetworkImageWidget = root.findViewById(R.id.campaign_cheer)
    private val subtitle: TextView = root.findViewById(R.id.campaign_subtitle)
    private val bonusBitsContainer: ViewGroup = root.findViewById(R.id.bonus_bits_container)
    private val bonusBitsProgressBar: ProgressBar = root.findViewById(R.id.bonus_bits_progress)
    private val bonusBitsUsed: TextView = root.findViewById(R.id.bonus_bits_used)
    private val bonusBitsTotal: TextView = root.findViewById(R.id.bonus_bits_total)
    private val detailsPortait: TextView = root.findViewById(R.id.campaign_details_portrait)
    private val detailsLandscape: TextView = root.findViewById(R.id.campaign_details_landscape)
    /**
     * drawViewsForOrientation shows one of these two groups and hides the other, and it does so
     * only in the info-container mode.
     */
    private val phoneLandscapeViewGroup: ViewGroup = root.findViewById(R.id.campaign_landscape_info_view)
    private val portraitViewGroup: ViewGroup = root.findViewById(R.id.campaign_portrait_info_view)

    /**
     * Binds bonus Bits infomation for the campaign to the right views
     */
    private fun bindBonusProgressInfo(campaign: CheermoteCampaign) {
        // The progress views are filled only when both the total and the used count are present.
        // Otherwise bonusBitsContainer is never made visible here and keeps the visibility it
        // already has.
        NullableUtils.ifNotNull(campaign.bitsTotal, campaign.bitsUsed) { bitsTotal, bitsUsed ->
            bonusBitsContainer.visibility = View.VISIBLE
            // Max is set before progress because progress is clamped to the current max. If
            // progress were set first, it would be capped by the previous max, which is 100 by
            // default. For example, 5000 total and 1200 used draws the bar at 24 percent.
            bonusBitsProgressBar.max = bitsTotal
            bonusBitsProgressBar.progress = bitsUsed
            bonusBitsTotal.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(bitsTotal, true)
            // The plural form is chosen from the raw bitsUsed count, while the number placed into
            // it is the abbreviated form.
            val bonusBitsUsedQuantityString =
                    context.resources.getQuantityString(plurals.bits_bonus_used, bitsUsed)
            bonusBitsUsed.text = String.format(
                    bonusBitsUsedQuantityString,
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(bitsUsed, false)
            )
        }
    }

    /**
     * Binds campaign general information to the right views
     */
    private fun bindCampaign(campaign: CheermoteCampaign, cheerImageUrl: String?) {
        campaignLogo.setImageURL(campaign.brandImageURL)
        campaignCheer.setImageURL(cheerImageUrl)
        // Only the first threshold is shown. An empty list leaves the subtitle hidden by the
        // visibility step below.
        val campaignThreshold = campaign.campaignThreshold.firstOrNull()
        campaignThreshold?.let {
            // matchedPercent is a fraction, so 0.25 shows as 25. toInt truncates, so 0.255 also
            // shows as 25.
            subtitle.text = String.format(context.getString(string.bits_campaign_subtitle), campaign.brandName,
                    (it.matchedPercent * 100).toInt(), it.minimumBits)
        }
        // Visibility is set on every bind, so a campaign without thresholds hides a subtitle left
        // from an earlier bind. The earlier text stays in the view.
        subtitle.visibility = if (campaignThreshold != null) View.VISIBLE else View.GONE
    }

    /**
     * Binds the "see more details" buttons of both orientations
     */
    private fun bindDetailsButtons(bottomSheetRequestedListener: () -> Unit) {
        // Only the portrait link's visibility is forced here; the landscape link's visibility is
        // not touched. Both links call the same listener.
        detailsPortait.visibility = View.VISIBLE
        detailsPortait.setOnClickListener { bottomSheetRequestedListener.invoke() }
        detailsLandscape.setOnClickListener { bottomSheetRequestedListener.invoke() }
    }

    /**
     * Binds campaign information for the bottom sheet
     */
    private fun bindForBottomSheet(campaign: CheermoteCampaign, cheerImageUrl: String?){
        // Bottom-sheet mode hides the title and the portrait details link. Unlike the info view,
        // it also binds bonus progress and never calls drawViewsForOrientation.
        title.visibility = View.GONE
        detailsPortait.visibility = View.GONE
        bindCampaign(campaign, cheerImageUrl)
        bindBonusProgressInfo(campaign)
    }

    /**
     * Set the right visibility to the campaing info views
     */
    private fun drawViewsForOrientation(isPhoneLandscape: Boolean) {
        // Without the container flag, both groups keep the visibility they were inflated with.
        if (doesLiveInBitsInfoContainer) {
            phoneLandscapeViewGroup.visibilityForBoolean(isPhoneLandscape)
            portraitViewGroup.visibilityForBoolean(!isPhoneLandscape)
        }
    }

    /**
     * Binds campaign information to the campaign views and handles
     * what the "see more details" button does
     */
    fun bindForInfoView(campaign: CheermoteCampaign, cheerImageUrl: String?, isPhoneLandscape: Boolean,
                        bottomSheetRequestedListener: () -> Unit) {
        title.visibility = View.VISIBLE
        title.text = context.getString(string.bits_campaign_title)
        bindCampaign(campaign, cheerImageUrl)
        bindDetailsButtons(bottomSheetRequestedListener)
        // Orientation is applied after the content is bound. Here the caller supplies
        // isPhoneLandscape; on later rotations onConfigurationChanged reads it from experience
        // instead.
        drawViewsForOrientation(isPhoneLandscape)
    }

    override fun onConfigurationChanged() {
        // Orientation is worked out again from Experience, not taken from the flag that was passed
        // to bindForInfoView.
        val isPhoneLandscape = experience.isPhoneAndLandscapeMode(context)
        drawViewsForOrientation(isPhoneLandscape)
    }

    companion object {

        /**
         * The view is inflated with no parent, so the root is not attached anywhere here and the
         * caller places it. The lint suppression covers that null parent.
         */
        @SuppressLint("InflateParams")
        fun createForBottomSheet(campaign: CheermoteCampaign, cheerImageUrl: String?, context: Context)
        = BitsCampaignInfoViewDelegate(context,
                LayoutInflater.from(context).inflate(R.layout.bits_campaign_info_view, null, false),
                false).apply {

            bindForBottomSheet(campaign, cheerImageUrl)
        }

        /**
         * Sets up a root view for a campaign info delegate, inflates that view into the provided container
         * view group, finally hiding the view.
         */
        fun createHiddenAndAddToContainer(context: Context, container: ViewGroup): BitsCampaignInfoViewDelegate {
            // With attachToRoot set to false, inflate returns the layout's own root with the
            // container's layout params, and the root is then added explicitly.
            val root = LayoutInflater.from(context).inflate(R.layout.bits_campaign_info_view, container, false)
            container.addView(root)
            return BitsCampaignInfoViewDelegate(context, root, true).apply {
                // hide runs during creation, so the delegate stays hidden until a caller shows it
                // after binding.
                hide()
            }
        }
    }

}
