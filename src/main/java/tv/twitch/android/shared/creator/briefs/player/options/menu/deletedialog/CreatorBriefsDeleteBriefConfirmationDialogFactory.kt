/*
 * Builds a two-button confirmation alert for deleting a brief and exposes the confirm click as a
 * stream. Callers subscribe to observeDialogConfirmed and show the dialog from createDialog. Both
 * buttons dismiss the dialog. Only the primary button also pushes Unit onto the shared dispatcher,
 * so cancelling emits nothing.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.deletedialog

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class CreatorBriefsDeleteBriefConfirmationDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * There is one dispatcher per factory instance, shared by every dialog that createDialog
     * returns, so a subscriber receives confirmations from any of them.
     */
    private val dialogConfirmedEventDispatcher = EventDispatcher<Unit>()

    fun createDialog(): TwitchAlertDialog = TwitchAlertDialog.create(
        activity = activity,
        title = activity.getText(R.string.creator_briefs_delete_confirmation_dialog_title),
        message = activity.getText(R.string.creator_briefs_delete_confirmation_dialog_message),
        primaryButtonModel = createPrimaryButtonModel(),
        secondaryButtonModel = createSecondaryButtonModel()
    )

    fun observeDialogConfirmed(): Flowable<Unit> =
        dialogConfirmedEventDispatcher.eventObserver()

    /**
     * The dialog is dismissed before the event is pushed, so subscribers that react to the
     * confirmation run after the alert has closed.
     */
    private fun createPrimaryButtonModel() = TwitchAlertDialogButtonModel.Default(
        text = activity.getText(R.string.delete),
        variant = Button.Variant.ALERT,
        clickListener = {
            it.dismiss()
            dialogConfirmedEventDispatcher.pushEvent(Unit)
        }
    )

    private fun createSecondaryButtonModel() = TwitchAlertDialogButtonModel.Default(
        text = activity.getString(R.string.cancel),
        clickListener = { it.dismiss() }
    )
}
