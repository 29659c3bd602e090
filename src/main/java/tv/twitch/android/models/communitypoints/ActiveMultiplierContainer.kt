/*
 * Wraps the multiplier model Gson parses from the JSON key active_multipliers.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActiveMultiplierContainer(@SerializedName("active_multipliers") val activeMultiplierModel: ActiveMultiplierModel)
