/*
 * Gson wrapper whose "poll" field carries the poll topic payload that PollDataSource parses.
 */
package tv.twitch.android.shared.polls

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.polls.pub.PollPubSubResponse

@Keep
class PollModelContainer(@SerializedName("poll") val pollPubSubResponse: PollPubSubResponse)
