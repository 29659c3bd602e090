/*
 * Builds the delete-clip confirmation alert on the injected activity and exposes confirmations as
 * a Flowable. Pressing Delete dismisses the dialog and then pushes Unit through a dispatcher owned
 * by this factory, so every dialog it creates feeds the same stream; Cancel only dismisses.
 */
package tv.twitch.android.shared.clip.manager.actions.delete

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class DeleteClipConfirmationDialogFactory @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * Shared by every dialog this instance creates and by every caller of observeDialogConfirmed.
     */
    private val dialogConfirmedEventDispatcher = EventDispatcher<Unit>()

    private fun createPrimaryButtonModel() = TwitchAlertDialogButtonModel.Default(
        activity.getText(R.string.delete),
        Button.Variant.ALERT,
        {
            it.dismiss()
            // This push is the only place confirmation events come from.
            dialogConfirmedEventDispatcher.pushEvent(Unit)
        }
    )

    private fun createSecondaryButtonModel() = TwitchAlertDialogButtonModel.Default(
        activity.getString(R.string.cancel)
    ) { it.dismiss() }

    /**
     * Each call builds new button models, but their Delete actions all push to the same
     * dispatcher.
     */
    fun createDialog() : TwitchAlertDialog {
        return TwitchAlertDialog.create(
            activity,
            title = activity.getText(R.string.delete_clip_confirmation_dialog_title),
            message = activity.getText(R.string.delete_clip_confirmation_dialog_message),
            primaryButtonModel = createPrimaryButtonModel(),
            secondaryButtonModel = createSecondaryButtonModel()
        )
    }

    fun observeDialogConfirmed(): Flowable<Unit> {
        return dialogConfirmedEventDispatcher.eventObserver()
    }
}
