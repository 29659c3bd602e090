/*
 * Binds the quality configuration layout: a summary sub-view, four dropdown pickers for preset,
 * resolution, frame rate and bitrate, and two buttons. The pickers are public so that other code
 * can drive them. This delegate itself renders only the preset picker's visibility, the optimized
 * button's enabled flag and the next button. Clicks become events: OptimizedSettingsClicked from
 * the optimized button, and NextButtonClicked carrying the selected params from the state rendered
 * last.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.onboarding.quality.BroadcastQualitySummaryViewDelegate
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigPresenter.QualitySettingsState
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigPresenter.SaveMode
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionViewDelegate

class BroadcastQualityConfigViewDelegate(context: Context, view: View) :
    RxViewDelegate<QualitySettingsState, BroadcastQualityConfigViewDelegate.Event>(context, view) {

    val summaryDelegate: BroadcastQualitySummaryViewDelegate =
        BroadcastQualitySummaryViewDelegate(context, contentView.findViewById(R.id.quality_config_summary))
    val presetQualityPickerDelegate =
        DropDownSelectionViewDelegate(
            context,
            findView(R.id.preset_quality_config_dropdown),
            StringsR.string.preset
        )
    val resolutionPickerDelegate =
        DropDownSelectionViewDelegate(
            context,
            findView(R.id.quality_config_resolution_dropdown),
            StringsR.string.resolution
        )
    val frameRatePickerDelegate =
        DropDownSelectionViewDelegate(context, findView(R.id.quality_config_frame_rate_dropdown), StringsR.string.fps)
    val bitratePickerDelegate =
        DropDownSelectionViewDelegate(context, findView(R.id.quality_config_bitrate_dropdown), StringsR.string.bitrate)

    private val useOptimizedButton: TextView = findView(R.id.quality_config_use_optimized_button)
    private val nextButton: TextView = findView(R.id.advanced_quality_next_button)

    init {
        useOptimizedButton.setOnClickListener {
            pushEvent(Event.OptimizedSettingsClicked)
        }
    }

    override fun render(state: QualitySettingsState) {
        state.let {
            presetQualityPickerDelegate.setVisibility(if (it.presetOptionsVisible) View.VISIBLE else View.GONE)

            // the button is only enabled while the suggested params aren't in use
            useOptimizedButton.isEnabled = it.usingSuggestedParams.not()

            // This only switches the label to apply settings. A later render with
            // newUserExperience false does not restore the earlier text.
            if (state.newUserExperience) {
                nextButton.setText(StringsR.string.apply_settings)
            }
            // The listener is replaced on every render so that the event carries the latest
            // selected params. saveCustomSettings is true only when saveMode is SAVE_ON_NEXT.
            nextButton.setOnClickListener {
                pushEvent(Event.NextButtonClicked(state.selectedParams, state.saveMode == SaveMode.SAVE_ON_NEXT))
            }
        }

        // These are made visible on every render, whatever the state contains.
        frameRatePickerDelegate.setVisible(true)
        bitratePickerDelegate.setVisible(true)
        nextButton.visibility = View.VISIBLE
    }

    sealed class Event : ViewDelegateEvent {
        data class NextButtonClicked(val selectedStreamParams: StreamQualityParams, val saveCustomSettings: Boolean) :
            Event()

        object OptimizedSettingsClicked : Event()
    }
}
