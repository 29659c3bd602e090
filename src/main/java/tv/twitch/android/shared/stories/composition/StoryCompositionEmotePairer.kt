/*
 * Attaches the current composition type to an emote and its accompanying string. It returns a
 * nested Pair whose inner pair is passed through as received.
 */
package tv.twitch.android.shared.stories.composition

import kotlin.Pair
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType

internal object StoryCompositionEmotePairer : (Pair<EmoteModel, String>, CreatorBriefCompositionType) -> Pair<Pair<EmoteModel, String>, CreatorBriefCompositionType> {
    override fun invoke(
        emoteInfo: Pair<EmoteModel, String>,
        compositionType: CreatorBriefCompositionType
    ): Pair<Pair<EmoteModel, String>, CreatorBriefCompositionType> {
        // The result nests as ((emote, string), type), so readers unpack the inner pair first.
        return emoteInfo to compositionType
    }
}
