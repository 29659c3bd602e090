/*
 * Feeds private callout events by hand instead of from pub-sub: each event passed to pushDARTEvent
 * goes straight to every current subscriber of subscribeToDART, whatever channel id they passed.
 * As a singleton, it lets one pusher and all subscribers share the same subjects.
 */
package tv.twitch.android.shared.callouts.data

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommunityMomentEventModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel
import tv.twitch.android.util.flow

@Singleton
class DebugPrivateCalloutsPubSubClient @Inject constructor() : IPrivateCalloutsPubSubClient {

    private val calloutPublishSubject = PublishSubject.create<PrivateCalloutsPubSubEventModel>()
    private val momentCalloutPublishSubject =
        PublishSubject.create<PrivateCalloutsCommunityMomentEventModel>()

    override fun subscribeToDART(channelId: String): Flowable<PrivateCalloutsPubSubEventModel> =
        calloutPublishSubject.flow()

    /**
     * A PublishSubject keeps no history, so an event pushed before anyone subscribes is lost.
     */
    fun pushDARTEvent(privateCalloutsPubSubEventModel: PrivateCalloutsPubSubEventModel) {
        calloutPublishSubject.onNext(privateCalloutsPubSubEventModel)
    }

    override fun subscribeToMoments(
        channelId: String
    ): Flowable<PrivateCalloutsCommunityMomentEventModel> = momentCalloutPublishSubject.flow()
}
