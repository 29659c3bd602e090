/*
 * Shows an alert dialog with numeric hour and minute fields and reports the entered duration as a
 * total number of minutes. The constructor wires both fields to one change listener that enables
 * the submit button only while the total is positive, and the submit click closes the dialog
 * before calling the duration listener. Instances come only from create, which inflates the
 * content view and wraps it in a cancelable AlertDialog.
 */
package tv.twitch.android.shared.ui.elements.dialog

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.util.StringUtils
import tv.twitch.android.core.strings.R as StringsR

class DurationPickerDialog {

    private val hourInput: InputViewDelegate
    private val minuteInput: InputViewDelegate
    private val submitButton: View

    private val durationListener: (Int) -> Unit
    private val alertDialog: AlertDialog

    private constructor(alertDialog: AlertDialog, view: View, durationListener: (Int) -> Unit) {
        this.alertDialog = alertDialog
        this.durationListener = durationListener

        hourInput = InputViewDelegate(view.context, view.findViewById<View>(R.id.hours_input))
        minuteInput = InputViewDelegate(view.context, view.findViewById<View>(R.id.minutes_input))
        submitButton = view.findViewById(R.id.submit_button)

        hourInput.setLabel(StringsR.string.duration_hours)
        minuteInput.setLabel(StringsR.string.duration_minutes)
        hourInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        minuteInput.setInputType(InputType.TYPE_CLASS_NUMBER)

        // Re-checks the input on every text change of either field
        val inputChangedListener: (CharSequence) -> Unit = {
            submitButton.isEnabled = isValidInput()
        }
        hourInput.addTextChangedListener(inputChangedListener)
        minuteInput.addTextChangedListener(inputChangedListener)

        // The dialog is dismissed first, so the listener runs with the dialog already closed; the
        // total is read from the fields at click time.
        submitButton.setOnClickListener {
            dismiss()
            this.durationListener.invoke(getTimeMinutes())
        }
    }

    private fun getHoursEntered(): Int {
        // Text that does not parse, including an empty field, counts as 0.
        return StringUtils.parseInt(hourInput.text.toString()) ?: 0
    }

    private fun getMinutesEntered(): Int {
        return StringUtils.parseInt(minuteInput.text.toString()) ?: 0
    }

    private fun getTimeMinutes(): Int {
        // Example: 2 hours and 15 minutes give 2 * 60 + 15 = 135.
        return (getHoursEntered() * 60) + getMinutesEntered()
    }

    /**
     * Both fields empty give 0 minutes and disable submit; "0" hours with "5" minutes give 5 and
     * enable it.
     */
    private fun isValidInput(): Boolean {
        return getMinutesEntered() >= 0
                && getHoursEntered() >= 0
                && getTimeMinutes() > 0
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    fun show() {
        alertDialog.show()
    }

    companion object {
        fun create(
            context: Context,
            durationListener: (Int) -> Unit
        ): DurationPickerDialog {
            // Inflated without a parent because the AlertDialog hosts the view.
            val root = LayoutInflater.from(context).inflate(R.layout.duration_picker_dialog_content_view, null)
            return DurationPickerDialog(
                AlertDialog.Builder(context)
                    .setCancelable(true)
                    .setView(root)
                    .create(),
                root,
                durationListener
            )
        }
    }
}
