package tv.twitch.android.shared.chat.banned

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter

class ComposeUnbanRequestRouter @Inject internal constructor(private val activity: FragmentActivity, private val fragmentRouter: IFragmentRouter) {

    /**
     * Opens the Unban Request dialog
     * @param channelId The id of the channel to request an unban from
     * @param initialMessage Optionally, permits textfield initialization with a custom message.
     */
    fun showComposeUnbanRequestBottomSheet(
        channelId: String,
        initialMessage: String?,
        resultListener: (ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent) -> Unit
    ) {
        val dialog = ComposeUnbanRequestDialogFragment(channelId, initialMessage)
        // The listener is attached before the dialog is shown, so no result event can arrive with
        // nobody listening.
        dialog.setOnFragmentResultListener(resultListener)
        // The tag lets the router tell whether this dialog is already showing, so a second call
        // while one is open does nothing rather than stacking a duplicate sheet.
        fragmentRouter.showDialogFragmentIfEmpty(activity, dialog, COMPOSE_UNBAN_REQUEST_DIALOG)
    }

    companion object {
        private const val COMPOSE_UNBAN_REQUEST_DIALOG = "ComposeUnbanRequestDialogFragmentTag"
    }
}
