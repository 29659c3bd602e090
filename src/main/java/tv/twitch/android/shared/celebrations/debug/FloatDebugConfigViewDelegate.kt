/*
 * Renders a float debug state into a spinner and six text fields, and turns user input back into
 * events. An Initialized state is kept as shownConfig, and every field is filled from it. A
 * Dismissed state reads the fields back through readConfig and emits OnDismissed, so Dismissed
 * does something only after some Initialized state has been rendered. The spinner's adapter comes
 * from outside through setIntensityAdapter and must be in place before an Initialized state asks
 * for a selection.
 */
package tv.twitch.android.shared.celebrations.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.celebrations.R
import tv.twitch.android.shared.celebrations.model.FloatConfig

/**
 * Debug form for the float effect: an intensity picker and one field per FloatConfig value. Picking an
 * intensity asks the presenter for that intensity's config; dismissing hands back the config as
 * edited, with any field left unparsable keeping the value last shown.
 */
class FloatDebugConfigViewDelegate(context: Context, root: View) :
    RxViewDelegate<FloatDebugConfigPresenter.State, FloatDebugConfigViewDelegate.Event>(context, root) {

    private val intensitySpinner = contentView.findViewById<Spinner>(R.id.float_debug_intensity)
    private val sizePxInput = contentView.findViewById<EditText>(R.id.float_debug_size_px)
    private val xSpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.float_debug_x_speed_px_per_sec)
    private val ySpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.float_debug_y_speed_px_per_sec)
    private val ySpeedDeviationInput = contentView.findViewById<EditText>(R.id.float_debug_y_speed_deviation)
    private val totalDurationMsInput = contentView.findViewById<EditText>(R.id.float_debug_total_duration_ms)
    private val emissionRatePerSecInput = contentView.findViewById<EditText>(R.id.float_debug_emission_rate_per_sec)

    /**
     * Last config rendered, and readConfig's fallback for each field; it stays null until the
     * first Initialized state.
     */
    private var shownConfig: FloatConfig? = null

    init {
        intensitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The duration is read from the field at the moment of selection, so an edited but
                // not yet dismissed duration goes along with the pick. Text that does not parse as
                // a Long, such as "" or "1.5", is sent as null.
                pushEvent(Event.OnIntensityClicked(position, totalDurationMsInput.text.toString().toLongOrNull()))
            }

            // Clearing the selection sends nothing.
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun setIntensityAdapter(adapter: ArrayAdapter<String>) {
        intensitySpinner.adapter = adapter
    }

    override fun render(state: FloatDebugConfigPresenter.State) {
        when (state) {
            is FloatDebugConfigPresenter.State.Initialized -> {
                shownConfig = state.config
                // Selecting the position already shown fires no listener, so this does not loop.
                intensitySpinner.setSelection(state.intensityPosition)
                sizePxInput.setText(state.config.sizePx.toString())
                xSpeedPxPerSecInput.setText(state.config.xSpeedPxPerSec.toString())
                ySpeedPxPerSecInput.setText(state.config.ySpeedPxPerSec.toString())
                ySpeedDeviationInput.setText(state.config.ySpeedDeviation.toString())
                totalDurationMsInput.setText(state.config.totalDurationMs.toString())
                emissionRatePerSecInput.setText(state.config.emissionRatePerSec.toString())
            }
            // With no config shown yet there is nothing to fall back on, so no OnDismissed is
            // pushed.
            FloatDebugConfigPresenter.State.Dismissed -> shownConfig?.let { pushEvent(Event.OnDismissed(readConfig(it))) }
        }
    }

    /**
     * Each field is parsed with its own type and falls back on its own. With size "12.5" and
     * duration "3000", toIntOrNull gives null, so sizePx keeps the shown value while
     * totalDurationMs becomes 3000.
     */
    private fun readConfig(shown: FloatConfig): FloatConfig =
        FloatConfig(
            sizePx = sizePxInput.text.toString().toIntOrNull() ?: shown.sizePx,
            xSpeedPxPerSec = xSpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.xSpeedPxPerSec,
            ySpeedPxPerSec = ySpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.ySpeedPxPerSec,
            ySpeedDeviation = ySpeedDeviationInput.text.toString().toFloatOrNull() ?: shown.ySpeedDeviation,
            totalDurationMs = totalDurationMsInput.text.toString().toLongOrNull() ?: shown.totalDurationMs,
            emissionRatePerSec = emissionRatePerSecInput.text.toString().toFloatOrNull() ?: shown.emissionRatePerSec
        )

    sealed class Event : ViewDelegateEvent {
        data class OnIntensityClicked(val position: Int, val totalDurationMs: Long?) : Event()
        data class OnDismissed(val config: FloatConfig) : Event()
    }

    /**
     * Inflates without attaching to the container, which only supplies layout parameters; the
     * caller adds contentView itself.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.float_debug_config, container, false)
    )
}
