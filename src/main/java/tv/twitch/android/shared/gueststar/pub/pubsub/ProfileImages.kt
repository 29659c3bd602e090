/*
 * Maps a JSON object of avatar URLs, keyed by pixel size, to nullable fields and picks one URL to
 * display.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileImages(
    @SerializedName("28x28")
    val url028px: String?,
    @SerializedName("50x50")
    val url050px: String?,
    @SerializedName("70x70")
    val url070px: String?,
    @SerializedName("96x96")
    val url096px: String?,
    @SerializedName("150x150")
    val url150px: String?,
    @SerializedName("300x300")
    val url300px: String?,
    @SerializedName("600x600")
    val url600px: String?,
) {
    // Prefers mid-sized images, then larger ones, then smaller ones.
    val bestAvatarImageOrNull: String?
        get() {
            // If only the 70x70 and 600x600 images are present, 600x600 is returned because larger
            // sizes are tried before smaller ones. The result is null when every size is null.
            return listOf(url096px, url150px, url300px, url600px, url070px, url050px, url028px)
                .firstOrNull { it != null }
        }
}
