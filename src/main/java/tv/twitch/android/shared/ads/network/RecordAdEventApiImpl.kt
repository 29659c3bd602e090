/*
 * Fire-and-forget: sendRecordAdEvent returns nothing, subscribes to the mutation itself and
 * discards the response. Only failures leave a trace, as an ADS log line, so callers cannot tell
 * whether the event arrived. The params map is serialized by the injected Gson.
 */
package tv.twitch.android.shared.ads.network

import com.google.gson.Gson
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.gql.RecordAdEventMutation
import tv.twitch.gql.type.RecordAdEventInput

/**
 * Records an ad event with the ad server under the ad's token; the event's properties go as a JSON
 * payload.
 */
class RecordAdEventApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val gson: Gson
) : RecordAdEventApi {

    override fun sendRecordAdEvent(eventName: String, params: Map<String, Any?>, source: String) {
        graphQlService.singleForMutation(
            RecordAdEventMutation(
                RecordAdEventInput(eventName = eventName, eventPayload = gson.toJson(params), radToken = source)
            ),
            { data -> data }
        ).subscribe(
            { },
            { Logger.e(LogTag.ADS, "recording ad event $eventName failed", it) }
        )
    }
}
