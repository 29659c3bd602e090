/*
 * Converts the content discovery preference between the app model and GraphQL types in both
 * directions. Query and mutation responses both reduce to the same fragment, which parse turns
 * into filter toggles plus an optional blur toggle. toGql goes the other way, sending the enabled
 * filters as blocked types together with the blur state. The six filter types map one-to-one in
 * both directions. The blur type and Unknown both map to UNKNOWN__, which parses back only as
 * Unknown.
 */
package tv.twitch.android.shared.discovery.preferences.network

import com.apollographql.apollo3.api.Optional
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryTogglePreference
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreferenceType
import tv.twitch.gql.DiscoveryPreferenceMutation
import tv.twitch.gql.DiscoveryPreferenceQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment
import tv.twitch.gql.type.DiscoveryPreferenceType
import tv.twitch.gql.type.SetDiscoveryPreferenceInput

/**
 * Returns null if discoveryPreference or its fragment is missing.
 */
fun DiscoveryPreferenceQuery.Data.parse(): ContentDiscoveryPreference? {
    return discoveryPreference?.contentDiscoveryPreferenceFragment?.parse()
}

fun ContentDiscoveryPreference.toGql(): SetDiscoveryPreferenceInput {
    // Only enabled toggles are sent, and disabled ones are left out rather than sent as false. For
    // example, gambling on and mature game off yields [GAMBLING].
    val blockedPreferences = filteringPreference
        .filter { it.isEnabled }
        .map { it.type.toGql() }

    // The blocked list is always marked present, even when empty. The blur flag is omitted when
    // blurringPreference is null.
    return SetDiscoveryPreferenceInput(
        Optional.present(blockedPreferences),
        Optional.presentIfNotNull(blurringPreference?.isEnabled)
    )
}

fun DiscoveryPreferenceMutation.Data.parse(): ContentDiscoveryPreference? {
    // Null if the mutation result, its preference or the fragment is absent.
    return setDiscoveryPreference?.preference?.contentDiscoveryPreferenceFragment?.parse()
}

fun ContentDiscoveryPreferenceFragment.parse(): ContentDiscoveryPreference {
    // Each option becomes one toggle with an empty description. A null options list yields no
    // filters.
    val filterPreferences = options?.map { option ->
        ContentDiscoveryTogglePreference(
            type = option.type.parse(),
            label = option.name,
            description = "",
            isEnabled = option.isBlocked
        )
    } ?: emptyList()

    // The blur toggle always takes the BlurSexualThemesThumbnail type, whatever the server sends.
    // It is null when previewBlur is absent.
    val blurPreference = previewBlur?.let {
        ContentDiscoveryTogglePreference(
            type = ContentDiscoveryPreferenceType.BlurSexualThemesThumbnail,
            label = it.name,
            description = it.description,
            isEnabled = it.isEnabled
        )
    }
    return ContentDiscoveryPreference(
        filteringPreference = filterPreferences,
        blurringPreference = blurPreference
    )
}

fun ContentDiscoveryPreferenceType.toGql(): DiscoveryPreferenceType {
    return when (this) {
        ContentDiscoveryPreferenceType.FilterDrugsIntoxication -> DiscoveryPreferenceType.DRUGS_INTOXICATION
        ContentDiscoveryPreferenceType.FilterGambling -> DiscoveryPreferenceType.GAMBLING
        ContentDiscoveryPreferenceType.FilterMatureGame -> DiscoveryPreferenceType.MATURE_GAME
        ContentDiscoveryPreferenceType.FilterProfanityVulgarity -> DiscoveryPreferenceType.PROFANITY_VULGARITY
        ContentDiscoveryPreferenceType.FilterSexualThemes -> DiscoveryPreferenceType.SEXUAL_THEMES
        ContentDiscoveryPreferenceType.FilterViolentGraphic -> DiscoveryPreferenceType.VIOLENT_GRAPHIC
        // The blur type has no matching server filter. A blur-typed toggle inside
        // filteringPreference would therefore be sent as UNKNOWN__.
        ContentDiscoveryPreferenceType.BlurSexualThemesThumbnail -> DiscoveryPreferenceType.UNKNOWN__
        ContentDiscoveryPreferenceType.Unknown -> DiscoveryPreferenceType.UNKNOWN__
    }
}

/**
 * The reverse mapping never produces BlurSexualThemesThumbnail. UNKNOWN__ becomes Unknown.
 */
fun DiscoveryPreferenceType.parse(): ContentDiscoveryPreferenceType {
    return when (this) {
        DiscoveryPreferenceType.DRUGS_INTOXICATION -> ContentDiscoveryPreferenceType.FilterDrugsIntoxication
        DiscoveryPreferenceType.GAMBLING -> ContentDiscoveryPreferenceType.FilterGambling
        DiscoveryPreferenceType.MATURE_GAME -> ContentDiscoveryPreferenceType.FilterMatureGame
        DiscoveryPreferenceType.PROFANITY_VULGARITY -> ContentDiscoveryPreferenceType.FilterProfanityVulgarity
        DiscoveryPreferenceType.SEXUAL_THEMES -> ContentDiscoveryPreferenceType.FilterSexualThemes
        DiscoveryPreferenceType.VIOLENT_GRAPHIC -> ContentDiscoveryPreferenceType.FilterViolentGraphic
        DiscoveryPreferenceType.UNKNOWN__ -> ContentDiscoveryPreferenceType.Unknown
    }
}
