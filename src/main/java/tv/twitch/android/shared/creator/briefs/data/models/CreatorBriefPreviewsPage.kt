/*
 * One page of brief previews, plus freshness and next-page flags.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class CreatorBriefPreviewsPage(
    val previewsList: List<CreatorBriefPreview>,
    val isFresh: Boolean,
    val hasNextPage: Boolean
)
