/*
 * Holds a primary stream, its stable index, all streams and an optional parent stream.
 */
package tv.twitch.android.models.multistream

import tv.twitch.android.models.streams.StreamModel

data class MultiStreamModel(
    val primaryStreamModel: StreamModel,
    val primaryStreamModelStableIndex: Int,
    val streamModels: List<StreamModel>,
    val parentStreamModel: StreamModel? = null
) {
    /**
     * Computed once at construction; it drops every entry whose channel ID matches the primary's
     * channel ID.
     */
    val secondaryStreamModels = streamModels.filter { it.channelId != primaryStreamModel.channelId }
}
