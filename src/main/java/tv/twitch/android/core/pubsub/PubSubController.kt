/*
 * Shares one publish subject per PubSub topic among all Flowable subscribers, asking the native
 * controller to listen on a topic only when its handler is not already registered, and unlistening
 * once the last observer leaves. Raw string messages go from the native listener into the subject,
 * are parsed by Gson into the requested type, and are delivered on the Android main thread.
 * Handler state drives reuse: INIT and UNREGISTERED trigger a new listen, REGISTERED and SUCCEED
 * reuse the current one. Map changes and state checks run under the single lock.
 */
package tv.twitch.android.core.pubsub

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.pubsub.models.GenericSubscriberListener
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.flow

@Singleton
class PubSubController @Inject constructor(
    private val pubsubController: NativePubSubController,
    private val accountManager: TwitchAccountManager,
    private val pubSubTracker: IPubSubTracker,
    private val crashReporter: CrashReporter,
    gsonFactory: GsonPubSubFactory
) {
    /**
     * Init blocks and property initializers run in declaration order, so this block runs before
     * the fields below exist and may use only constructor parameters.
     */
    init{
        pubSubTracker.startMessagesCountTracking(pubsubController.clientName())
    }
    private val lock = Any()
    /**
     * Holds one handler per topic; an entry leaves the map only when its subject has no observers
     * at teardown.
     */
    private val topicsToSubjects = hashMapOf<PubSubResourceTopic, SubjectHandler>()
    private val gson: Gson = gsonFactory.createGsonInstance()

    private enum class SubjectState {
        INIT,
        REGISTERED,
        SUCCEED,
        UNREGISTERED
    }
    private data class SubjectHandler(
        val publishSubject: PublishSubject<String>,
        var state: SubjectState = SubjectState.INIT)

    /**
     * A handler already UNREGISTERED sends no second unlisten or tracking event, so both a
     * connection failure and teardown can call this.
     */
    private fun maybeUnregisterTopic(handler : SubjectHandler, topic: PubSubResourceTopic) {
        synchronized(lock) {
            if (handler.state != SubjectState.UNREGISTERED) {
                pubsubController.disconnectGenericTopicListener(topic.subscription)
                handler.state = SubjectState.UNREGISTERED
                pubSubTracker.trackRequest(pubsubController.clientName(), topic, "unlisten")
            }
        }
    }

    private fun maybeUnsubscribeFromTopic(topic: PubSubResourceTopic) {
        synchronized(lock) {
            val handler = topicsToSubjects[topic] ?: return
            // Another subscriber may still hold this subject, so only the teardown that finds no
            // observers removes the entry.
            if (!handler.publishSubject.hasObservers()) {
                maybeUnregisterTopic(handler, topic)
                topicsToSubjects.remove(topic)
            }
        }
    }

    private fun registerTopicListener(handler: SubjectHandler, topic: PubSubResourceTopic, userId: Int) {
        val listener = object : GenericSubscriberListener {
            override fun eventTopicData(data: String) {
                handler.publishSubject.onNext(data)
                pubSubTracker.genericPubsubMessageReceived(topic)
            }

            override fun onPubsubConnectionFailed(error: Throwable) {
                Logger.e(LogTag.PUB_SUB, "on PubSub connection failed!", error)
                // Read before maybeUnregisterTopic sets UNREGISTERED, so the tracker gets the
                // state the failure happened in.
                val state = handler.state.name
                // The entry stays in the map as UNREGISTERED, so the next registerTopicSubject
                // re-listens into the same subject that current observers still hold.
                maybeUnregisterTopic(handler, topic)
                pubSubTracker.trackSubscribeFailed(pubsubController.clientName(), topic, state, error)
            }

            override fun onPubsubConnectionSucceeded() {
                handler.state = SubjectState.SUCCEED
                pubSubTracker.trackSubscribeSucceed(pubsubController.clientName(), topic)
            }
        }
        handler.state = SubjectState.REGISTERED
        pubsubController.connectGenericTopicListener(topic.subscription, userId, listener)
        pubSubTracker.trackRequest(pubsubController.clientName(), topic, "listen")
    }

    private fun registerTopicSubject(topic: PubSubResourceTopic, userId: Int): PublishSubject<String> {
        synchronized(lock) {
            // A topic requested again after a failure reuses its existing subject.
            val handler = topicsToSubjects.getOrPut(topic) { SubjectHandler(PublishSubject.create<String>()) }
            when (handler.state) {
                SubjectState.INIT, SubjectState.UNREGISTERED -> registerTopicListener(handler, topic, userId)
                SubjectState.REGISTERED, SubjectState.SUCCEED -> Unit //do nothing
            }
            return handler.publishSubject
        }
    }

    /**
     * maybeUnregisterTopic sets UNREGISTERED, so registerTopicSubject takes the re-listen branch
     * with the new user id. getOrPut finds the existing key and adds nothing while the map is
     * being iterated, and the nested lock is reentrant.
     */
    fun onUserReauth() {
        synchronized(lock) {
            for ((topic, handler) in topicsToSubjects) {
                if (topic.requiresAuth) {
                    maybeUnregisterTopic(handler, topic)
                    registerTopicSubject(topic, accountManager.getUserId())
                }
            }
        }
    }

    fun <T> subscribeToTopic(
        topic: PubSubResourceTopic,
        objectType: Class<T>,
        parseErrorListener: ((JsonParseException) -> Unit)? = null
    ): Flowable<T> {
        // An auth-only topic with no logged-in user gets a stream that completes at once and never
        // listens.
        if (topic.requiresAuth && !accountManager.isLoggedIn()) {
            CrashReporterUtil.throwDebugAndLogProd(R.string.pubsub_logged_out_subscribe, LogArg.Unsafe(topic.topicName))
            return Flowable.empty()
        }

        // doFinally runs on completion, error or cancel, so every subscriber's exit checks whether
        // the topic can be unlistened.
        return Flowable.unsafeCreate<String> { subscriber ->
            // Joining the subject under the lock keeps a concurrent last-observer teardown from
            // removing it between registration and subscription.
            synchronized(lock) { registerTopicSubject(topic, accountManager.getUserId()).flow().subscribe(subscriber) }
        }
            .flatMap { message ->
                try {
                    Flowable.just(gson.fromJson(message, objectType))
                } catch (e: JsonParseException) {
                    // An unparseable message is logged, reported to the optional listener, and
                    // dropped, and the stream goes on.
                    crashReporter.logException(e)
                    parseErrorListener?.invoke(e)
                    Flowable.empty<T>()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { maybeUnsubscribeFromTopic(topic) }
    }

    companion object
}
