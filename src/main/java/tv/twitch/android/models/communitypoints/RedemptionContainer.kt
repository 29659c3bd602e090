/*
 * Wraps one Redemption under the JSON key "redemption" for parsing.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedemptionContainer(@SerializedName("redemption") val redemption: Redemption)
