/*
 * Holds one snapshot of a stream's settings. StreamMetadataPresenter.updateStreamMetadata copies
 * its title, notification text and hint, language, curated tags and category into the editing
 * widgets. freeformTags and contentLabels are not read by that presenter.
 */
package tv.twitch.android.broadcast.onboarding.config

import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryModel
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag

data class StreamMetadata(
    val title: String,
    val liveUpNotification: String?,
    val liveUpNotificationHint: String,
    val tags: List<CuratedTag>,
    val freeformTags: List<FreeformTag>,
    val category: GameBroadcastCategoryModel?,
    val language: BroadcasterLanguage,
    val contentLabels: List<ContentLabel>?
)
