/*
 * Records a viewer removed from the queue, whether that viewer was promoted, and the id of the
 * user who removed them.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

data class ViewerRemoved(
    @SerializedName("viewer_id")
    val userId: String,
    @SerializedName("was_promoted")
    val wasPromoted: Boolean,
    @SerializedName("removed_by")
    val removedByUserId: String
)
