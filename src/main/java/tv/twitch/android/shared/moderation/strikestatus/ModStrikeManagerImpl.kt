/*
 * Keeps one user's moderation strike state in one channel (warned, timed out, banned) and streams
 * it to callers. modStrikeStatus starts a pubsub listener, triggers a fresh fetch and returns the
 * shared BehaviorSubject as a Flowable. Each fetch result replaces the state and may arm a timer
 * for when the timeout expires. Matching pubsub moderation actions trigger another fetch, and a
 * successful warning acknowledgement clears isWarned locally. The pubsub and timer disposables are
 * fields shared across calls, so a new call replaces earlier subscriptions, and ending any
 * returned stream disposes both.
 */
package tv.twitch.android.shared.moderation.strikestatus

import android.annotation.SuppressLint
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeManager.State
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams
import tv.twitch.android.shared.moderation.strikestatus.models.StrikeStatusDetails
import tv.twitch.android.shared.moderation.strikestatus.network.StrikeStatusApi
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.ACKNOWLEDGE_WARNING
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.BAN
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.CHANNEL_BANNED_ALIAS_RESTRICTION_UPDATE
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.TIMEOUT
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.UNBAN
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.UNTIMEOUT
import tv.twitch.android.shared.moderation.strikestatus.pubsub.ModStrikePubSubEvent.Companion.WARN
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.valueOrDefault

class ModStrikeManagerImpl @Inject constructor(
    private val strikeStatusApi: StrikeStatusApi,
    private val pubSubController: PubSubController,
    private val experimentHelper: ExperimentHelper,
) : ModStrikeManager {

    private val defaultState = State(isWarned = false, isTimedOut = false, isBanned = false)

    /**
     * New subscribers get the most recent state at once; it starts with every flag false.
     */
    private val state: BehaviorSubject<State> = BehaviorSubject.createDefault(defaultState)
    private var pubSubDisposable: Disposable = Disposables.empty()
    private var untimeoutDisposable: Disposable = Disposables.empty()

    /**
     * Allows a cached result and leaves the published state untouched.
     */
    override fun getStrikeStatusDetails(params: ModStrikeStatusParams): Single<StrikeStatusDetails> {
        return fetchModStrikeStatus(params, forceRefresh = false)
    }

    override fun modStrikeStatus(
        params: ModStrikeStatusParams,
    ): Flowable<State> {
        subscribeToBanStatusChanges(params)
        fetchAndPublishModStrikeStatus(params)
        // Shared pubsub and timer subscriptions end when the returned stream completes, errors
        // or is cancelled.
        return state.flow().doFinally {
            pubSubDisposable.dispose()
            untimeoutDisposable.dispose()
        }
    }

    @SuppressLint("CheckResult")
    override fun acknowledgeWarning(params: ModStrikeStatusParams): Single<Boolean> {
        return strikeStatusApi
            .acknowledgeWarning(channelID = params.channelID)
            .doOnSuccess {
                // The forced refetch's result is discarded; only the local copy below changes the
                // published state, and it keeps isTimedOut and isBanned as they were.
                fetchModStrikeStatus(params, forceRefresh = true).async().safeSubscribe {}
                state.onNext(latestState().copy(isWarned = false))
            }.doOnError {
            }
    }

    @SuppressLint("CheckResult")
    private fun fetchAndPublishModStrikeStatus(params: ModStrikeStatusParams) {
        // Each flag is true exactly when the matching field in the fetched details is non-null.
        fetchModStrikeStatus(params, forceRefresh = true).async().safeSubscribe(onSuccess = {
            state.onNext(
                State(
                    isWarned = it.warning != null,
                    isTimedOut = it.timeout != null,
                    isBanned = it.ban != null,
                )
            )

            untimeoutDisposable.dispose()
            it.timeout?.expiresAt?.let { expiresAt ->
                if (DateUtil.isDateInFuture(expiresAt)) {
                    // The earlier timer was disposed just above, so at most one expiry timer runs,
                    // and a missing or past expiry arms none. Example: a timeout ending 90 seconds
                    // from now arms a 90 second timer; when it fires, a successful refetch forces
                    // isTimedOut to false whatever the fetched timeout field holds.
                    untimeoutDisposable = Flowable.timer(
                        DateUtil.secondsBetweenTodayAnd(expiresAt),
                        TimeUnit.SECONDS
                    ).subscribe {
                        fetchModStrikeStatus(params, forceRefresh = true).async().safeSubscribe(onSuccess = {
                            state.onNext(latestState().copy(isTimedOut = false))
                        })
                    }
                }
            }
        })
    }

    /**
     * forceRefresh is inverted into fetchCacheIfPresent: false lets a cached copy be returned,
     * true asks for fresh data.
     */
    private fun fetchModStrikeStatus(
        params: ModStrikeStatusParams,
        forceRefresh: Boolean
    ): Single<StrikeStatusDetails> {
        return strikeStatusApi.getModStrikeDetails(
            channelID = params.channelID,
            userID = params.userID,
            fetchCacheIfPresent = !forceRefresh
        )
    }

    /**
     * Falls back to defaultState when the subject holds no value.
     */
    private fun latestState(): State = state.valueOrDefault(defaultState)

    private fun subscribeToBanStatusChanges(params: ModStrikeStatusParams) {
        // With the experiment off, no listener is set up and any earlier one is left running.
        if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHAT_WARNINGS_ROLLOUT)) {
            return
        }
        pubSubDisposable.dispose()
        // The topic is keyed by userID parsed as an Int, so a non-numeric userID throws
        // NumberFormatException here.
        pubSubDisposable = pubSubController.subscribeToTopic(
            PubSubTopic.CHAT_ROOM_NOTIFICATIONS.forUserId(params.userID.toInt()),
            ModStrikePubSubEvent::class.java
        ).ofType(ModStrikePubSubEvent.UserModerationAction::class.java)
            .async()
            .safeSubscribe(onNext = {
                if (
                    "${it.container.channelId}" == params.channelID &&
                    "${it.container.userId}" == params.userID
                ) {
                    // Events count only when the string forms of their channel and user IDs equal
                    // the params; any state-changing action causes a full refetch instead of
                    // patching state from the event, and alias restriction updates are ignored.
                    when (it.container.action) {
                        BAN,
                        UNBAN,
                        TIMEOUT,
                        UNTIMEOUT,
                        WARN,
                        ACKNOWLEDGE_WARNING -> {
                            fetchAndPublishModStrikeStatus(params)
                        }
                        CHANNEL_BANNED_ALIAS_RESTRICTION_UPDATE -> {
                        }
                    }
                }
            })
    }
}
