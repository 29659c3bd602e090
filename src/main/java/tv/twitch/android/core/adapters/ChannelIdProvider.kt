package tv.twitch.android.core.adapters

/**
 * An adapter item that shows one channel.
 */
interface ChannelIdProvider {
    val channelId: Int
}
