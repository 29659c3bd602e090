/*
 * Binds the flamethrowers debug layout to FlamethrowersDebugConfigPresenter, which on attach sets
 * the adapter and pushes Initialized. render copies that config into the spinner and nine fields,
 * and the spinner listener reports picks. A Dismissed state turns the field text into OnDismissed,
 * which the presenter stores as flamethrowersDebugConfig. shownConfig, set on each Initialized,
 * gives the fallback for any field that fails to parse.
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
import tv.twitch.android.shared.celebrations.model.FlamethrowersConfig

/**
 * Debug form for the flamethrowers effect: an intensity picker and one field per FlamethrowersConfig value. Picking an
 * intensity asks the presenter for that intensity's config; dismissing hands back the config as
 * edited, with any field left unparsable keeping the value last shown.
 */
class FlamethrowersDebugConfigViewDelegate(context: Context, root: View) :
    RxViewDelegate<FlamethrowersDebugConfigPresenter.State, FlamethrowersDebugConfigViewDelegate.Event>(context, root) {

    /**
     * Rows follow CelebrationIntensity declaration order, as the presenter fills the adapter, so a
     * position is an ordinal.
     */
    private val intensitySpinner = contentView.findViewById<Spinner>(R.id.flamethrowers_debug_intensity)
    private val sizePxInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_size_px)
    /**
     * Parsed as Int, like sizePx and the per-flamethrower initial count; speeds, deviations and
     * the emission rate are Floats, and the duration is a Long.
     */
    private val flamethrowerCountInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_flamethrower_count)
    private val xSpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_x_speed_px_per_sec)
    private val xSpeedDeviationInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_x_speed_deviation)
    private val ySpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_y_speed_px_per_sec)
    private val ySpeedDeviationInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_y_speed_deviation)
    private val initialCountPerFlamethrowerInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_initial_count_per_flamethrower)
    private val emissionRatePerSecPerFlamethrowerInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_emission_rate_per_sec_per_flamethrower)
    /**
     * Also read on every pick, so a new intensity's config is built for the duration typed here;
     * blank or non-integer text is sent as null, and the presenter then uses 2000 ms.
     */
    private val totalDurationMsInput = contentView.findViewById<EditText>(R.id.flamethrowers_debug_total_duration_ms)

    /**
     * Null until the first Initialized render; a Dismissed before that emits nothing, so nothing
     * gets saved.
     */
    private var shownConfig: FlamethrowersConfig? = null

    init {
        intensitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The presenter drops a pick equal to the position it shows, so the spinner's
                // report of an unchanged selection leaves the fields as they are.
                pushEvent(Event.OnIntensityClicked(position, totalDurationMsInput.text.toString().toLongOrNull()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    /**
     * The presenter calls this before its first state, so the spinner has rows when render selects
     * a position.
     */
    fun setIntensityAdapter(adapter: ArrayAdapter<String>) {
        intensitySpinner.adapter = adapter
    }

    override fun render(state: FlamethrowersDebugConfigPresenter.State) {
        when (state) {
            is FlamethrowersDebugConfigPresenter.State.Initialized -> {
                // Stored before the fields are overwritten, so dismissal falls back to exactly
                // these values.
                shownConfig = state.config
                // Selecting the position already shown fires no listener, so this does not loop.
                intensitySpinner.setSelection(state.intensityPosition)
                sizePxInput.setText(state.config.sizePx.toString())
                flamethrowerCountInput.setText(state.config.flamethrowerCount.toString())
                xSpeedPxPerSecInput.setText(state.config.xSpeedPxPerSec.toString())
                xSpeedDeviationInput.setText(state.config.xSpeedDeviation.toString())
                ySpeedPxPerSecInput.setText(state.config.ySpeedPxPerSec.toString())
                ySpeedDeviationInput.setText(state.config.ySpeedDeviation.toString())
                initialCountPerFlamethrowerInput.setText(state.config.initialCountPerFlamethrower.toString())
                emissionRatePerSecPerFlamethrowerInput.setText(state.config.emissionRatePerSecPerFlamethrower.toString())
                totalDurationMsInput.setText(state.config.totalDurationMs.toString())
            }
            // Reads the fields at dismissal; the presenter pushes Dismissed right before detaching
            // its event subscription.
            FlamethrowersDebugConfigPresenter.State.Dismissed -> shownConfig?.let { pushEvent(Event.OnDismissed(readConfig(it))) }
        }
    }

    /**
     * Each field falls back alone: flamethrower count '' and x speed '40' give
     * shown.flamethrowerCount and 40f.
     */
    private fun readConfig(shown: FlamethrowersConfig): FlamethrowersConfig =
        FlamethrowersConfig(
            sizePx = sizePxInput.text.toString().toIntOrNull() ?: shown.sizePx,
            flamethrowerCount = flamethrowerCountInput.text.toString().toIntOrNull() ?: shown.flamethrowerCount,
            xSpeedPxPerSec = xSpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.xSpeedPxPerSec,
            xSpeedDeviation = xSpeedDeviationInput.text.toString().toFloatOrNull() ?: shown.xSpeedDeviation,
            ySpeedPxPerSec = ySpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.ySpeedPxPerSec,
            ySpeedDeviation = ySpeedDeviationInput.text.toString().toFloatOrNull() ?: shown.ySpeedDeviation,
            initialCountPerFlamethrower = initialCountPerFlamethrowerInput.text.toString().toIntOrNull() ?: shown.initialCountPerFlamethrower,
            emissionRatePerSecPerFlamethrower = emissionRatePerSecPerFlamethrowerInput.text.toString().toFloatOrNull() ?: shown.emissionRatePerSecPerFlamethrower,
            totalDurationMs = totalDurationMsInput.text.toString().toLongOrNull() ?: shown.totalDurationMs
        )

    /**
     * OnIntensityClicked's duration is null when the field did not parse; OnDismissed always holds
     * a full config.
     */
    sealed class Event : ViewDelegateEvent {
        data class OnIntensityClicked(val position: Int, val totalDurationMs: Long?) : Event()
        data class OnDismissed(val config: FlamethrowersConfig) : Event()
    }

    /**
     * Inflates with attachToRoot false: container only supplies layout parameters, and the caller
     * adds the view.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.flamethrowers_debug_config, container, false)
    )
}
