package tv.twitch.android.shared.polls.pub

/**
 * Bundles a poll, one of its choices and whether that choice is selected.
 */
data class PollsVoteModel(val pollInfo: PollInfo, val pollChoice: PollChoice, val isSelected: Boolean)
