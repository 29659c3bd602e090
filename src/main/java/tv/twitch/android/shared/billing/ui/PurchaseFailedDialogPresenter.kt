/*
 * Builds and shows an error dialog for purchases that could not be completed. show passes the
 * purchases to buildMessage and, if that returns a message, opens a TwitchAlertDialog. The
 * dialog's expandable text comes from buildPurchaseDetails, which lists each purchase.
 * formatDateTime and getSimpleSkuTitle format the date, time and title values inside those
 * strings.
 */
package tv.twitch.android.shared.billing.ui

import android.app.Activity
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import androidx.core.text.HtmlCompat
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.billing.models.PurchaseSkuDetails
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

/**
 * Displays an error dialog for purchases that could not be completed,
 * listing the affected purchases.
 */
class PurchaseFailedDialogPresenter @Inject constructor() {
    /**
     * Displays a dialog showing the error and the affected purchases.
     *
     * @param activity Parent activity
     * @param purchases The affected purchases; nothing is shown when it is empty.
     *
     */
    fun show(activity: Activity, purchases: Collection<PurchaseSkuDetails>) {
        // An empty collection makes buildMessage return null, so no dialog is created.
        buildMessage(activity, purchases)?.let { infoText ->
            TwitchAlertDialog.create(
                activity = activity,
                title = activity.getString(R.string.unexpected_error),
                message = infoText,
                messageGravity = Gravity.START,
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.ok_confirmation),
                    clickListener = { it.dismiss() }
                ),
                secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.more_details)
                ),
                expandedText = buildPurchaseDetails(
                    activity,
                    purchases
                )
            ).show()
        }
    }

    private fun buildMessage(
        activity: Activity,
        conflictingPurchases: Collection<PurchaseSkuDetails>
    ) = when (conflictingPurchases.size) {
        0 -> null
        1 -> {
            val purchase = conflictingPurchases.first()
            // The purchase timestamp is split into separate date and time strings, which become
            // the first two format arguments.
            val (purchaseDate, purchaseTime) = formatDateTime(
                activity,
                purchase.purchase.purchaseTime
            )
            // The resource string contains HTML markup, so it is parsed into styled text rather
            // than shown raw.
            HtmlCompat.fromHtml(
                activity.getString(
                    R.string.orphaned_purchase_single,
                    purchaseDate,
                    purchaseTime,
                    purchase.skuDetails.price
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        else -> activity.getString(R.string.orphaned_purchase_multiple)
    }

    private fun buildPurchaseDetails(
        activity: Activity,
        conflictingPurchases: Collection<PurchaseSkuDetails>
    ): CharSequence {
        // The count is passed twice: once to choose the plural form and once as that form's format
        // argument. For example, with 3 purchases the "other" form is formatted with 3.
        val header = HtmlCompat.fromHtml(
            activity.resources.getQuantityString(
                R.plurals.impacted_purchases,
                conflictingPurchases.size,
                conflictingPurchases.size
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Each line pairs the order id with a trimmed title. For two items A and B this gives
        // "A\nB\n".
        val listItems = conflictingPurchases.map {
            activity.getString(
                R.string.orphaned_purchase_item,
                it.purchase.orderId,
                getSimpleSkuTitle(it.skuDetails.title)
            )
        }.joinTo(StringBuilder(), separator = "\n", postfix = "\n")

        // TextUtils.concat keeps the spans of the HTML header, which plain string concatenation
        // would lose.
        return TextUtils.concat(header, "\n\n", listItems)
    }

    /**
     * Returns the date and time in user's medium format locale.
     */
    private fun formatDateTime(activity: Activity, timeMs: Long): Pair<String, String> {
        // Both formats follow the device's locale and, for time, its 12- or 24-hour setting.
        val dateFormat = DateFormat.getMediumDateFormat(activity)
        val timeFormat = DateFormat.getTimeFormat(activity)
        val purchaseDate = Date(timeMs)
        return Pair(dateFormat.format(purchaseDate), timeFormat.format(purchaseDate))
    }

    /**
     * Drops everything from the last "(" onward. For example, "Sub (App)" becomes "Sub " with its
     * trailing space kept. A title without "(" is returned unchanged.
     */
    private fun getSimpleSkuTitle(title: String) = title.substringBeforeLast("(")

    companion object
}
