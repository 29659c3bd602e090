/*
 * Renders rainfall debug states into a spinner and five text fields, and turns user input back
 * into events for RainfallDebugConfigPresenter. The presenter fills its adapter from
 * CelebrationIntensity values and sets it before pushing its first Initialized state, so spinner
 * positions line up with enum ordinals. Each Initialized state is shown field by field and kept as
 * shownConfig. When the presenter's dismiss pushes Dismissed, the form is read back and sent as
 * OnDismissed, which the presenter saves.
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
import tv.twitch.android.shared.celebrations.model.RainfallConfig

/**
 * Debug form for the rainfall effect: an intensity picker and one field per RainfallConfig value. Picking an
 * intensity asks the presenter for that intensity's config; dismissing hands back the config as
 * edited, with any field left unparsable keeping the value last shown.
 */
class RainfallDebugConfigViewDelegate(context: Context, root: View) :
    RxViewDelegate<RainfallDebugConfigPresenter.State, RainfallDebugConfigViewDelegate.Event>(context, root) {

    private val intensitySpinner = contentView.findViewById<Spinner>(R.id.rainfall_debug_intensity)
    private val sizePxInput = contentView.findViewById<EditText>(R.id.rainfall_debug_size_px)
    private val ySpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.rainfall_debug_y_speed_px_per_sec)
    private val ySpeedDeviationInput = contentView.findViewById<EditText>(R.id.rainfall_debug_y_speed_deviation)
    private val emissionRatePerSecInput = contentView.findViewById<EditText>(R.id.rainfall_debug_emission_rate_per_sec)
    private val totalDurationMsInput = contentView.findViewById<EditText>(R.id.rainfall_debug_total_duration_ms)

    /**
     * Fallback for readConfig; null until the first Initialized state, and replaced on each later
     * one.
     */
    private var shownConfig: RainfallConfig? = null

    init {
        intensitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An unparsable duration goes out as null, and the presenter then asks for the
                // config with its 2000 ms default. A pick equal to the position already shown is
                // dropped by the presenter.
                pushEvent(Event.OnIntensityClicked(position, totalDurationMsInput.text.toString().toLongOrNull()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun setIntensityAdapter(adapter: ArrayAdapter<String>) {
        intensitySpinner.adapter = adapter
    }

    override fun render(state: RainfallDebugConfigPresenter.State) {
        when (state) {
            is RainfallDebugConfigPresenter.State.Initialized -> {
                shownConfig = state.config
                // Selecting the position already shown fires no listener, so this does not loop.
                intensitySpinner.setSelection(state.intensityPosition)
                sizePxInput.setText(state.config.sizePx.toString())
                ySpeedPxPerSecInput.setText(state.config.ySpeedPxPerSec.toString())
                ySpeedDeviationInput.setText(state.config.ySpeedDeviation.toString())
                emissionRatePerSecInput.setText(state.config.emissionRatePerSec.toString())
                totalDurationMsInput.setText(state.config.totalDurationMs.toString())
            }
            // This runs while the presenter is still subscribed, because dismiss pushes Dismissed
            // before detaching; nothing is sent if no config was ever shown.
            RainfallDebugConfigPresenter.State.Dismissed -> shownConfig?.let { pushEvent(Event.OnDismissed(readConfig(it))) }
        }
    }

    /**
     * Fields fall back one by one: an empty size field keeps shown.sizePx, while a valid "1.5" in
     * the deviation field still yields 1.5f.
     */
    private fun readConfig(shown: RainfallConfig): RainfallConfig =
        RainfallConfig(
            sizePx = sizePxInput.text.toString().toIntOrNull() ?: shown.sizePx,
            ySpeedPxPerSec = ySpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.ySpeedPxPerSec,
            ySpeedDeviation = ySpeedDeviationInput.text.toString().toFloatOrNull() ?: shown.ySpeedDeviation,
            emissionRatePerSec = emissionRatePerSecInput.text.toString().toFloatOrNull() ?: shown.emissionRatePerSec,
            totalDurationMs = totalDurationMsInput.text.toString().toLongOrNull() ?: shown.totalDurationMs
        )

    sealed class Event : ViewDelegateEvent {
        data class OnIntensityClicked(val position: Int, val totalDurationMs: Long?) : Event()
        data class OnDismissed(val config: RainfallConfig) : Event()
    }

    /**
     * Inflated with attachToRoot false, so the container only shapes layout parameters and the
     * caller adds the view.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.rainfall_debug_config, container, false)
    )
}
