/*
 * Shows a date field that opens a date Picker instead of the keyboard and writes the chosen date
 * back in the device locale's medium style. Render ignores state, so only user input changes the
 * view.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.patterns.Picker

class CatalogPickerViewDelegate(context: Context, view: ViewGroup)
    : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(context, LayoutInflater.from(context).inflate(R.layout.pattern_picker, view, false)) {
    private val dateInput = findView<EditText>(R.id.date_input)

    init {
        val picker = Picker(context, { datePicker, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // Calendar.set counts months from 0, so 0 means January; the time of day keeps the
            // current time from getInstance.
            calendar.set(year, month, dayOfMonth)
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            dateInput.setText(dateFormat.format(calendar.timeInMillis), TextView.BufferType.EDITABLE)
        })

        // With the soft keyboard suppressed, tapping the field leads to the picker rather than to
        // typing.
        dateInput.showSoftInputOnFocus = false
        dateInput.setOnClickListener {
            picker.show()
        }
        // The first tap on an unfocused EditText only gives it focus and skips the click listener,
        // so this listener covers that tap and the click listener covers later ones.
        dateInput.setOnFocusChangeListener { _, focused ->
            if (focused) {
                picker.show()
            }
        }
    }

    override fun render(state: ViewDelegateState) {
        // no-op
    }
}
