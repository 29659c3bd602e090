package tv.twitch.android.shared.creator.briefs.data.models

/**
 * Error when publishing a brief.
 */
sealed class CreatorBriefPublishError {
    /**
     * Singleton reasons why a publish is rejected.
     */
    object NoAudienceSelected : CreatorBriefPublishError()
    object IsEmpty : CreatorBriefPublishError()
}
