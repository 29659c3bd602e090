/*
 * Builds the alert dialogs for Turbo errors and cancellation: an unexpected-error notice with a
 * help link, a prompt that confirms before cancelling, and a cancelled notice. Each method formats
 * a localized message through the annotation span helper, which styles named annotations in the
 * string resource as bold or as a link. It then passes the title, message and button models to
 * TwitchAlertDialog.create. Callers supply the click behaviour, and the factory holds no state
 * beyond the injected helper.
 */
package tv.twitch.android.shared.turbo

import android.app.Activity
import android.text.Spannable
import androidx.fragment.app.FragmentActivity
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.toHtmlSpanned

class TurboAlertDialogFactory @Inject constructor(
    private val annotationSpanHelper: AnnotationSpanHelper,
) {
    /**
     * The help_url annotation in the message becomes a link whose click runs
     * onHelpUrlClickListener. The OK button only dismisses the dialog.
     */
    fun createUnexpectedErrorDialog(activity: FragmentActivity, onHelpUrlClickListener: () -> Unit): TwitchAlertDialog {
        val htmlAnnotatedSpannable: Spannable = annotationSpanHelper.createAnnotatedSpannable(R.string.turbo_unexpected_error_purchase,
                mapOf("help_url" to AnnotationSpanArgType.URLSpan(onHelpUrlClickListener)))

        return TwitchAlertDialog.create(activity = activity,
                title = activity.getString(R.string.unexpected_error),
                message = htmlAnnotatedSpannable,
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(activity.getString(R.string.ok_confirmation)) { viewDelegate -> viewDelegate.dismiss() }
        )
    }

    fun createCancelConfirmationDialog(activity: Activity,
                                       benefitEndDate: Date,
                                       cancelSubscription: (IDismissableView) -> Unit): TwitchAlertDialog {
        // The medium style follows the default locale's pattern, so the date text differs by
        // device language.
        val endDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(benefitEndDate)
        // endDate is passed as an argument for the resource string, and the end_date annotation is
        // styled bold.
        val htmlAnnotatedSpannable = annotationSpanHelper.createAnnotatedSpannable(
                R.string.turbo_cancel_subscription_dialog_message,
                mapOf("end_date" to AnnotationSpanArgType.Bold),
                endDate)
        return TwitchAlertDialog.create(activity = activity,
                title = activity.getString(R.string.cancel_subscription_dialog_title),
                message = htmlAnnotatedSpannable,
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(activity.getString(R.string.cancel_subscription), clickListener = cancelSubscription),
                secondaryButtonModel = TwitchAlertDialogButtonModel.Default(activity.getString(R.string.do_not_cancel)) { it.dismiss() },
        )
    }

    /**
     * Used after a cancel succeeds. The formatted end date appears both in the message and in the
     * expandable details text.
     */
    fun createCanceledSuccessDialog(activity: Activity,
                                    benefitEndDate: Date,
                                    confirmClickListener: (IDismissableView) -> Unit,
                                    cancelDidNotMeanToClickListener: ((IDismissableView) -> Unit)?): TwitchAlertDialog {
        val endDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(benefitEndDate)
        val htmlAnnotatedSpannable = annotationSpanHelper.createAnnotatedSpannable(
                R.string.turbo_subscription_canceled_message,
                mapOf("end_date" to AnnotationSpanArgType.Bold),
                endDate)
        return TwitchAlertDialog.create(activity = activity,
                title = activity.getString(R.string.subscription_canceled),
                message = htmlAnnotatedSpannable,
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                        text = activity.getString(R.string.ok_confirmation),
                        clickListener = confirmClickListener,
                ),
                secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                        text = activity.getString(R.string.didnt_mean_to_cancel),
                        clickListener = cancelDidNotMeanToClickListener
                ),
                expandedText = activity.getString(R.string.didnt_mean_to_cancel_details, endDate).toHtmlSpanned()
        )
    }
}
