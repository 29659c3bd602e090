/*
 * Pairs a poll id with the id of one of its choices.
 */
package tv.twitch.android.shared.polls.pub

data class PollVoteChoice(val pollId: String, val choiceId: String)
