package tv.twitch.android.app.broadcast.ingest

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An ingest server as the ingest list gives it; its url template holds a {stream_key} placeholder. */
@Keep
@Parcelize
data class IngestServerModel(
    @SerializedName("_id") val id: Int,
    @SerializedName("name") val serverName: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("url_template") val serverUrl: String
) : Parcelable {
    /** The server's url with the placeholder taken out, for SDKs that take the key separately. */
    val serverUrlWithoutStreamKey: String
        get() = serverUrl.replace(STREAM_KEY_PLACEHOLDER, "")

    private companion object {
        const val STREAM_KEY_PLACEHOLDER = "{stream_key}"
    }
}
