/*
 * Turns a poll pub sub response into the PollModel used by the UI, copying most fields unchanged.
 * The start time text becomes epoch milliseconds through the injected date utility, and the
 * duration in seconds becomes milliseconds.
 */
package tv.twitch.android.shared.polls.model

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollPubSubResponse
import tv.twitch.android.util.CoreDateUtil

class PollPubSubModelParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {

    private fun parseStartTime(startTime: String): Long {
        // The pattern expects text with milliseconds and a literal Z suffix.
        return coreDateUtil.parseStandardizeDate(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time
    }

    fun parsePollPubSubResponse(pollPubSubResponse: PollPubSubResponse): PollModel {
        // pollVoter is set to null and channelInfo keeps its null default. A duration of 60
        // seconds becomes 60000 ms.
        return PollModel(
            id = pollPubSubResponse.id,
            title = pollPubSubResponse.title,
            state = pollPubSubResponse.state,
            choices = pollPubSubResponse.choices,
            startTimeMS = parseStartTime(pollPubSubResponse.startTime),
            durationMS = TimeUnit.SECONDS.toMillis(pollPubSubResponse.duration),
            votes = pollPubSubResponse.votes,
            pollVoter = null,
            topCommunityPointsContributor = pollPubSubResponse.topCommunityPointsContributor,
            settings = PollModel.Settings(pollPubSubResponse.settings.channelPointsVoteSettings)
        )
    }
}
