/*
 * Gson-mapped clock message pairing metadata with payload; @Keep stops shrinking from renaming
 * these reflected fields.
 */
package tv.twitch.android.shared.synthetictest.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyntheticClockEvent(
	@SerializedName("metadata") val metadata: SyntheticClockMetadata,
	@SerializedName("payload") val payload: SyntheticClockPayload
)
