/*
 * Event sent when a reaction in a list is clicked, carrying that reaction.
 */
package tv.twitch.android.shared.creator.reactions.network

sealed class ReactionsListEvent {
    data class ReactionClicked(val reaction: ReactionModel) : ReactionsListEvent()
}
