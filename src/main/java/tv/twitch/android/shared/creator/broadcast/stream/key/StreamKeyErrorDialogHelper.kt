/*
 * Shows a non-cancelable alert explaining why a stream could not start. The body text and the
 * label of the single button are chosen from the StreamKeyErrorType. showDialogForStreamKeyError
 * is the entry point: it sets the title, gets the body from getDialogMessage and wraps the
 * caller's click listener in a button model labelled by getPrimaryActionLabel. For Generic errors,
 * StreamKeyErrorParser writes the link strings into the message as plain text.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key

import android.content.Context
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType

class StreamKeyErrorDialogHelper @Inject constructor(
    private val dialogRouter: DialogRouter,
    private val streamKeyErrorParser: StreamKeyErrorParser
) {
    private fun getDialogMessage(context: Context, errorType: StreamKeyErrorType) : String {
        // The when has no else branch, so a new StreamKeyErrorType case will not compile until it
        // is given a message here and a label below.
        return when(errorType) {
            is StreamKeyErrorType.Generic -> streamKeyErrorParser.getErrorMessageWithLinks(
                errorType.localizedMessage,
                errorType.links
            )
            StreamKeyErrorType.PhoneVerificationRequired -> context.getString(R.string.broadcast_verify_phone_body)
            StreamKeyErrorType.TwoFactorDisabled -> context.getString(R.string.setup_two_factor_auth_description)
        }
    }

    private fun getPrimaryActionLabel(context: Context, errorType: StreamKeyErrorType) : String {
        return when(errorType) {
            is StreamKeyErrorType.Generic -> context.getString(R.string.cancel)
            StreamKeyErrorType.PhoneVerificationRequired -> context.getString(R.string.broadcast_verify_phone_confirm)
            StreamKeyErrorType.TwoFactorDisabled -> context.getString(R.string.enable_two_factor_authentication_dialog_action)
        }
    }

    private fun onPrimaryActionClicked(activity: FragmentActivity, errorType: StreamKeyErrorType ,onPrimaryActionClicked: (IDismissableView) -> Unit) =
        TwitchAlertDialogButtonModel.Default(getPrimaryActionLabel(activity, errorType), clickListener = onPrimaryActionClicked)

    fun showDialogForStreamKeyError(activity: FragmentActivity, errorType: StreamKeyErrorType, onActionClickListener: (IDismissableView) -> Unit, onDismissListener: () -> Unit) {
        dialogRouter.showTwitchAlertDialog(
            activity = activity,
            title = activity.getString(R.string.stream_start_error),
            message = getDialogMessage(activity, errorType),
            positiveButton = onPrimaryActionClicked(activity, errorType, onActionClickListener),
            cancelable = false,
            onDismiss = onDismissListener
        )
    }
}
