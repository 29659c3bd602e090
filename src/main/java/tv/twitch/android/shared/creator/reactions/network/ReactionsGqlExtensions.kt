/*
 * Converts reaction values between the client model and the GraphQL types, builds content keys for
 * a batch of ids, and picks a display string resource for each reaction. Mapping to GraphQL has no
 * else branch, so every model type must be listed. Mapping back returns null for any other server
 * value, so only these five types survive a round trip.
 */
package tv.twitch.android.shared.creator.reactions.network

import tv.twitch.android.core.strings.R
import tv.twitch.gql.type.ReactionType
import tv.twitch.gql.type.ReactionsContentKey
import tv.twitch.gql.type.ReactionsContentType

fun ReactionModel.ReactionType.getGqlTypeFromModel(): ReactionType {
    return when (this) {
        is ReactionModel.ReactionType.Hype -> ReactionType.HYPE
        is ReactionModel.ReactionType.Praise -> ReactionType.PRAISE
        is ReactionModel.ReactionType.Sad -> ReactionType.SAD
        is ReactionModel.ReactionType.Laugh -> ReactionType.LAUGH
        is ReactionModel.ReactionType.Love -> ReactionType.LOVE
    }
}

/**
 * Every key gets the receiver as its content type. Ids keep their order and duplicates, and an
 * empty list gives an empty list.
 */
fun ReactionsContentType.getListOfIds(ids: List<String>): List<ReactionsContentKey> {
    return ids.map { id ->
        ReactionsContentKey(
            contentId = id,
            contentType = this
        )
    }
}

/**
 * Returns a string resource id, not text, so a Context is needed to show it.
 */
fun ReactionModel.getTypeString(): Int {
    return when (this.type) {
        ReactionModel.ReactionType.Sad -> R.string.reactions_sad
        ReactionModel.ReactionType.Praise -> R.string.reactions_praise
        ReactionModel.ReactionType.Laugh -> R.string.reactions_laugh
        ReactionModel.ReactionType.Hype -> R.string.reactions_hype
        ReactionModel.ReactionType.Love -> R.string.reactions_love
    }
}

fun ReactionType.getReactionModelType(): ReactionModel.ReactionType? {
    return when (this) {
        ReactionType.HYPE -> ReactionModel.ReactionType.Hype
        ReactionType.PRAISE -> ReactionModel.ReactionType.Praise
        ReactionType.SAD -> ReactionModel.ReactionType.Sad
        ReactionType.LAUGH -> ReactionModel.ReactionType.Laugh
        ReactionType.LOVE -> ReactionModel.ReactionType.Love

        // Reaction types unknown to the client have no model type
        else -> null
    }
}
