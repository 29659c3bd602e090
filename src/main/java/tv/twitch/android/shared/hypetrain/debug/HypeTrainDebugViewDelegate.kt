/*
 * A hype train debug panel that turns taps on its buttons and spinner into ViewEvents and restyles
 * two controls from the presenter's State. Each of the seven buttons pushes one fixed event
 * object. The spinner pushes its selected position, which the presenter maps to an all-time-high
 * state. Factory inflates the layout without attaching it, and the presenter shows the result in a
 * bottom sheet.
 */
package tv.twitch.android.shared.hypetrain.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState

class HypeTrainDebugViewDelegate constructor(contentView: View) :
    RxViewDelegate<HypeTrainDebugPresenter.State, HypeTrainDebugViewDelegate.ViewEvent>(contentView) {

    /**
     * Only AllTimeHighSelected carries data, the raw spinner position; every other event is a
     * singleton, so the presenter tells them apart by type alone.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object StartClicked : ViewEvent()
        object IsGoldenClicked : ViewEvent()
        object ProgressClicked : ViewEvent()
        object LargeProgressClicked : ViewEvent()
        object LevelUpClicked : ViewEvent()
        object CompleteClicked : ViewEvent()
        object ExpireClicked : ViewEvent()
        data class AllTimeHighSelected(val newValue: Int) : ViewEvent()
    }

    /**
     * All lookups run at construction against the inflated settings layout, so each id must exist
     * in that layout or the listener setup in init fails.
     */
    private val startButton = contentView.findViewById<TextView>(R.id.start)
    private val isGoldenButton = contentView.findViewById<TextView>(R.id.is_golden)
    private val progressButton = contentView.findViewById<TextView>(R.id.progress)
    private val levelUpButton = contentView.findViewById<TextView>(R.id.level_up)
    private val largeProgressButton = contentView.findViewById<TextView>(R.id.large_progress)
    private val completeButton = contentView.findViewById<TextView>(R.id.complete)
    private val expireButton = contentView.findViewById<TextView>(R.id.expire)
    private val allTimeHighSpinner = contentView.findViewById<Spinner>(R.id.all_time_high)

    init {
        startButton.setOnClickListener {
            pushEvent(ViewEvent.StartClicked)
        }
        isGoldenButton.setOnClickListener {
            pushEvent(ViewEvent.IsGoldenClicked)
        }
        progressButton.setOnClickListener {
            pushEvent(ViewEvent.ProgressClicked)
        }
        levelUpButton.setOnClickListener {
            pushEvent(ViewEvent.LevelUpClicked)
        }
        largeProgressButton.setOnClickListener {
            pushEvent(ViewEvent.LargeProgressClicked)
        }
        completeButton.setOnClickListener {
            pushEvent(ViewEvent.CompleteClicked)
        }
        expireButton.setOnClickListener {
            pushEvent(ViewEvent.ExpireClicked)
        }
        // Entries come from a string array resource; the position of each entry is what the
        // presenter maps, so reordering the array changes which state a choice selects.
        val adapter = ArrayAdapter.createFromResource(
            context,
            R.array.hype_train_debug_all_time_high_states,
            android.R.layout.simple_spinner_item
        )
        // Only the open list uses the shared spinner dropdown row; the closed spinner keeps the
        // platform's simple item layout.
        adapter.setDropDownViewResource(tv.twitch.android.core.resources.R.layout.twitch_spinner_dropdown_item)
        allTimeHighSpinner.adapter = adapter
        // Forwards only the position; onNothingSelected is empty, so clearing the selection leaves
        // the presenter's state as it was.
        allTimeHighSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                pushEvent(ViewEvent.AllTimeHighSelected(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        allTimeHighSpinner.adapter = adapter
    }

    /**
     * Render sets every styled property in both branches, so switching state back and forth always
     * restores the previous look.
     */
    override fun render(state: HypeTrainDebugPresenter.State) {
        // Enum constants are singletons, so the identity check works; REACHED and APPROACHING both
        // get the all-time-high background, and NONE gets the primary button background.
        val backgroundColor = if (state.allTimeHighState !== HypeTrainAllTimeHighState.NONE) R.drawable.hype_train_complete_all_time_high else tv.twitch.android.core.resources.R.drawable.primary_button_bg
        allTimeHighSpinner.setBackgroundResource(backgroundColor)

        // Golden uses a golden background with black text; otherwise the toggle returns to the
        // primary button background and text colors.
        if (state.isGolden) {
            isGoldenButton.setBackgroundResource(R.drawable.hype_train_rounded_background_float_golden)
            isGoldenButton.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.black))
        } else {
            isGoldenButton.setBackgroundResource(tv.twitch.android.core.resources.R.drawable.primary_button_bg)
            isGoldenButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    tv.twitch.android.core.resources.R.color.primary_button_text_colors
                )
            )
        }
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity
    ) {
        /**
         * Inflated with attachToRoot false, so the container only supplies layout params; the
         * presenter then passes the delegate to the bottom sheet's show, and each call builds a
         * new view.
         */
        fun create(bottomSheetContainer: ViewGroup): HypeTrainDebugViewDelegate {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(
                R.layout.hype_train_debug_settings,
                bottomSheetContainer,
                false
            )
            return HypeTrainDebugViewDelegate(view)
        }
    }
}
