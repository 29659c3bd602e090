/*
 * Binds the fireworks debug layout to its presenter. render copies an Initialized config into the
 * spinner and nine fields, and the spinner listener reports picks. A Dismissed state makes the
 * view read the fields back and emit them. shownConfig is the only state kept between renders and
 * supplies the fallback for each field that fails to parse.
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
import tv.twitch.android.shared.celebrations.model.FireworksConfig

/**
 * Debug form for the fireworks effect: an intensity picker and one field per FireworksConfig value. Picking an
 * intensity asks the presenter for that intensity's config; dismissing hands back the config as
 * edited, with any field left unparsable keeping the value last shown.
 */
class FireworksDebugConfigViewDelegate(context: Context, root: View) :
    RxViewDelegate<FireworksDebugConfigPresenter.State, FireworksDebugConfigViewDelegate.Event>(context, root) {

    /**
     * A picked position is sent unchanged, so its meaning depends on the row order of the adapter
     * given to setIntensityAdapter.
     */
    private val intensitySpinner = contentView.findViewById<Spinner>(R.id.fireworks_debug_intensity)
    /**
     * Each field holds one config value as text: render writes its toString() and readConfig
     * parses it back with toIntOrNull, toFloatOrNull or toLongOrNull to match the value's type.
     */
    private val sizePxInput = contentView.findViewById<EditText>(R.id.fireworks_debug_size_px)
    private val xSpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.fireworks_debug_x_speed_px_per_sec)
    private val ySpeedPxPerSecInput = contentView.findViewById<EditText>(R.id.fireworks_debug_y_speed_px_per_sec)
    private val initialCountInput = contentView.findViewById<EditText>(R.id.fireworks_debug_initial_count)
    private val animationDurationMsInput = contentView.findViewById<EditText>(R.id.fireworks_debug_animation_duration_ms)
    private val emissionDurationMsInput = contentView.findViewById<EditText>(R.id.fireworks_debug_emission_duration_ms)
    private val emissionRatePerSecInput = contentView.findViewById<EditText>(R.id.fireworks_debug_emission_rate_per_sec)
    private val animationDelayMsInput = contentView.findViewById<EditText>(R.id.fireworks_debug_animation_delay_ms)
    /**
     * Also read on every pick, so a new intensity is requested with the duration typed here; empty
     * or non-integer text such as 1500.5 is sent as null.
     */
    private val totalDurationMsInput = contentView.findViewById<EditText>(R.id.fireworks_debug_total_duration_ms)

    /**
     * Null until the first Initialized render; while it is null a Dismissed state emits nothing.
     */
    private var shownConfig: FireworksConfig? = null

    init {
        intensitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                pushEvent(Event.OnIntensityClicked(position, totalDurationMsInput.text.toString().toLongOrNull()))
            }

            // Losing the selection sends no event.
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun setIntensityAdapter(adapter: ArrayAdapter<String>) {
        intensitySpinner.adapter = adapter
    }

    override fun render(state: FireworksDebugConfigPresenter.State) {
        when (state) {
            is FireworksDebugConfigPresenter.State.Initialized -> {
                // Stored before the fields are overwritten, so a later dismissal falls back to
                // exactly the values written here.
                shownConfig = state.config
                // Selecting the position already shown fires no listener, so this does not loop.
                intensitySpinner.setSelection(state.intensityPosition)
                sizePxInput.setText(state.config.sizePx.toString())
                xSpeedPxPerSecInput.setText(state.config.xSpeedPxPerSec.toString())
                ySpeedPxPerSecInput.setText(state.config.ySpeedPxPerSec.toString())
                initialCountInput.setText(state.config.initialCount.toString())
                animationDurationMsInput.setText(state.config.animationDurationMs.toString())
                emissionDurationMsInput.setText(state.config.emissionDurationMs.toString())
                emissionRatePerSecInput.setText(state.config.emissionRatePerSec.toString())
                animationDelayMsInput.setText(state.config.animationDelayMs.toString())
                totalDurationMsInput.setText(state.config.totalDurationMs.toString())
            }
            // The fields are read at dismissal, so typed edits count even though no event is sent
            // while typing.
            FireworksDebugConfigPresenter.State.Dismissed -> shownConfig?.let { pushEvent(Event.OnDismissed(readConfig(it))) }
        }
    }

    /**
     * Fields fall back one by one: with size 'abc' and x speed '12.5', the result keeps
     * shown.sizePx and takes 12.5f.
     */
    private fun readConfig(shown: FireworksConfig): FireworksConfig =
        FireworksConfig(
            sizePx = sizePxInput.text.toString().toIntOrNull() ?: shown.sizePx,
            xSpeedPxPerSec = xSpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.xSpeedPxPerSec,
            ySpeedPxPerSec = ySpeedPxPerSecInput.text.toString().toFloatOrNull() ?: shown.ySpeedPxPerSec,
            initialCount = initialCountInput.text.toString().toIntOrNull() ?: shown.initialCount,
            animationDurationMs = animationDurationMsInput.text.toString().toLongOrNull() ?: shown.animationDurationMs,
            emissionDurationMs = emissionDurationMsInput.text.toString().toLongOrNull() ?: shown.emissionDurationMs,
            emissionRatePerSec = emissionRatePerSecInput.text.toString().toFloatOrNull() ?: shown.emissionRatePerSec,
            animationDelayMs = animationDelayMsInput.text.toString().toLongOrNull() ?: shown.animationDelayMs,
            totalDurationMs = totalDurationMsInput.text.toString().toLongOrNull() ?: shown.totalDurationMs
        )

    /**
     * OnIntensityClicked's duration is null when the field did not parse; OnDismissed always
     * carries a full config.
     */
    sealed class Event : ViewDelegateEvent {
        data class OnIntensityClicked(val position: Int, val totalDurationMs: Long?) : Event()
        data class OnDismissed(val config: FireworksConfig) : Event()
    }

    /**
     * Inflates with attachToRoot false: container only supplies layout parameters, and the caller
     * adds the view.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.fireworks_debug_config, container, false)
    )
}
