/*
 * Builds the referral section of the stream summary from a referral type, a total view count and
 * the referral entries. `params` stores the type and total and turns the first four entries into
 * rows. Each row holds a localized name and a whole-number share of the total. `build` turns the
 * stored type and total into a title, a plural-aware total subtitle and a fixed tracking key.
 * `params` must run before `build`, because `type` is lateinit and `build` reads it.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import java.util.Locale
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.analytics.pub.models.ReferralEntry

/**
 * [StreamSummaryReferralDisplayModel] encapsulates the display state for referral stats in stream summary and analytics pages.
 */
data class StreamSummaryReferralDisplayModel(
    val referralStatTitle: String,
    val referralStatSubtitle: String,
    val referralStats: List<ReferralStat>,
    val trackingString: String
) {

    companion object {}

    /**
     * One row of the referral list: `valueString` is the localized text for the same whole-number
     * percentage kept in `rawValue`.
     */
    data class ReferralStat(
        val name: String,
        val valueString: String, // formatted string
        val rawValue: Int // raw percentage
    )

    enum class ReferralType {
        Location,
        Platform
    }

    class Builder(private val context: Context) {
        private var total: Int = 0
        /**
         * Read by `build`, so calling `build` before `params` throws
         * `UninitializedPropertyAccessException`.
         */
        private lateinit var type: ReferralType
        /**
         * Rows add up across `params` calls, and `build` passes this same list object to the model
         * rather than a copy.
         */
        private var stats = mutableListOf<ReferralStat>()

        fun build(): StreamSummaryReferralDisplayModel {
            return StreamSummaryReferralDisplayModel(
                referralStatTitle = when (type) {
                    ReferralType.Location -> context.getString(R.string.referrals_by_location)
                    ReferralType.Platform -> context.getString(R.string.referrals_by_platform)
                },
                referralStatSubtitle = context.resources.getQuantityString(
                    R.plurals.referrals_total_views,
                    total,
                    total
                ),
                referralStats = stats,
                trackingString = when (type) {
                    ReferralType.Location -> "views_by_location"
                    ReferralType.Platform -> "views_by_platform"
                }
            )
        }

        fun params(
            type: ReferralType,
            total: Int,
            stats: List<ReferralEntry>
        ): Builder {
            this.type = type
            this.total = total
            // Only the first four entries are used, in the order given; nothing here sorts them.
            stats.take(4).forEach {
                // The share is truncated toward zero: count 1 of total 3 gives 33.33, shown as 33.
                // A total of 0 gives NaN (0) or Infinity (`Int.MAX_VALUE`) after `toInt`.
                val percentage: Int = ((it.count.toDouble() / total) * 100).toInt()
                this.stats.add(
                    ReferralStat(
                        name = nameForKey(type, it.name) ?: "",
                        valueString = context.getString(
                            R.string.stream_summary_percentage_int,
                            percentage
                        ),
                        rawValue = percentage
                    )
                )
            }
            return this
        }

        private fun nameForKey(type: ReferralType, key: String): String? {
            return when (type) {
                // The key is read as a country code and shown in the device's default locale, e.g.
                // "US" becomes "United States" under English. A code with no known name comes back
                // as the code itself.
                ReferralType.Location -> Locale("", key).getDisplayCountry(Locale.getDefault())
                ReferralType.Platform -> platformForKey(key)
            }
        }

        /**
         * Any key not listed falls to `platform_unknown`, so this always returns a string.
         */
        private fun platformForKey(key: String): String {
            val id = when (key) {
                "web" -> R.string.platform_web
                "mobile_web" -> R.string.platform_mobile_web
                "android" -> R.string.platform_android
                "ios" -> R.string.platform_ios
                "mobile_aggregated" -> R.string.platform_mobile_aggregated
                "tv" -> R.string.platform_tv
                "console" -> R.string.platform_console
                "other" -> R.string.platform_other
                else -> R.string.platform_unknown
            }
            return context.getString(id)
        }
    }
}
