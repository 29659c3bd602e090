/*
 * Declares the hype train data contract that HypeTrainDataSource implements. It offers a single
 * fetch and an ongoing event stream, both keyed by an integer channel id.
 */
package tv.twitch.android.shared.hypetrain.data

import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.android.shared.hypetrain.model.HypeTrainPubSubEventV2

interface IHypeTrainDataSource {
    fun fetchHypeTrain(channelId: Int): Single<HypeTrainResponse>

    fun hypeTrainPubSubEventObserverV2(channelId: Int): Flowable<HypeTrainPubSubEventV2>
}
