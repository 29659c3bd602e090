/*
 * Fetches hype train data for a channel id as one asynchronous response.
 */
package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse

interface HypeTrainApi {
    fun getHypeTrain(channelId: String): Single<HypeTrainResponse>
}
