/*
 * Relays live chat pubsub events: sendNotice pushes each event into a subject, and
 * observeLiveChatPubSubEvents hands the same stream out as a Flowable.
 */
package tv.twitch.android.shared.chat.pub

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.models.chat.ILiveChatPubSubEvent
import tv.twitch.android.models.chat.LiveChatPubSubEventProvider
import tv.twitch.android.util.flow

class LiveChatPubSubEventController @Inject constructor(
) : LiveChatPubSubEventProvider {

    /**
     * A PublishSubject keeps no history, so an observer gets only events sent after it subscribes.
     */
    private val eventSubject = PublishSubject.create<ILiveChatPubSubEvent>()
    override fun observeLiveChatPubSubEvents(): Flowable<ILiveChatPubSubEvent> {
       return eventSubject.flow()
    }

    fun sendNotice(channelNotice: ILiveChatPubSubEvent) {
        eventSubject.onNext(channelNotice)
    }

}
