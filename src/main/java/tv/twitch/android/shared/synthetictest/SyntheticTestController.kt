/*
 * When the user is enrolled, listens to the synthetic clock topic over both PubSub and Hermes. For
 * each received message it reports the round-trip time between the message timestamp and the
 * device clock. PubSub events are handled in an Rx subscription, and Hermes responses go through
 * SyntheticClockTestFlowCollector on an IO coroutine. Both paths report to the same tracker,
 * tagged "pubsub" or "wsd".
 */
package tv.twitch.android.shared.synthetictest

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tv.twitch.android.core.hermes.HermesController
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.analytics.SyntheticClockTestTracker
import tv.twitch.android.shared.synthetictest.models.SyntheticClockEvent
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.addTo

@Singleton
class SyntheticTestController @Inject constructor(
    private val pubSubControllerProvider: Provider<PubSubController>,
    private val hermesController: HermesController,
    internal val syntheticClockTestTracker: SyntheticClockTestTracker,
    private val hermesSyntheticClockTestExperiment: HermesSyntheticClockTestExperiment,
    internal val coreDateUtil: CoreDateUtil,
) {

    private val compositeDisposable = CompositeDisposable()
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Each call while enrolled opens one more PubSub subscription and one more Hermes collection.
     * When the user is not enrolled, the call does nothing.
     */
    fun startClockTestIfEnrolled() {
        if (hermesSyntheticClockTestExperiment.isEnable()) {
            val topic = PubSubTopic.SYNTHETIC_CLOCK.forChannelId("experiment-1")
            // The provider is only asked for a PubSubController when the experiment is on.
            pubSubControllerProvider.get()
                .subscribeToTopic(topic, SyntheticClockEvent::class.java)
                .subscribe { event ->
                    val messageEpochMilli =
                        coreDateUtil.getDateInMillis(
                            event.metadata.messageTimestamp,
                            COMPLETE_ISO_8601_FORMAT
                        )
                    val rrt = coreDateUtil.currentTimeInMillis - messageEpochMilli
                    syntheticClockTestTracker.trackRRTClientNotification(
                        "pubsub",
                        rrt,
                        event.metadata.messageId,
                        event.metadata.messageTimestamp,
                        topic.subscription
                    )
                }.addTo(compositeDisposable)

            // The Hermes flow is collected on the IO dispatcher, so this method returns without
            // waiting on it.
            coroutineScope.launch {
                hermesController
                    .subscribeTopicAsFlow(HERMES_CLOCK_EXPERIMENT_SUBSCRIPTION)
                    .collect(SyntheticClockTestFlowCollector(this@SyntheticTestController))
            }

            Logger.i("Synthetic Clock Test Started")
        }
    }

    companion object {
        /**
         * This is the Hermes subscription key, and the collector also uses it as the tracked
         * subscription. The PubSub path reports its topic's own subscription instead.
         */
        internal const val HERMES_CLOCK_EXPERIMENT_SUBSCRIPTION = "clock-experiment-v1.experiment-1"
        internal const val COMPLETE_ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'"
    }
}
