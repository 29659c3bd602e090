package tv.twitch.android.shared.bits.picker

import tv.twitch.android.core.strings.StringResource

/**
 * What the bits picker asks its host to do.
 */
sealed class BitsPickerEvent {
    /**
     * buttonText is the label of the button that was tapped, for purchase tracking.
     */
    data class OnBuyBitsButtonClicked(val buttonText: StringResource) : BitsPickerEvent()

    /**
     * cheerAsString is the cheer as typed in chat, the cheermote prefix followed by the amount
     * (for example "cheer100").
     */
    data class OnCheerSelected(val cheerAsString: String) : BitsPickerEvent()

    object OnBackPressed : BitsPickerEvent()
}
