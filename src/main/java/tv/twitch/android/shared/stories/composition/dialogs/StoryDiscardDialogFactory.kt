/*
 * Builds a two-button alert dialog that asks whether to discard a story, and reports which button
 * was tapped as an event stream rather than through callbacks. Each button's handler dismisses the
 * dialog first and then pushes ConfirmClicked or CancelClicked. Callers subscribe with
 * observeDiscardDialogEventDispatcher and show whatever createDialog returns.
 */
package tv.twitch.android.shared.stories.composition.dialogs

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class StoryDiscardDialogFactory @Inject constructor(private val activity: FragmentActivity) {
    sealed class DiscardDialogEvent {


        object CancelClicked : DiscardDialogEvent()
        object ConfirmClicked : DiscardDialogEvent()
    }

    /**
     * There is one dispatcher per factory, so every dialog built by repeated createDialog calls
     * reports into the same stream.
     */
    private val discardDialogEventDispatcher = EventDispatcher<DiscardDialogEvent>()

    private fun createPrimaryButtonModel(): TwitchAlertDialogButtonModel.Default {
        return TwitchAlertDialogButtonModel.Default(activity.getText(R.string.creator_briefs_discard_dialog_confirm_button_text)) { discardDialog ->
            discardDialog.dismiss()
            discardDialogEventDispatcher.pushEvent(DiscardDialogEvent.ConfirmClicked)
        }
    }

    private fun createSecondaryButtonModel(): TwitchAlertDialogButtonModel.Default {
        return TwitchAlertDialogButtonModel.Default(activity.getString(R.string.cancel)) { discardDialog ->
            discardDialog.dismiss()
            discardDialogEventDispatcher.pushEvent(DiscardDialogEvent.CancelClicked)
        }
    }

    fun createDialog(): TwitchAlertDialog {
        return TwitchAlertDialog.create(
            activity,
            title = activity.getText(R.string.creator_briefs_discard_dialog_title),
            subtitle = activity.getText(R.string.creator_briefs_discard_dialog_description),
            primaryButtonModel = createPrimaryButtonModel(),
            secondaryButtonModel = createSecondaryButtonModel()
        )
    }

    fun observeDiscardDialogEventDispatcher(): Flowable<DiscardDialogEvent> {
        return discardDialogEventDispatcher.eventObserver()
    }
}
