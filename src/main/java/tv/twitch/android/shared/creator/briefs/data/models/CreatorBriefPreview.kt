/*
 * Pairs a preview brief with an id and a mutable unseen flag.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class CreatorBriefPreview(
    val id: String,
    var hasUnseenBrief: Boolean,
    var previewBrief: CreatorBrief
)
