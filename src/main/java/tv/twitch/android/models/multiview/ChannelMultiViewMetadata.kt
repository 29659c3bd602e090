/*
 * Marks whether a channel supports multi-view, using two singleton states.
 */
package tv.twitch.android.models.multiview

sealed class ChannelMultiViewMetadata {
    object Supported : ChannelMultiViewMetadata()

    object Unsupported : ChannelMultiViewMetadata()
}
