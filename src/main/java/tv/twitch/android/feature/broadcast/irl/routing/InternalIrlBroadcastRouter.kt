/*
 * Sends the IRL broadcast screen's actions to other screens and dialogs, all shown through the one
 * injected activity. Ending the flow simply finishes that activity. Stream info and phone settings
 * open through shared routers, with the screen name passed along. Phone verification and
 * end-stream confirmation appear as dialogs whose outcomes are handled by callbacks from the
 * caller.
 */
package tv.twitch.android.feature.broadcast.irl.routing

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.creator.broadcast.stream.key.StreamKeyErrorDialogHelper
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.stream.info.StreamInfoRouter

class InternalIrlBroadcastRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val channelInfo: ChannelInfo,
    private val dialogRouter: DialogRouter,
    @Named("screen_name") private val screenName: String,
    private val contextName: String?,
    private val settingsRouter: SettingsRouter,
    private val streamInfoRouter: StreamInfoRouter,
    private val streamKeyErrorDialogHelper: StreamKeyErrorDialogHelper
) {
    fun exitIrlBroadcasting() {
        // Finishing the host activity is the whole exit step; nothing else is released here.
        activity.finish()
    }

    fun routeToEditStreamInfo() {
        // Passes the screen name together with a fixed true flag and the "action_overflow" label;
        // what those positional values mean is defined by StreamInfoRouter.
        streamInfoRouter.showStreamInfo(
            activity,
            channelInfo,
            screenName,
            true,
            "action_overflow"
        )
    }

    fun routeToPhoneVerification() {
        // contextName may be null and is forwarded unchanged.
        settingsRouter.showSettings(
            activity = activity,
            destination = SettingsDestination.PhoneNumberSettings,
            entryPoint = screenName,
            context = contextName
        )
    }

    fun showDialogForPhoneVerification(onActionClickListener: (IDismissableView) -> Unit) {
        // The dismiss listener is empty, so only the action click reaches the caller, which
        // receives the dialog so it can close it.
        streamKeyErrorDialogHelper.showDialogForStreamKeyError(
            activity = activity,
            errorType = StreamKeyErrorType.PhoneVerificationRequired,
            onActionClickListener = onActionClickListener,
            onDismissListener = {}
        )
    }

    fun showStreamEndConfirmationDialog(successCallback: () -> Unit) {
        // Only the confirm button runs successCallback, and it does so before closing the dialog;
        // cancel, back or an outside tap (cancelable) just close it without calling back.
        dialogRouter.showTwitchAlertDialog(
            activity = activity,
            title = activity.getString(R.string.end_stream),
            message = activity.getString(R.string.end_stream_confirmation_dialog_message),
            positiveButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.end_stream),
                clickListener = {
                    successCallback.invoke()
                    it.dismiss()
                }
            ),
            negativeButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.cancel),
                clickListener = {
                    it.dismiss()
                }
            ),
            cancelable = true
        )
    }
}
