/*
 * Gson model for user image update pubsub payloads, with UploadImageEvent as its only subtype.
 */
package tv.twitch.android.settings.editprofile.pubsub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class UserImageUpdatePubSubEvent {
    /**
     * It is not set by any constructor, so reading it before it is assigned throws.
     */
    lateinit var type: String

    @Keep
    class UploadImageEvent(
        @SerializedName("user_id") val userId: String,
        @SerializedName("image_type") val imageType: String,
        @SerializedName("status") val status: String,
        @SerializedName("upload_id") val uploadId: String
    ) : UserImageUpdatePubSubEvent()
}
