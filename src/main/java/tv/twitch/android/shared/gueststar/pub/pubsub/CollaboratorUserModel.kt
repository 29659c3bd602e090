package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName

/**
 * One user of a favorite-collaborators update, compared by user id alone.
 */
data class CollaboratorUserModel(
    @SerializedName("user_id")
    val userId: String
)
