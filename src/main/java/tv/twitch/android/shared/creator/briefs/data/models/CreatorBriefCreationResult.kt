/*
 * Reports the outcome of creating a story, either success or an error with an optional message,
 * each carrying an optional story id.
 */
package tv.twitch.android.shared.creator.briefs.data.models

sealed class CreatorBriefCreationResult(open val storyId: String?) {
    data class Success(override val storyId: String?) : CreatorBriefCreationResult(storyId)
    data class Error(override val storyId: String?, val message: String?) : CreatorBriefCreationResult(storyId)
}
