/*
 * A no-argument callback that hands the stored cheermote image URL to the bottom-sheet listener.
 */
package tv.twitch.android.shared.bits

internal class CampaignSheetRequestAction(
    private val bottomSheetRequestedListener: (String) -> Unit,
    private val cheermoteImageUrl: String
) : () -> Unit {
    override fun invoke() {
        bottomSheetRequestedListener.invoke(cheermoteImageUrl)
    }
}
