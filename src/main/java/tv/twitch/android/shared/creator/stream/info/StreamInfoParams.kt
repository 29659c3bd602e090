/*
 * Groups stream title, category, ad, commercial, tag, language, marker, sponsorship and
 * content-label values into one immutable value with no logic of its own.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.android.models.ads.UserAdProperties
import tv.twitch.android.models.contentclassification.ContentClassificationBroadcasterSettings
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse

/**
 * Equality, hashCode, toString and copy come from all fifteen properties. Every property is val,
 * so a changed value needs copy. Only category, userAdProperties, commercialSettings and
 * commercialTimesList may be null, and nothing here checks commercialDuration's range.
 */
data class StreamInfoParams(
    val currentTitle: String,
    val currentLiveUp: String,
    val liveUpHint: StringResource,
    val category: BroadcastInfoResponse.BroadcastCategory?,
    val userAdProperties: UserAdProperties?,
    val commercialSettings: CommercialSettingsModel?,
    val commercialTimesList: List<Int>?,
    val commercialDuration: Int,
    val curatedTags: List<CuratedTag>,
    val freeformTags: List<FreeformTag>,
    val language: BroadcasterLanguage,
    val currentStreamMarker: String,
    val isStreamSponsored: Boolean,
    val isSponsoredStreamsEnabled: Boolean,
    val contentLabelSettings: ContentClassificationBroadcasterSettings,
)
