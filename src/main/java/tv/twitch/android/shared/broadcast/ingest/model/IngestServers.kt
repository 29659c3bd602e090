/*
 * Gson payload whose ingests array is read into the list of ingest server models.
 */
package tv.twitch.android.shared.broadcast.ingest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.app.broadcast.ingest.IngestServerModel

@Keep
data class IngestServers(
        @SerializedName("ingests")
        val servers: List<IngestServerModel>
)
