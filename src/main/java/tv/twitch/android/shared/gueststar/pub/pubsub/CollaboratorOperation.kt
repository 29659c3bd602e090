/*
 * Kind of change in a collaborator update, read by Gson from ADDED, REMOVED or UPDATED.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

enum class CollaboratorOperation {
    @SerializedName("ADDED")
    ADDED,

    @SerializedName("REMOVED")
    REMOVED,

    @SerializedName("UPDATED")
    UPDATED,
}
