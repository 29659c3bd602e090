package tv.twitch.android.shared.polls.pub

import tv.twitch.android.models.channel.ChannelInfo

// Prepared model for the Polls UI, built from the poll pub sub response.
data class PollModel(
    val id: String,
    val title: String,
    val state: PollState,
    val choices: List<PollChoice>,
    val startTimeMS: Long,
    val durationMS: Long,
    val votes: PollVotes,
    val pollVoter: PollVoter? = null,
    val topCommunityPointsContributor: PollTopCommunityPointsContributor? = null,
    val settings: Settings,
    val channelInfo: ChannelInfo? = null
) {
    /**
     * Wraps channel points vote settings (enabled flag and cost per vote).
     */
    data class Settings(
        val channelPointsVoteSettings: PollChannelPointsVoteSettings
    )
}
