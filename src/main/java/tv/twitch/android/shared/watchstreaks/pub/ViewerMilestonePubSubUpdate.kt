package tv.twitch.android.shared.watchstreaks.pub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sealed class representing different types of viewer milestone PubSub updates.
 */
sealed class ViewerMilestonePubSubUpdate {
    /**
     * lateinit, so reading this before Gson fills it throws; it holds the raw update type.
     */
    @SerializedName("type")
    lateinit var type: String

    /**
     * Represents an update for a viewer's watch streak milestone.
     */
    @Keep
    data class WatchStreak(
        @SerializedName("data")
        val data: WatchStreakUpdateData
    ) : ViewerMilestonePubSubUpdate()
}
