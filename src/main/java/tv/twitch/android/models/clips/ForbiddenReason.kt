/*
 * Blocking reasons read by Gson; GEOBLOCKED has an explicit name, and OTHER is matched by its
 * constant name.
 */
package tv.twitch.android.models.clips

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ForbiddenReason {
    @SerializedName("GEOBLOCKED")
    GEOBLOCKED,
    OTHER
}
