/*
 * Builds a playback-rate picker with one labeled checkbox per playback rate setting, appended to
 * the root below the existing header. A click pushes a selection event and then highlights that
 * row at once, while render applies a selection from outside state. Both paths use the same
 * helper, so at most one row is selected at a time.
 */
package tv.twitch.android.feature.theatre.common

import android.view.LayoutInflater
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.databinding.StreamSettingsPlaybackRateBinding
import tv.twitch.android.shared.preferences.PlaybackRateSetting
import tv.twitch.android.shared.ui.elements.bottomsheet.LabeledCheckBox

class PlaybackRateStreamSettingViewDelegate(viewBinding: StreamSettingsPlaybackRateBinding) :
    RxViewDelegate<PlaybackRateStreamSettingViewDelegate.State, PlaybackRateStreamSettingViewDelegate.Event>(
        viewBinding.root
    ) {

    sealed class Event : ViewDelegateEvent {
        data class PlaybackRateSettingSelected(val playbackRateSetting: PlaybackRateSetting) :
            PlaybackRateStreamSettingViewDelegate.Event()
    }

    data class State(val selectedPlaybackRateSetting: PlaybackRateSetting) : ViewDelegateState

    private val playbackRateOptionsHeader: TextView = viewBinding.playbackRateOptionsHeader
    /**
     * Filled only in init, so a setting that has no row here gets nothing highlighted, and
     * selecting it clears every row.
     */
    private val playbackRateToViewMap: MutableMap<PlaybackRateSetting, LabeledCheckBox> =
        mutableMapOf()

    init {
        // Sorting by rate puts rows in ascending rate order whatever the order of values;
        // inflating without attaching makes inflate return the checkbox itself, which allows the
        // cast.
        PlaybackRateSetting.values.sortedBy { it.rate }.forEach { playbackRateSetting ->
            val labeledCheckBox = LayoutInflater.from(context).inflate(R.layout.selectable_item, viewBinding.root, false) as LabeledCheckBox
            labeledCheckBox.setText(playbackRateSetting.getDisplayString(labeledCheckBox.context))
            viewBinding.root.addView(labeledCheckBox)
            playbackRateToViewMap[playbackRateSetting] = labeledCheckBox
        }

        // UI init
        playbackRateOptionsHeader.setText(StringsR.string.playback_rate_label)

        // Playback Rate Listeners
        playbackRateToViewMap.forEach { (playbackRateSetting, view) ->
            view.setOnClickListener {
                pushEvent(Event.PlaybackRateSettingSelected(playbackRateSetting))
                // Highlights the tapped row right away instead of waiting for a render with new
                // state.
                selectPlaybackRate(playbackRateSetting)
            }
        }
    }

    /**
     * Visits every row and sets isSelected true only for the matching key, which clears the
     * previous choice in the same pass.
     */
    private fun selectPlaybackRate(playbackRateSetting: PlaybackRateSetting) {
        playbackRateToViewMap.forEach { (rate, view) ->
            view.isSelected = rate == playbackRateSetting
        }
    }

    override fun render(state: State) {
        selectPlaybackRate(state.selectedPlaybackRateSetting)
    }
}
