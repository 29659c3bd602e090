/*
 * Clock payload whose timestamp Gson reads as a plain, unparsed string.
 */
package tv.twitch.android.shared.synthetictest.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyntheticClockPayload(
	@SerializedName("timestamp") val timestamp: String
)
