/*
 * Declares the two event streams a private callouts client offers for a channel: targeted callout
 * events and community moment events.
 */
package tv.twitch.android.shared.callouts.data

import io.reactivex.Flowable
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommunityMomentEventModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel

interface IPrivateCalloutsPubSubClient {
    fun subscribeToDART(channelId: String): Flowable<PrivateCalloutsPubSubEventModel>

    fun subscribeToMoments(
        channelId: String
    ): Flowable<PrivateCalloutsCommunityMomentEventModel>
}
