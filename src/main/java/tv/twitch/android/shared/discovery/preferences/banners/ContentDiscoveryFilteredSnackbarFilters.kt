/*
 * Top-level predicates that check a discovery preference and a game's tags to decide whether the
 * banner applies. The JvmName sets the class name that Java callers use for these functions.
 */
@file:JvmName("ContentDiscoveryFilteredSnackbarHelperKt")

package tv.twitch.android.shared.discovery.preferences.banners

import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreferenceType

internal fun anyFilteringEnabled(preference: ContentDiscoveryPreference): Boolean =
    preference.filteringPreference.any { it.isEnabled }

internal fun gameFilteringEnabled(preference: ContentDiscoveryPreference): Boolean =
    preference.filteringPreference.any { it.type == ContentDiscoveryPreferenceType.FilterMatureGame && it.isEnabled }

/**
 * True when no tag has either listed id, which includes a game with no tags.
 */
internal fun isGamingCategory(model: GameModel): Boolean =
    model.tags.none { it.id == "e36d0169-268a-4c62-a4f4-ddf61a0b3ae4" || it.id == "2610cff9-10ae-4cb3-8500-778e6722fbb5" }
