/*
 * Clock message metadata mapped by Gson from snake_case JSON keys; the timestamp stays an unparsed
 * string.
 */
package tv.twitch.android.shared.synthetictest.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyntheticClockMetadata (
	@SerializedName("message_id") val messageId: String,
	@SerializedName("message_type") val messageType: String,
	@SerializedName("message_timestamp") val messageTimestamp: String
)
