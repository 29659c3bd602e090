/*
 * Describes one comment with its author, channel, vod, content offset (default 0) and message.
 */
package tv.twitch.android.models.chomments

data class ChommentModel(
    val id: String,
    val commenter: ChommentCommenterModel,
    val channelId: String,
    val vodId: String,
    val contentOffsetSeconds: Int = 0,
    val createdAt: String,
    val message: ChommentMessageModel
) {

    // Comments are identified by their id alone
    override fun equals(other: Any?): Boolean {
        return other is ChommentModel && other.id == this.id
    }

    /**
     * Hashes only id to match equals, so sets and maps dedupe comments by id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
