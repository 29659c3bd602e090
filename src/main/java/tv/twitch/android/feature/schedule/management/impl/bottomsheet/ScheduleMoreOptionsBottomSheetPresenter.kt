/*
 * Drives the more-options sheet: the view delegate pushes a click event, and the presenter answers
 * by showing a confirmation alert dialog built from string resources. Only the confirming button
 * of each dialog acts. It closes the sheet through onDismissListener, dismisses the dialog, and
 * then publishes the matching result through the injected publisher. The other button only closes
 * the dialog and leaves the sheet open.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog

class ScheduleMoreOptionsBottomSheetPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val resultPublisher: FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult>
) : RxPresenter<ScheduleMoreOptionsBottomSheetPresenter.State, ScheduleMoreOptionsBottomSheetViewDelegate>() {
    /**
     * The sheet has no state of its own; its two rows only raise events.
     */
    object State : PresenterState, ViewDelegateState

    sealed class ViewEvent : ViewDelegateEvent {
        object DeleteScheduleClicked : ViewEvent()
        object VacationModeChanged : ViewEvent()
    }

    init {
        renderViewOnStateChange()
        // Subscribes once at construction, so every event pushed by an attached view opens its
        // dialog. There is no state to render beyond the single State object.
        viewEventObserver().directSubscribe { event ->
            when (event) {
                is ViewEvent.VacationModeChanged -> vacationModeChanged()
                is ViewEvent.DeleteScheduleClicked -> deleteScheduleClicked()
            }
        }
    }

    /**
     * Set by the fragment to close the sheet. While it is null, confirming still dismisses the
     * dialog and publishes the result, but the sheet stays open.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * The primary button here only closes the dialog. The secondary button, labelled with the
     * delete-schedule string and styled as an alert, is the one that confirms deletion.
     */
    private fun deleteScheduleClicked() {
        val title = activity.getString(R.string.delete_schedule)
        val desc = activity.getString(R.string.delete_schedule_desc)
        val positive = TwitchAlertDialogButtonModel.Default(
            activity.getString(R.string.delete_schedule_positive),
            clickListener = { dismissable ->
                dismissable.dismiss()
            }
        )
        // Closes the sheet first, then the dialog, and publishes last, so the result listener runs
        // after both dismiss calls have been made.
        val negative = TwitchAlertDialogButtonModel.Default(
            activity.getString(R.string.delete_schedule),
            variant = Button.Variant.ALERT,
            clickListener = { dismissable ->
                onDismissListener?.invoke()
                dismissable.dismiss()
                resultPublisher.publishResult(ScheduleMoreOptionsBottomSheetFragment.FragmentResult.DeleteScheduleClicked)
            }
        )
        TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = desc,
            primaryButtonModel = positive,
            secondaryButtonModel = negative
        ).show()
    }

    /**
     * Here confirmation is the primary button, the reverse of the delete dialog's layout, and the
     * text-styled secondary button cancels.
     */
    private fun vacationModeChanged() {
        val title = activity.getString(R.string.weekly_schedule_vacation_mode)
        val message = activity.getString(R.string.weekly_schedule_vacation_mode_message)
        // Uses the same sequence as the delete confirmation: close the sheet, dismiss the dialog,
        // then publish VacationModeClicked.
        val positiveButton = TwitchAlertDialogButtonModel.Default(
            activity.getString(R.string.sounds_good),
            clickListener = { iDismissableView ->
                onDismissListener?.invoke()
                iDismissableView.dismiss()
                resultPublisher.publishResult(ScheduleMoreOptionsBottomSheetFragment.FragmentResult.VacationModeClicked)
            }
        )
        val negativeButton = TwitchAlertDialogButtonModel.Default(
            activity.getString(R.string.cancel),
            variant = Button.Variant.TEXT,
            clickListener = { dismissable ->
                dismissable.dismiss()
            })
        TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = positiveButton,
            secondaryButtonModel = negativeButton
        ).show()
    }
}
