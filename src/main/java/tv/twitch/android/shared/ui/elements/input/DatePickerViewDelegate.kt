/*
 * Wraps a date picker layout with a done button, forwarding date changes and done clicks to one
 * optional listener. The picker opens five years before today and cannot go past the current
 * moment unless setMaxDate changes that limit.
 */
package tv.twitch.android.shared.ui.elements.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import java.util.Calendar
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.R

class DatePickerViewDelegate(context: Context, private val root: View) : BaseViewDelegate(context, root) {
    val datePicker: DatePicker = root.findViewById(R.id.date_picker)
    private val doneButton: TextView = root.findViewById(R.id.done_button)
    /**
     * Null until setListener is called; events before then are dropped.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onDateChanged(y: Int, m: Int, d: Int)
        fun onDoneClicked()
    }

    companion object {
        fun inflate(layoutInflater: LayoutInflater): DatePickerViewDelegate {
            // Inflated without a parent, so the caller must attach the root view.
            val rootView = layoutInflater.inflate(R.layout.date_picker, null, false)
            return DatePickerViewDelegate(layoutInflater.context, rootView)
        }
    }

    init {
        val rightNow = Calendar.getInstance()
        // Month comes from Calendar and is zero-based, matching DatePicker; if today is day D of
        // month M in year Y, the picker opens at Y minus 5, M, D.
        datePicker.init(rightNow.get(Calendar.YEAR) - 5, rightNow.get(Calendar.MONTH),
                rightNow.get(Calendar.DAY_OF_MONTH)) { view, y, m, d -> listener?.onDateChanged(y, m, d) }
        // Set when built, so future dates are blocked by default.
        datePicker.maxDate = Calendar.getInstance().timeInMillis

        doneButton.setOnClickListener({ listener?.onDoneClicked() })
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setMaxDate(maxDate: Long) {
        datePicker.maxDate = maxDate
    }
}
