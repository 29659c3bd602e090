/*
 * Payload of a sponsored stream message, saying whether the stream has branded content.
 */
package tv.twitch.android.models.ads.sponsored

import com.google.gson.annotations.SerializedName

data class SponsoredStreamPubSubData(@SerializedName("has_branded_content") val hasBrandedContent: Boolean)
