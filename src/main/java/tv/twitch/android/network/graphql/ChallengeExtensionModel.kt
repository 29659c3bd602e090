/*
 * Gson-mapped challenge entry. The JSON key "challenge-id" fills challengeId.
 */
package tv.twitch.android.network.graphql

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChallengeExtensionModel(
    var type: String,
    @SerializedName("challenge-id")
    val challengeId: String,
    var kind: String,
)
