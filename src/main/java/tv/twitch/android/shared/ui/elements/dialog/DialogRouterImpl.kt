/*
 * Implements the dialog router by building and immediately showing a dialog for each request.
 * Plain alerts, notices and the time and date pickers use platform dialogs directly, while
 * selection lists, duration entry and styled alerts are handed to SelectionAlertDialog,
 * DurationPickerDialog and TwitchAlertDialog. The class holds no state, so each call is
 * independent and results reach the caller only through the callbacks it passes in.
 */
package tv.twitch.android.shared.ui.elements.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter

class DialogRouterImpl @Inject constructor() : DialogRouter {

    override fun showSelectionDialog(
        context: Context,
        titleResId: Int,
        optionsListResId: Int,
        onOptionSelected: (Int) -> Unit
    ) {
        // The callback receives the index of the chosen entry within the options array resource.
        SelectionAlertDialog.create(context, titleResId, optionsListResId, onOptionSelected).show()
    }

    override fun showAlertDialog(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String,
        positiveOption: String,
        negativeOption: String,
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        // A null title becomes an empty string. The dismiss listener is attached to the dialog
        // that show returns, so it is set only after the dialog is already on screen.
        AlertDialog.Builder(context)
            .setTitle(title.orEmpty())
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positiveOption, positiveClickListener)
            .setNegativeButton(negativeOption, negativeClickListener)
            .show()
            .setOnDismissListener(dismissListener)
    }

    override fun showTwitchAlertDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveButton: TwitchAlertDialogButtonModel?,
        negativeButton: TwitchAlertDialogButtonModel.Default?,
        onDismiss: (() -> Unit)?,
        cancelable: Boolean,
        onCancelListener: (() -> Unit)?,
        extraBodyView: View?
    ) {
        // Arguments are passed by name, mapping the router's positive and negative buttons onto
        // the primary and secondary button models and onCancelListener onto onCancel.
        TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = message,
            primaryButtonModel = positiveButton,
            secondaryButtonModel = negativeButton,
            cancelable = cancelable,
            onDismiss = onDismiss,
            onCancel = onCancelListener,
            extraBodyView = extraBodyView
        ).show()
    }

    override fun showTimePickerDialog(
        context: Context,
        onTimeSelected: (Int, Int) -> Unit
    ) {
        // The picker opens at the current local time from a fresh Calendar, in 12-hour mode
        // because the last argument is false; the callback still gets the hour as 0 to 23 plus the
        // minute.
        val calendar = Calendar.getInstance()

        TimePickerDialog(
            context,
            R.style.DatePickerDialog,
            { _: TimePicker?, hour: Int, minute: Int -> onTimeSelected(hour, minute) },
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            false
        ).show()
    }

    override fun showDatePickerDialog(
        context: Context,
        onDateSelected: (Int, Int, Int) -> Unit
    ) {
        // The picker starts on today's date; month follows Calendar's zero-based numbering in both
        // the initial value and the callback, so March arrives as 2.
        val calendar = Calendar.getInstance()

        DatePickerDialog(
            context,
            R.style.DatePickerDialog,
            { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int -> onDateSelected(year, month, dayOfMonth) },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).show()
    }

    override fun showDurationPickerDialog(
        context: Context,
        onDurationSelectedMinutes: (Int) -> Unit
    ) {
        // The callback receives the total in minutes, so 1 hour and 30 minutes arrive as 90.
        DurationPickerDialog.create(context, onDurationSelectedMinutes).show()
    }

    override fun showNoticeDialog(
        activity: FragmentActivity,
        cancelable: Boolean,
        message: String,
        buttonOption: String,
        onDismiss: DialogInterface.OnClickListener?
    ) {
        // The neutral button's listener is the only callback; closing the dialog by back press or
        // outside tap when cancelable does not invoke it.
        AlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setMessage(message)
            .setNeutralButton(buttonOption, onDismiss)
            .show()
    }
}
