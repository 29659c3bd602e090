package tv.twitch.android.shared.blocking.pub

/**
 * Where a block was made from; sent along with the block request.
 */
enum class BlockContext {
    CHAT,
    FEED,
    WHISPER,
    UNKNOWN
}
