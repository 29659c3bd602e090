/*
 * Inflates the latency injection settings layout and turns its switch and save button into events
 * for the presenter, then draws the presenter's state back onto the widgets. Both events carry the
 * switch value and the raw text of the duration field, and parsing is left to the presenter. A
 * render sets the switch and the text. It then shows either the editable duration or the
 * disabled-duration text, never both.
 */
package tv.twitch.android.shared.latency.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class LatencyInjectionSettingsViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val dismissListener: DialogDismissDelegate,
) : RxViewDelegate<LatencyInjectionSettingsPresenter.State, LatencyInjectionSettingsViewDelegate.Event>(
    inflater.inflate(R.layout.latency_injection_settings_fragment, container, false),
) {
    private val enableSwitch = findView<SwitchCompat>(R.id.enable_latency_injection_settings_switch)
    private val durationEditText = findView<EditText>(R.id.duration)
    private val disabledDuration = findView<TextView>(R.id.disabled_duration)
    private val saveButton = findView<Button>(R.id.save_button)

    init {
        // Render also sets isChecked, and CompoundButton calls this listener only when the checked
        // value actually changes. So re-rendering the same value does not emit another toggle.
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.EnableSwitchToggled(
                isEnabled = isChecked,
                duration = durationEditText.text.toString(),
            ))
        }
        saveButton.setOnClickListener {
            saveSettings()
        }
    }

    private fun saveSettings() {
        val isEnabled = enableSwitch.isChecked
        val duration = durationEditText.text.toString()
        pushEvent(Event.SaveSettings(
            isEnabled = isEnabled,
            duration = duration,
        ))
        // The save event is pushed before the sheet is dismissed.
        dismissListener.dismiss()
    }

    private fun setEnabledState(isEnabled: Boolean) {
        enableSwitch.isChecked = isEnabled
        durationEditText.visibilityForBoolean(isEnabled)
        disabledDuration.visibilityForBoolean(!isEnabled)
    }

    private fun updateSettingsState(state: LatencyInjectionSettingsPresenter.State.SettingsState) {
        enableSwitch.isChecked = state.isEnabled
        // This replaces whatever is in the field with the state's duration, so states must carry
        // the user's current text to avoid losing it.
        durationEditText.setText(state.duration, TextView.BufferType.EDITABLE)
        setEnabledState(state.isEnabled)
    }

    /**
     * SettingsState is the only state, so every render updates all the widgets.
     */
    override fun render(state: LatencyInjectionSettingsPresenter.State) {
        when (state) {
            is LatencyInjectionSettingsPresenter.State.SettingsState -> {
                updateSettingsState(state)
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class EnableSwitchToggled(val isEnabled: Boolean, val duration: String) : Event()
        data class SaveSettings(val isEnabled: Boolean, val duration: String) : Event()
    }
}
