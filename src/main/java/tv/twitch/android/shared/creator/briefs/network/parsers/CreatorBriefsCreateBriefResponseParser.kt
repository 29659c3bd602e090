/*
 * Turns the create-story mutation result into a success carrying the story id, or an error.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreationResult
import tv.twitch.gql.CreateStoryMutation

class CreatorBriefsCreateBriefResponseParser @Inject constructor() {

    fun parseCreateBriefResult(data: CreateStoryMutation.Data): CreatorBriefCreationResult {
        // Success needs isSuccessful to be exactly true. A null payload or flag gives an Error
        // whose id and message may both be null.
        return if (data.createStory?.isSuccessful == true) {
            CreatorBriefCreationResult.Success(storyId = data.createStory.id)
        } else {
            CreatorBriefCreationResult.Error(
                storyId = data.createStory?.id,
                message = data.createStory?.error?.rawValue
            )
        }
    }
}
