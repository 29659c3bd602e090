package tv.twitch.android.shared.ui.elements

import tv.twitch.android.shared.ui.elements.list.OffsetProvider

/**
 * Which item offsets a list decoration applies: its own default ones, or the given provider's.
 */
sealed class OffsetProviderConfiguration {
    object Default : OffsetProviderConfiguration()

    class Custom(val offsetProvider: OffsetProvider) : OffsetProviderConfiguration()
}
