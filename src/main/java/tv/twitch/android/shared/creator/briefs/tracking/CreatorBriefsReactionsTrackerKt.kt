/*
 * Maps each reaction type to the string sent as "reaction_type".
 */
@file:JvmName("CreatorBriefsReactionsTrackerKt")

package tv.twitch.android.shared.creator.briefs.tracking

import tv.twitch.android.shared.creator.reactions.network.ReactionModel

/**
 * The when has no else branch, so a new reaction type must be given a string here before the code
 * compiles.
 */
fun ReactionModel.ReactionType.getTypeAsString() = when (this) {
    is ReactionModel.ReactionType.Sad -> "sad"
    is ReactionModel.ReactionType.Hype -> "hype"
    is ReactionModel.ReactionType.Laugh -> "laugh"
    is ReactionModel.ReactionType.Praise -> "praise"
    is ReactionModel.ReactionType.Love -> "love"
}
