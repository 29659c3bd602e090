/*
 * Shows and drives the age-gating overlay from the presenter's State. When the content is not
 * gated, the overlay is hidden. When it is gated, the overlay shows the required age, an error for
 * a date already entered, or rejection text once no attempts remain. In its minimized form only
 * the center calendar icon is shown. Tapping the age text opens a date picker inside the shared
 * bottom sheet. Pressing Done pushes a UserEnteredAge event and closes both the picker and the
 * sheet, and the presenter answers with a new State to render.
 */
package tv.twitch.android.shared.age.gating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.DateFormat
import java.util.Calendar
import tv.twitch.android.app.core.children
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.input.DatePickerViewDelegate

class AgeGatingViewDelegate(
    context: Context,
    private val root: ViewGroup,
    private val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate,
) : RxViewDelegate<AgeGatingOverlayPresenter.State, AgeGatingOverlayPresenter.UpdateEvent.View>(context, root) {

    /**
     * Both calendar icons show the required age; this one is also set to GONE after layout if it
     * would sit above the root's top edge.
     */
    private val calendarIcon: TextView = root.findViewById(R.id.age_gating_calendar_icon)
    private val calendarCenterIcon: TextView = root.findViewById(R.id.age_gating_center_calendar_icon)
    private val ageGatingTitle: TextView = root.findViewById(R.id.age_gating_title)
    private val rejectedTextView: TextView = root.findViewById(R.id.age_gating_rejected)
    private val ageText: TextView = root.findViewById(R.id.age_gating_age_text)
    private val explanationText: TextView = root.findViewById(R.id.age_gating_explanation_text)

    /**
     * Formats entered dates in the medium style of the default locale.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    /**
     * Created on the first tap of the age text and reused on every later open.
     */
    private var datePickerViewDelegate: DatePickerViewDelegate? = null

    init {
        ageText.setOnClickListener {
            openDatePicker()
        }

        // Starts hidden so nothing shows until render receives an AgeGated state.
        hide()
    }

    /**
     * Passes false for the center calendar icon and true for every other direct child of root.
     */
    private fun hideCenterIcon() {
        root.children().forEach { view ->
            view.visibilityForBoolean(view.id != R.id.age_gating_center_calendar_icon)
        }
    }

    private fun openDatePicker() {
        if (datePickerViewDelegate == null) {
            datePickerViewDelegate = DatePickerViewDelegate.inflate(LayoutInflater.from(context))
        }
        // This non-null local shadows the field so the listener below can capture it without
        // further null checks.
        val datePickerViewDelegate = datePickerViewDelegate ?: return

        val calendar = Calendar.getInstance()
        // Moves today back 13 years; for a current year Y, the latest date the picker allows is in
        // year Y minus 13.
        calendar.add(Calendar.YEAR, -13)
        datePickerViewDelegate.setMaxDate(calendar.timeInMillis)
        // The picker opens on the cap each time, so an earlier selection is not kept between
        // opens.
        datePickerViewDelegate.datePicker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerViewDelegate.setListener(object : DatePickerViewDelegate.Listener {
            // Left empty because only the Done press reads the picker's values.
            override fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {}

            override fun onDoneClicked() {
                val datePicker = datePickerViewDelegate.datePicker
                // The month comes from DatePicker and is zero-based, from 0 to 11, and is passed
                // on unchanged.
                eventDispatcher.pushEvent(AgeGatingOverlayPresenter.UpdateEvent.View.UserEnteredAge(
                    day = datePicker.dayOfMonth,
                    month = datePicker.month,
                    year = datePicker.year
                ))
                // The event is pushed before both views are hidden.
                datePickerViewDelegate.hide()
                bottomSheetBehaviorViewDelegate.hide()
            }
        })

        // The sheet is given the picker as its content before the picker itself is shown.
        bottomSheetBehaviorViewDelegate.show(datePickerViewDelegate)
        datePickerViewDelegate.show()
    }

    private fun renderRequiredAge(requiredAge: Int) {
        val requiredAgeString = requiredAge.toString()
        calendarIcon.text = requiredAgeString
        calendarCenterIcon.text = requiredAgeString
        ageGatingTitle.text = context.getString(string.age_gating_title, requiredAge)

        // Posting waits until layout so the screen positions are real. Index 1 of each location
        // array is the y coordinate, so an icon at y 40 under a root at y 100 would be set to
        // GONE.
        calendarIcon.post {
            val iconLocation = IntArray(2)
            val rootLocation = IntArray(2)
            calendarIcon.getLocationOnScreen(iconLocation)
            root.getLocationOnScreen(rootLocation)
            if (iconLocation[1] < rootLocation[1]) {
                calendarIcon.visibility = View.GONE
            }
        }
    }

    private fun showCenterIcon() {
        root.children().forEach { view ->
            view.visibilityForBoolean(view.id == R.id.age_gating_center_calendar_icon)
        }
    }

    override fun render(state: AgeGatingOverlayPresenter.State) {
        when (state) {
            is AgeGatingOverlayPresenter.State.NotAgeGated -> hide()
            is AgeGatingOverlayPresenter.State.AgeGated -> {
                show()

                renderRequiredAge(state.requiredAge)

                // With attempts left but no entered date, the age text and explanation keep
                // whatever they held before.
                if (state.hasRemainingAttempts) {
                    // If the user has entered a date, display it
                    state.enteredDate?.let { enteredDate ->
                        ageText.text = dateFormat.format(enteredDate.time)

                        explanationText.text = context.getString(
                            string.age_gating_error_text,
                            state.requiredAge
                        )
                        explanationText.visibility = View.VISIBLE

                        ageText.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.age_gating_rounded_input_border_error
                        )
                    }
                } else {
                    // INVISIBLE keeps the space of the age text and explanation in the layout,
                    // while the rejection message is shown.
                    rejectedTextView.visibility = View.VISIBLE
                    ageText.visibility = View.INVISIBLE
                    explanationText.visibility = View.INVISIBLE
                }

                // Hide the bottom sheet and only show the minimized age gating
                if (state.isMinimized) {
                    showCenterIcon()
                    bottomSheetBehaviorViewDelegate.hide()
                } else {
                    hideCenterIcon()
                }
            }
        }
    }

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
        ): AgeGatingViewDelegate {
            // The layout is inflated without a parent, and its root must be a ViewGroup or the
            // cast throws a ClassCastException.
            return AgeGatingViewDelegate(
                context = inflater.context,
                root = inflater.inflate(R.layout.age_gating_overlay, null, false) as ViewGroup,
                bottomSheetBehaviorViewDelegate = bottomSheetBehaviorViewDelegate
            )
        }
    }
}
