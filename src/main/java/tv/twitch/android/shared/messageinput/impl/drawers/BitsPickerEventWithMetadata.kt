/*
 * Pairs a bits picker event with chat mode metadata, event first, as a reusable function object
 * suited to operators that merge two streams into one value.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import kotlin.Pair
import tv.twitch.android.shared.bits.picker.BitsPickerEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal object BitsPickerEventWithMetadata :
    (BitsPickerEvent, ChatModeMetadata) -> Pair<BitsPickerEvent, ChatModeMetadata> {
    override fun invoke(
        event: BitsPickerEvent,
        metadata: ChatModeMetadata
    ): Pair<BitsPickerEvent, ChatModeMetadata> {
        return event to metadata
    }
}
