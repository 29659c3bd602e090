/*
 * Puts the spending info view into its default state, passing along the learn-more click listener.
 */
package tv.twitch.android.shared.bits

internal class ShowDefaultAction(
    private val learnMoreClickListener: () -> Unit
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.showDefault(learnMoreClickListener)
    }
}
