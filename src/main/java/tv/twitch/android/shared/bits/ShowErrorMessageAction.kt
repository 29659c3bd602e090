/*
 * Sets one stored error string as the error message on the given spending info view.
 */
package tv.twitch.android.shared.bits

internal class ShowErrorMessageAction(
    private val error: String
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.setErrorMessage(error)
    }
}
