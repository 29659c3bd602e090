/*
 * Renders the one-chat position options as two groups of selectable boxes, one group for vertical
 * presets and one for horizontal sides. Taps become events that carry the chosen enum value.
 * render marks which boxes are selected from a state the presenter derives from stored
 * preferences. Taps do not change the selection themselves; it changes only on the next render.
 */
package tv.twitch.android.shared.one.chat.settings

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatVerticalPresetPosition
import tv.twitch.android.shared.one.chat.databinding.OneChatSettingsBinding

class OneChatSettingsViewDelegate(
    context: Context,
    binding: OneChatSettingsBinding = OneChatSettingsBinding.inflate(LayoutInflater.from(context), null, false),
) : RxViewDelegate<OneChatSettingsViewDelegate.State, OneChatSettingsViewDelegate.Event>(binding.root) {
    /**
     * The Center preset is bound to the box named middle.
     */
    private val verticalPositionCheckboxes = mapOf(
        OneChatVerticalPresetPosition.Top to binding.oneChatVerticalTop,
        OneChatVerticalPresetPosition.Center to binding.oneChatVerticalMiddle,
        OneChatVerticalPresetPosition.Bottom to binding.oneChatVerticalBottom,
    )

    private val horizontalPositionCheckboxes = mapOf(
        OneChatHorizontalPosition.Left to binding.oneChatHorizontalLeft,
        OneChatHorizontalPosition.Right to binding.oneChatHorizontalRight,
    )

    init {
        // The safe call skips any enum value missing from the map, so such a value never gets a
        // listener or a selection.
        for (position in OneChatVerticalPresetPosition.values()) {
            verticalPositionCheckboxes[position]?.setOnClickListener {
                // Each listener captures its own loop value, so a tap reports the preset of the
                // box that was tapped.
                pushEvent(Event.VerticalPositionSelected(position))
            }
        }

        for (position in OneChatHorizontalPosition.values()) {
            horizontalPositionCheckboxes[position]?.setOnClickListener {
                pushEvent(Event.HorizontalPositionSelected(position))
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class HorizontalPositionSelected(val position: OneChatHorizontalPosition) : Event()
        data class VerticalPositionSelected(val preset: OneChatVerticalPresetPosition) : Event()
    }

    /**
     * A null verticalPosition means the stored percentage matched no preset.
     */
    data class State(
        val horizontalPosition: OneChatHorizontalPosition,
        val verticalPosition: OneChatVerticalPresetPosition?,
    ) : ViewDelegateState

    /**
     * Every box is set on each render, so exactly one horizontal box is selected. At most one
     * vertical box is selected, and none when verticalPosition is null.
     */
    override fun render(state: State) {
        for (position in OneChatVerticalPresetPosition.values()) {
            verticalPositionCheckboxes[position]?.setSelected(state.verticalPosition == position)
        }

        for (position in OneChatHorizontalPosition.values()) {
            horizontalPositionCheckboxes[position]?.setSelected(state.horizontalPosition == position)
        }
    }
}
