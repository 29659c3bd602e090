/*
 * Shows the title and about icon on the spending info view, wiring in the stored icon click
 * listener.
 */
package tv.twitch.android.shared.bits

internal class ShowTitleAndAboutIconAction(
    private val aboutIconClickListener: () -> Unit
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.showTitleAndAboutIcon(aboutIconClickListener)
    }
}
