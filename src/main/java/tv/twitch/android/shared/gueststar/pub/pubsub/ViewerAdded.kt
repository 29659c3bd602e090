package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

/**
 * A viewer that joined the request-to-join queue; userId comes from "viewer_id", as in
 * [ViewerRemoved].
 */
data class ViewerAdded(
    @SerializedName("viewer_id")
    val userId: String
)
