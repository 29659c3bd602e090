/*
 * Defines the events a vertical selector list can emit: only a click carrying its model.
 */
package tv.twitch.android.shared.verticals.adapter

import tv.twitch.android.models.VerticalSelectorModel

sealed class VerticalSelectorEvent {
    data class OnVerticalClicked(val verticalSelectorModel: VerticalSelectorModel) : VerticalSelectorEvent()
}
