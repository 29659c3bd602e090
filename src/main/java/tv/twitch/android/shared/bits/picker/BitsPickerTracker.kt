package tv.twitch.android.shared.bits.picker

import javax.inject.Inject
import tv.twitch.android.shared.bits.BitsTracker
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Opening and closing the picker are reported as the bits card menu opening and closing, with the
 * place it was opened from.
 */
class BitsPickerTracker @Inject constructor(
    private val bitsTracker: BitsTracker
) {
    fun trackToggleBitsPicker(isVisible: Boolean, location: String, chatModeMetadata: ChatModeMetadata) {
        bitsTracker.trackBitsCardInteraction(
            if (isVisible) BitsTracker.BitsCardInteractionAction.MenuOpen else BitsTracker.BitsCardInteractionAction.MenuClose,
            location,
            chatModeMetadata
        )
    }
}
