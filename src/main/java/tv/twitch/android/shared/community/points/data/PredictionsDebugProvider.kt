/*
 * Simulates the predictions backend for debugging, holding one in-memory prediction event with up
 * to six outcomes and publishing its changes through two event dispatchers, one for channel event
 * updates and one for the user's own predictions. startPredictionEvent runs a timed chain that
 * pushes the event as ACTIVE, then LOCKED after windowSeconds, then RESOLVED after resolveSeconds,
 * and finally resets every outcome field and the stored user predictions. While the event is
 * ACTIVE, makePrediction and makeOtherUserPrediction add points to the matching outcome field and
 * rebuild the event from those fields before pushing an update. The terms-of-service flag is kept
 * separately in a boolean state observer that init seeds with true.
 */
package tv.twitch.android.shared.community.points.data

import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.community.points.api.PredictionContainer
import tv.twitch.android.shared.community.points.api.PredictionEventContainer
import tv.twitch.android.shared.community.points.api.PredictionEventPubSubResponse
import tv.twitch.android.shared.community.points.api.PredictionPubSubResponse
import tv.twitch.android.shared.community.points.pub.models.Badge
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionColor
import tv.twitch.android.shared.community.points.pub.models.PredictionCreator
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class PredictionsDebugProvider @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val toastUtil: Lazy<ToastUtil>
) : IPredictionsProvider {

    /**
     * Holds the subscription of each timed chain started by startPredictionEvent.
     */
    private val disposables = CompositeDisposable()
    /**
     * The event as last pushed to channel subscribers; predictions are accepted only while its
     * status is ACTIVE, and it is set back to null at the end of each chain.
     */
    private var currentPredictionEvent: PredictionEvent? = null
    /**
     * Feeds getChannelPredictionEvents; every created, updated, locked and resolved event goes
     * through here.
     */
    private val mockChannelPredictionPubSubEvents: EventDispatcher<PredictionEventPubSubResponse> =
        EventDispatcher()
    /**
     * Feeds getUserPredictionsForChannel, but only for predictions made through makePrediction.
     */
    private val mockUserPredictionPubSubEvents: EventDispatcher<PredictionPubSubResponse> =
        EventDispatcher()
    private val mockPredictionTOSState: StateObserver<Boolean> = StateObserver()

    /**
     * The six outcome fields are the source of truth for totals; the event's outcome list is
     * rebuilt from them on every update, so a change made only to the event would be overwritten.
     */
    private var firstOutcome = createBaseOutcome(
        color = PredictionColor.BLUE,
        id = "firstOutcomeID",
        title = "Yes"
    )

    private var secondOutcome = createBaseOutcome(
        color = PredictionColor.PINK,
        id = "secondOutcomeID",
        title = "No"
    )

    private var thirdOutcome = createBaseOutcome(
        color = PredictionColor.BLUE,
        id = "thirdOutcomeID",
        title = "Option 3"
    )

    private var fourthOutcome = createBaseOutcome(
        color = PredictionColor.BLUE,
        id = "fourthOutcomeID",
        title = "Option 4"
    )

    private var fifthOutcome = createBaseOutcome(
        color = PredictionColor.BLUE,
        id = "fifthOutcomeID",
        title = "Option 5"
    )

    private var sixthOutcome = createBaseOutcome(
        color = PredictionColor.BLUE,
        id = "sixthOutcomeID",
        title = "Option 6"
    )

    /**
     * Only the user's own accepted predictions are kept here, and they seed the start of
     * getUserPredictionsForChannel.
     */
    private val userPredictions = mutableListOf<Prediction>()

    init {
        mockPredictionTOSState.pushState(true)
    }

    /**
     * Updates totalPoints, totalUsers and topPredictors of the outcome the prediction was made on.
     * topPredictors list must not be already updated
     */
    private fun addPredictionToOutcome(prediction: Prediction) {
        // An outcomeId that matches none of the six ids changes nothing, and the prediction still
        // goes on to be pushed with unchanged totals.
        when (prediction.outcomeId) {
            firstOutcome.id -> {
                firstOutcome = copyOutcome(firstOutcome, prediction)
            }
            secondOutcome.id -> {
                secondOutcome = copyOutcome(secondOutcome, prediction)
            }
            thirdOutcome.id -> {
                thirdOutcome = copyOutcome(thirdOutcome, prediction)
            }
            fourthOutcome.id -> {
                fourthOutcome = copyOutcome(fourthOutcome, prediction)
            }
            fifthOutcome.id -> {
                fifthOutcome = copyOutcome(fifthOutcome, prediction)
            }
            sixthOutcome.id -> {
                sixthOutcome = copyOutcome(sixthOutcome, prediction)
            }
        }
    }

    private fun canMakePrediction(): Boolean {
        return currentPredictionEvent?.status == PredictionStatus.ACTIVE
    }

    /**
     * Adds one user and the prediction's points and appends the prediction to topPredictors
     * without checking for duplicates, so passing the same prediction twice counts it twice; e.g.
     * 100 points from 2 users plus a 50-point prediction gives 150 points from 3 users.
     */
    private fun copyOutcome(outcome: PredictionOutcome, prediction: Prediction): PredictionOutcome {
        return outcome.copy(
            totalPoints = outcome.totalPoints + prediction.points,
            totalUsers = outcome.totalUsers + 1,
            topPredictors = outcome.topPredictors + prediction
        )
    }

    private fun createBaseOutcome(
        color: PredictionColor,
        id: String,
        title: String
    ): PredictionOutcome {
        return PredictionOutcome(
            color = color,
            id = id,
            title = title,
            totalUsers = 0,
            totalPoints = 0,
            topPredictors = emptyList(),
            badge = Badge("setId", "version")
        )
    }

    /**
     * Applies the multi-option colors and titles to the first two outcomes and returns all six
     * fields in fixed order.
     */
    private fun generateMultiOptionOutcomes(): List<PredictionOutcome> {
        // firstOutcome takes the pink color and keeps its own id "firstOutcomeID".
        firstOutcome = firstOutcome.copy(color = PredictionColor.PINK, title = "Option 1")
        // Mutates the fields in place, so calling this twice keeps titles stable and keeps
        // the ids of firstOutcome and secondOutcome distinct.
        secondOutcome = secondOutcome.copy(
            color = PredictionColor.BLUE,
            title = "Option 2"
        )
        return listOf(
            firstOutcome,
            secondOutcome,
            thirdOutcome,
            fourthOutcome,
            fifthOutcome,
            sixthOutcome
        )
    }

    /**
     * The two-option path returns the first two fields as they stand, so their titles and colors
     * are whatever the last reset or multi-option call left.
     */
    private fun getOutcomes(multiOption: Boolean): List<PredictionOutcome> {
        return if (multiOption) {
            generateMultiOptionOutcomes()
        } else {
            listOf(firstOutcome, secondOutcome)
        }
    }

    private fun isCurrentEventMultiOptionPredictions(): Boolean =
        currentPredictionEvent?.isMultiOptionPredictions ?: false

    /**
     * Keeps the current event's id, status and other fields and swaps only its outcomes, so an
     * update during the LOCKED phase stays LOCKED; with no current event nothing is pushed.
     */
    private fun updatePubSubWithNewPredictionOutcomes() {
        val multiOption = isCurrentEventMultiOptionPredictions()

        val outcomes =
            if (multiOption) {
                currentPredictionEvent?.copy(
                    outcomes = generateMultiOptionOutcomes(),
                )
            } else {
                currentPredictionEvent?.copy(
                    outcomes = listOf(firstOutcome, secondOutcome),
                )
            }

        currentPredictionEvent = outcomes

        outcomes?.let {
            mockChannelPredictionPubSubEvents.pushEvent(
                PredictionEventPubSubResponse.PredictionEventUpdated(
                    PredictionEventContainer(
                        it
                    )
                )
            )
        }
    }

    /**
     * The state seeded in init makes this emit true unless startWithRejectedTOS or
     * updatePredictionTOS pushed false.
     */
    override fun fetchPredictionsTOS(): Single<Boolean> {
        return mockPredictionTOSState.stateObserver().firstOrError()
    }

    /**
     * Emits an empty map first, then a one-entry map per pushed event keyed by the event id, so
     * earlier events are not carried into later maps; channelId is not used.
     */
    override fun getChannelPredictionEvents(channelId: Int): Flowable<Map<String, PredictionEvent>> {
        return mockChannelPredictionPubSubEvents.eventObserver()
            .map { mapOf(it.container.event.id to it.container.event) }
            .startWith(mapOf())
    }

    /**
     * Every event id gets NOT_BLOCKED.
     */
    override fun getPredictionEventRestriction(predictionEventId: String): Single<PredictionEventRegionRestriction> {
        return Single.just(PredictionEventRegionRestriction.NOT_BLOCKED)
    }

    /**
     * The starting map is built when this method is called, not on subscription, so predictions
     * added later arrive only through the dispatcher; associateBy keeps the last prediction for
     * each eventId.
     */
    override fun getUserPredictionsForChannel(channelId: Int): Flowable<Map<String, Prediction>> {
        return mockUserPredictionPubSubEvents.eventObserver()
            .map { mapOf(it.container.prediction.eventId to it.container.prediction) }
            .startWith(userPredictions.associateBy { prediction -> prediction.eventId })
    }

    /**
     * Simulates another viewer with a random userId and the fixed DEFAULT_EVENT_ID; it moves
     * outcome totals but is neither stored in userPredictions nor pushed to the user feed.
     */
    fun makeOtherUserPrediction(points: Int, outcomeId: String) {
        if (canMakePrediction()) {

            val prediction = Prediction(
                id = UUID.randomUUID().toString(),
                points = points,
                predictedAt = Calendar.getInstance().time,
                result = null,
                userId = UUID.randomUUID().toString(),
                userName = twitchAccountManager.getDisplayName() ?: "testNameWhosThis?",
                channelId = "123",
                outcomeId = outcomeId,
                eventId = DEFAULT_EVENT_ID
            )

            addPredictionToOutcome(prediction)
            updatePubSubWithNewPredictionOutcomes()
        } else {
            toastUtil.get().showDebugToast("No prediction event in progress")
        }
    }

    override fun makePrediction(userPrediction: UserPrediction): Single<UserPredictionResult> {
        // Nothing runs until the Single is subscribed, and each subscription builds and, if the
        // event is active, records another prediction.
        return Single.fromCallable {

            val prediction = Prediction(
                id = UUID.randomUUID().toString(),
                points = userPrediction.points,
                predictedAt = Calendar.getInstance().time,
                result = null,
                userId = twitchAccountManager.getUserId().toString(),
                userName = twitchAccountManager.getDisplayName() ?: "testNameWhosThis?",
                channelId = "123",
                outcomeId = userPrediction.outcomeId,
                eventId = userPrediction.eventId
            )

            // When no event is ACTIVE the prediction is not stored or pushed, yet a Success result
            // is still returned below.
            if (canMakePrediction()) {
                userPredictions.add(prediction)

                addPredictionToOutcome(prediction)
                // Pushes the channel update before the user's own prediction event.
                updatePubSubWithNewPredictionOutcomes()

                mockUserPredictionPubSubEvents.pushEvent(
                    PredictionPubSubResponse.PredictionMade(
                        PredictionContainer(
                            prediction
                        )
                    )
                )
            }
            UserPredictionResult.Success(prediction, "transactionId")
        }
    }

    /**
     * Later calls share the same fields as any chain still running, so an earlier chain's reset
     * also clears a later event and its predictions.
     */
    fun startPredictionEvent(
        windowSeconds: Long,
        resolveSeconds: Long,
        multiOption: Boolean = false
    ) {
        // Builds the outcome list once; later steps read the current event's outcomes first and
        // fall back to this list only when the current event is null.
        val outcomes: List<PredictionOutcome> = getOutcomes(multiOption)

        val predictionEvent = PredictionEvent(
            "9001",
            Calendar.getInstance().time,
            PredictionCreator("ModName", "123"),
            null,
            UUID.randomUUID().toString(),
            outcomes,
            windowSeconds.toInt(),
            PredictionStatus.ACTIVE,
            "Fake Prediction Event Started",
            null
        )

        // Each doOnSuccess step receives the original ACTIVE event and copies it, so fields not
        // set in a copy keep their starting values.
        val observable = Single.just(predictionEvent)
            .doOnSuccess {
                mockChannelPredictionPubSubEvents.pushEvent(
                    PredictionEventPubSubResponse.PredictionEventCreated(
                        PredictionEventContainer(it)
                    )
                )
                // From here until the LOCKED push, canMakePrediction returns true.
                currentPredictionEvent = it
            }.delay(windowSeconds, TimeUnit.SECONDS)

            .doOnSuccess {
                // Uses the latest pushed outcomes, so the locked update keeps the totals that
                // addPredictionToOutcome pushed meanwhile.
                val lockedPrediction = it.copy(
                    lockedAt = Calendar.getInstance().time,
                    outcomes = currentPredictionEvent?.outcomes ?: outcomes,
                    status = PredictionStatus.LOCKED
                )
                mockChannelPredictionPubSubEvents.pushEvent(
                    PredictionEventPubSubResponse.PredictionEventUpdated(
                        PredictionEventContainer(lockedPrediction)
                    )
                )
                currentPredictionEvent = lockedPrediction
            }.delay(resolveSeconds, TimeUnit.SECONDS)

            .doOnSuccess {
                // Picks the outcome with the most points as winner, reading the latest outcomes,
                // so predictions made during the window count here; null only if the list is
                // empty.
                val finalOutcomes = currentPredictionEvent?.outcomes ?: outcomes
                // maxByOrNull returns the first of equal maxima, so with no predictions at all
                // every total is 0 and firstOutcomeID wins.
                val greatestPredictors = finalOutcomes.maxByOrNull { it.totalPoints }

                val lockedPrediction = it.copy(
                    outcomes = finalOutcomes,
                    status = PredictionStatus.RESOLVED,
                    winningOutcomeId = greatestPredictors?.id
                )

                mockChannelPredictionPubSubEvents.pushEvent(
                    PredictionEventPubSubResponse.PredictionEventUpdated(
                        PredictionEventContainer(lockedPrediction)
                    )
                )
                // This assignment is cleared again a few lines below, so only subscribers that
                // already received the RESOLVED push see it.
                currentPredictionEvent = lockedPrediction
                // ***RESET***

                firstOutcome = createBaseOutcome(
                    color = PredictionColor.BLUE,
                    id = "firstOutcomeID",
                    title = "Yes"
                )

                secondOutcome = createBaseOutcome(
                    color = PredictionColor.PINK,
                    id = "secondOutcomeID",
                    title = "No"
                )

                thirdOutcome = createBaseOutcome(
                    color = PredictionColor.BLUE,
                    id = "thirdOutcomeID",
                    title = "Option 3"
                )

                fourthOutcome = createBaseOutcome(
                    color = PredictionColor.BLUE,
                    id = "fourthOutcomeID",
                    title = "Option 4"
                )

                fifthOutcome = createBaseOutcome(
                    color = PredictionColor.BLUE,
                    id = "fifthOutcomeID",
                    title = "Option 5"
                )

                sixthOutcome = createBaseOutcome(
                    color = PredictionColor.BLUE,
                    id = "sixthOutcomeID",
                    title = "Option 6"
                )

                // ***RESET***

                currentPredictionEvent = null
                // Clearing here means the next getUserPredictionsForChannel call starts from an
                // empty map.
                userPredictions.clear()
            }

        // The chain starts on subscription here, so the ACTIVE push happens when the subscription
        // begins.
        disposables += observable.async().safeSubscribe()
    }

    /**
     * Pushes false so that later TOS fetches report the terms as not accepted.
     */
    fun startWithRejectedTOS() {
        mockPredictionTOSState.pushState(false)
    }

    override fun updatePredictionTOS(accepted: Boolean): Single<PredictionTOSUpdateResponse> {
        // The state is pushed only when the returned Single is subscribed, and the result is
        // always SUCCESS.
        return Single.fromCallable {
            mockPredictionTOSState.pushState(accepted)
            PredictionTOSUpdateResponse.SUCCESS
        }
    }

    companion object {
        /**
         * Event id used for other users' simulated predictions, independent of the id of the event
         * created by startPredictionEvent.
         */
        private const val DEFAULT_EVENT_ID = "defaultEventID"
    }
}
