/*
 * Maps a possibly null ad properties fragment to AdProperties, giving each absent field a fixed
 * default: flags false, midrolls "off", 30-second breaks, 10-minute frequency and age 0. hasLoaded
 * records whether any fragment was present. A null input therefore yields an all-default object
 * marked as not loaded.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.videos.VodMidrollType
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment

class AdPropertiesParser @Inject constructor() {
    fun parseAdProperties(properties: AdPropertiesFragment.AdProperties?): AdProperties {
        return AdProperties(
                hasTurboDisabled = properties?.hasTurboDisabled ?: false,
                hasVodAdsEnabled = properties?.hasVodAdsEnabled ?: false,
                hasPrerollsDisabled = properties?.hasPrerollsDisabled ?: false,
                vodArchiveMidrollType = VodMidrollType.toVodMidrollType(properties?.vodArchiveMidrolls ?: "off"),
                vodArchiveMidrollBreakLengthSeconds = properties?.vodArchiveMidrollsBreakLength ?: 30,
                vodArchiveMidrollFrequencyMinutes = properties?.vodArchiveMidrollsFrequency?.toLong() ?: 10L,
                hasLoaded = properties != null,
                requiredAge = properties?.requiredAge ?: 0)
    }

    companion object
}
