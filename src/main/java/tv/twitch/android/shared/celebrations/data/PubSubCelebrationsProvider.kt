/*
 * Streams celebration events for one channel from pub-sub topics, picking the topics by an
 * experiment flag. bind pushes a channel id into a subject, and celebrationsObserver turns the
 * latest id into topic subscriptions through switchMap, so a new id drops the previous channel's
 * subscriptions. No event comes out until bind has been called once.
 */
package tv.twitch.android.shared.celebrations.data

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.util.flow

class PubSubCelebrationsProvider @Inject constructor(
    private val pubSubController: PubSubController,
    private val experimentHelper: ExperimentHelper
) : BasePresenter(), CelebrationsProvider {

    /**
     * A BehaviorSubject replays the last channel id, so an observer that subscribes after bind
     * still gets its channel.
     */
    private val channelIdSubject = BehaviorSubject.create<Int>()

    fun bind(channelId: Int) {
        channelIdSubject.onNext(channelId)
    }

    override fun celebrationsObserver(): Flowable<CelebrationEvent> {

        // Return merge of AlertSets and PowerUps Celebrations
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.POWER_UPS_CELEBRATIONS)) {
            // merge passes on events from both topics as they arrive.
            return channelIdSubject.flow().switchMap { channelId ->
                Flowable.merge(
                    pubSubController.subscribeToTopic(
                        PubSubTopic.CELEBRATION_EVENTS.forChannelId(channelId),
                        CelebrationEvent.AlertSetsCelebrationEvent::class.java
                    ),
                    pubSubController.subscribeToTopic(
                        PubSubTopic.BITS_REWARDS_CELEBRATION.forChannelId(channelId),
                        CelebrationEvent.PowerUpsCelebrationEvent::class.java
                    )
                )
            }
        }

        // Return only AlertSets Celebrations
        return channelIdSubject.flow().switchMap { channelId ->
            pubSubController.subscribeToTopic(
                PubSubTopic.CELEBRATION_EVENTS.forChannelId(channelId),
                CelebrationEvent.AlertSetsCelebrationEvent::class.java
            )
        }

    }
}
