/*
 * Holds two extension helpers for the sign-up UI. One sets up a consent checkbox whose label is
 * HTML with tappable links. The other builds and shows a dialog asking the user to confirm a phone
 * number. Neither keeps any state; results reach the caller only through the lambdas passed in.
 */
package tv.twitch.android.login

import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.toHtmlSpanned

object SignUpUtils {

    /**
     * The label is parsed from an HTML string resource. Its links are rewritten by spanHelper only
     * when the view's context is a FragmentActivity; otherwise the spans stay as parsed.
     * LinkMovementMethod is needed for taps on those spans to be delivered. The listener drops the
     * CompoundButton argument and forwards only the checked state.
     */
    fun CheckBox.configureKftcCheckbox(@StringRes textResId: Int, spanHelper: ISpanHelper, isVisible: Boolean, onCheckedChanged: (Boolean) -> Unit) {
        text = Html.fromHtml(context.getString(textResId))
        (context as? FragmentActivity)?.let { spanHelper.replaceClickableSpansWithTwitchURLSpans(it, this) }
        movementMethod = LinkMovementMethod.getInstance()
        visibilityForBoolean(isVisible)
        setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(isChecked) }
    }

    /**
     * Each callback receives the dialog as an IDismissableView, so the caller can dismiss it.
     */
    internal fun DialogRouter.showPhoneVerificationDialog(
        activity: FragmentActivity,
        phoneNumber: String,
        positiveButtonClicked: (dismissableView: IDismissableView) -> Unit,
        secondaryButtonClicked: (dismissableView: IDismissableView) -> Unit,
    ) {
        val alertTitle = activity.getString(R.string.confirm_your_number)
        // The number is formatted before being put into the string resource. The result is then
        // turned into spanned text, so the resource's HTML markup is rendered.
        val alertMessage =
            activity.getString(R.string.confirm_number_description_body, PhoneNumberUtils.formatNumber(phoneNumber)).toHtmlSpanned()
        val positiveButtonText = activity.getString(R.string.confirm)
        val positiveButton = TwitchAlertDialogButtonModel.Default(positiveButtonText, clickListener = positiveButtonClicked)
        val negativeButtonText = activity.getString(R.string.cancel)
        val negativeButton = TwitchAlertDialogButtonModel.Default(negativeButtonText, clickListener = secondaryButtonClicked)
        val bodyText = activity.getString(R.string.confirm_number_description_subtext)

        // TextUtils.concat joins the message and subtext with a blank line and keeps the spans of
        // the HTML message. Plain string concatenation would lose that styling.
        showTwitchAlertDialog(
            activity,
            title = alertTitle,
            message = TextUtils.concat(alertMessage, "\n\n", bodyText),
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            cancelable = true
        )
    }
}
