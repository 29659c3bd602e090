/*
 * Builds the alert dialogs used in subscription flows: confirming and reporting the cancellation
 * of a paid or gift subscription, warning about subscriptions on hold, and reporting errors. Each
 * method reads its title, message and button labels from string resources through the activity it
 * is given. It wraps the caller's click lambdas in TwitchAlertDialogButtonModel.Default and
 * returns the dialog from TwitchAlertDialog.create. Buttons built with an inline lambda only
 * dismiss the IDismissableView they receive, while buttons given a caller lambda leave any
 * dismissal to that lambda. The factory holds no fields, so calls do not depend on one another or
 * on their order.
 */
package tv.twitch.android.shared.subscriptions.dialog

import android.app.Activity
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

/**
 * Has no state and an empty injectable constructor, so one instance can be shared and each call
 * builds a new dialog from its arguments alone.
 */
class SubscriptionAlertDialogFactory @Inject constructor() {
    /**
     * Asks the user to confirm cancelling a paid subscription. The primary button runs
     * cancelSubscription, and the secondary button only closes the dialog.
     */
    fun createCancelConfirmationDialog(
        activity: Activity,
        channelDisplayName: String,
        benefitEndDate: Date,
        cancelSubscription: (IDismissableView) -> Unit
    ): TwitchAlertDialog {
        // The date is formatted in the medium style of the default locale, so its exact text
        // depends on the device settings.
        val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(benefitEndDate)
        val title = activity.getString(R.string.cancel_subscription_dialog_title)
        // The channel name and date are put into the resource string first, and only then is the
        // whole result parsed as HTML, so any markup in the resource applies around the inserted
        // values.
        val message = activity.getString(R.string.cancel_subscription_dialog_message, channelDisplayName, dateString).toHtmlSpanned()
        val cancelButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.cancel_subscription),
            clickListener = cancelSubscription
        )
        val dismissButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.do_not_cancel),
            clickListener = { dialog -> dialog.dismiss() }
        )

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = cancelButtonModel,
            secondaryButtonModel = dismissButtonModel
        )
    }

    /**
     * Gift version of the cancel confirmation. It takes no date, and its message is plain text
     * rather than HTML-spanned.
     */
    fun createCancelGiftConfirmationDialog(
        activity: Activity,
        channelDisplayName: String,
        cancelSubscription: (IDismissableView) -> Unit
    ): TwitchAlertDialog {
        val title = activity.getString(R.string.dialog_confirm_disable_gift_subscription_title)
        val message = activity.getString(
            R.string.dialog_confirm_disable_gift_subscription_body,
            channelDisplayName
        )
        val cancelButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.disable_gift_subscription),
            clickListener = cancelSubscription
        )
        val dismissButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.cancel),
            clickListener = { dialog -> dialog.dismiss() }
        )

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = cancelButtonModel,
            secondaryButtonModel = dismissButtonModel
        )
    }

    /**
     * Shown after a cancellation succeeds. It offers an OK button and a "didn't mean to cancel"
     * button, with extra detail text that repeats the cancellation date.
     */
    fun createCanceledSuccessDialog(
        activity: Activity,
        channelDisplayName: String,
        cancelDate: Date?,
        confirmClickListener: (IDismissableView) -> Unit,
        didntCancelClickListener: ((IDismissableView) -> Unit)? = null
    ): TwitchAlertDialog {
        // One formatted string feeds both the message and the expanded text, so both show the date
        // the same way.
        val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(cancelDate)

        val title = activity.getString(R.string.subscription_canceled)
        val message = activity.getString(
            R.string.subscription_canceled_message,
            channelDisplayName,
            dateString
        ).toHtmlSpanned()
        val confirmButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.ok_confirmation),
            clickListener = confirmClickListener
        )
        // didntCancelClickListener defaults to null and is passed to the model as it is. What the
        // button does without a listener is decided by TwitchAlertDialogButtonModel, not here.
        val dismissButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.didnt_mean_to_cancel),
            clickListener = didntCancelClickListener
        )

        // expandedText is passed only in this method. It carries the longer explanation built from
        // the same dateString.
        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = confirmButtonModel,
            secondaryButtonModel = dismissButtonModel,
            expandedText = activity.getString(R.string.didnt_mean_to_cancel_details, dateString).toHtmlSpanned()
        )
    }

    /**
     * Gift version of the success dialog. It has a single confirm button, so it has no secondary
     * action.
     */
    fun createGiftCanceledSuccessDialog(
        activity: Activity,
        channelDisplayName: String,
        confirmClickListener: (IDismissableView) -> Unit
    ): TwitchAlertDialog {
        val title = activity.getString(R.string.dialog_success_disable_gift_subscription_title)
        val message = activity.getString(
            R.string.dialog_success_disable_gift_subscription_body,
            channelDisplayName,
        )
        val confirmButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.ok_confirmation),
            clickListener = confirmClickListener
        )

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = confirmButtonModel
        )
    }

    /**
     * Reports that a gift cannot be made. The button label comes from the platform's
     * android.R.string.ok rather than the app's string module, and clicking it only dismisses.
     */
    fun createIneligibleGiftDialog(activity: FragmentActivity): TwitchAlertDialog {
        val title = activity.getString(R.string.unexpected_error)
        val message = activity.getString(R.string.sub_gift_error_uneligible)

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(android.R.string.ok),
                clickListener = { dialog ->
                    dialog.dismiss()
                }
            )
        )
    }

    /**
     * Warns that several subscriptions are on hold. onHoldCount is passed as a format argument of
     * the body string, for example a count of 3 fills that string's number placeholder.
     */
    fun createMultipleOnHoldDialog(
        activity: FragmentActivity,
        onHoldCount: Int,
        confirmClickListener: (IDismissableView) -> Unit,
        dismissClickListener: (IDismissableView) -> Unit
    ): TwitchAlertDialog {
        val title = activity.getString(R.string.account_hold_dialog_title)
        val message = activity.getString(R.string.account_hold_dialog_multiple_body, onHoldCount)
        val confirmButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.account_hold_update_payment),
            clickListener = confirmClickListener
        )
        val cancelButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.dismiss_talkback),
            clickListener = dismissClickListener
        )

        // Both hold dialogs pass cancelable = false, while the other dialogs here leave that
        // parameter at create's default.
        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = confirmButtonModel,
            secondaryButtonModel = cancelButtonModel,
            cancelable = false
        )
    }

    /**
     * Single-hold version of the warning. It names the channel instead of giving a count, and its
     * body is built with annotated spans instead of plain formatting.
     */
    fun createSingleOnHoldDialog(
        activity: FragmentActivity,
        channelDisplayName: String,
        confirmClickListener: (IDismissableView) -> Unit,
        dismissClickListener: (IDismissableView) -> Unit
    ): TwitchAlertDialog {
        // The map asks for Bold styling on the part of the resource annotated "channel-name", and
        // channelDisplayName is given as the format argument for the string.
        val message = AnnotationSpanHelper(activity).createAnnotatedSpannable(R.string.account_hold_dialog_single_body,
            mapOf(
                "channel-name" to AnnotationSpanArgType.Bold
            ),
            channelDisplayName
        )
        val title = activity.getString(R.string.account_hold_dialog_title)
        val confirmButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.account_hold_update_payment),
            clickListener = confirmClickListener
        )
        val cancelButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.dismiss_talkback),
            clickListener = dismissClickListener
        )

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = confirmButtonModel,
            secondaryButtonModel = cancelButtonModel,
            cancelable = false
        )
    }

    /**
     * Generic purchase error. The message is HTML-spanned like the cancellation messages, and the
     * only button dismisses the dialog.
     */
    fun createUnexpectedErrorDialog(activity: FragmentActivity): TwitchAlertDialog {
        val message = activity.getString(R.string.unexpected_error_purchase).toHtmlSpanned()
        val title = activity.getString(R.string.unexpected_error)
        val confirmButtonModel = TwitchAlertDialogButtonModel.Default(
            text = activity.getString(R.string.ok_confirmation),
            clickListener = { it.dismiss() }
        )

        return TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = confirmButtonModel
        )
    }
}
