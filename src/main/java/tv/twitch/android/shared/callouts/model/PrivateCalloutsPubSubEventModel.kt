/*
 * Wraps a pub-sub event whose data object holds the callout under the key private_callout, so
 * reaching the callout takes data.privateCallouts.
 */
package tv.twitch.android.shared.callouts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivateCalloutsPubSubEventModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: PrivateCallouts
) {
    @Keep
    data class PrivateCallouts(
        @SerializedName("private_callout")
        val privateCallouts: PrivateCalloutsModel
    )
}
