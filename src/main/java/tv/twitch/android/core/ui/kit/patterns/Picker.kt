/*
 * Shows a DatePicker in a bottom sheet dialog, starting on the current date in the device's
 * default calendar. Each date the user picks is reported to the given listener. The sheet and its
 * content are built once in the constructor. show() only displays that dialog, and it always opens
 * fully expanded.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.DatePicker
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import tv.twitch.android.core.ui.kit.R.style

class Picker(
    context: Context,
    onDateChangedListener: DatePicker.OnDateChangedListener
) {

    private val dialog: BottomSheetDialog

    init {
        dialog = BottomSheetDialog(context)
        dialog.setOnShowListener {
            // Setting the expanded state when the dialog is shown makes the sheet open at full
            // height rather than at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // With peekHeight 0 and skipCollapsed set, dragging the sheet down hides it rather than
        // leaving it collapsed.
        dialog.behavior.run {
            peekHeight = 0
            isHideable = true
            skipCollapsed = true
        }

        // The ContextThemeWrapper applies DatePickerCustom to the picker only, not to the whole
        // dialog.
        val datePicker = DatePicker(ContextThemeWrapper(context, style.DatePickerCustom), null, 0).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
            // Calendar.MONTH is zero-based, as DatePicker.init expects, so March is passed as 2;
            // Calendar.DATE is the day of the month.
            val c = Calendar.getInstance()
            init(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DATE),
                onDateChangedListener
            )
        }

        val container = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(datePicker)
        }

        dialog.setContentView(container)
    }

    /**
     * Every call shows the same dialog, so the picker keeps the date last chosen.
     */
    fun show() = dialog.show()

}
