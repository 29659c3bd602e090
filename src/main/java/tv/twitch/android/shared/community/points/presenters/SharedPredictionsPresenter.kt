/*
 * Holds the prediction logic that the two-outcome, multi-outcome and outcome-details presenters
 * share. Updates flow from the reward flow's PredictionEventView state through
 * subscribeToPredictionUpdateEvents into EventDetailsUpdated. transformDetailsUpdateToState folds
 * each update into a PredictionState, and handleStateUpdate turns that into a view state and
 * drives the countdown. A prediction goes through makePrediction, where the private function
 * classes below check the amount against a snapshot of the state, then fetch whether the terms of
 * service were accepted. The chain then places the prediction, shows a terms dialog, or shows a
 * moderator participation dialog whose confirmation places it.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.data.IPredictionsProvider
import tv.twitch.android.shared.community.points.models.DefaultPredictionsButtonState
import tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.models.PredictionUserState
import tv.twitch.android.shared.community.points.models.UserSpentState
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionErrorCode
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.shared.community.points.ui.PredictionDetailsUIModelFactory
import tv.twitch.android.shared.community.points.ui.PredictionsAlertDialogFactory
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateState
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate
import tv.twitch.android.util.CalendarProvider
import tv.twitch.android.util.Optional
import tv.twitch.android.util.Tuple5
import tv.twitch.android.util.async

/**
 * The prediction logic shared by the two-outcome, multi-outcome and outcome-details presenters:
 * follows the prediction the reward flow opened, folds its updates into [PredictionState], works
 * out what the viewer may do, and places predictions (after the terms of service and, for a
 * moderator, a participation confirmation).
 */
class SharedPredictionsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val predictionsProvider: IPredictionsProvider,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val chatModeMetadataProvider: DataProvider<ChatModeMetadata>,
    private val communityPointsTracker: CommunityPointsTracker,
    private val alertDialogFactory: PredictionsAlertDialogFactory,
    private val predictionDetailsUIModelFactory: PredictionDetailsUIModelFactory,
    private val countdownTextPresenter: CountdownTextPresenter,
    private val calendarProvider: CalendarProvider,
    private val webViewRouter: WebViewRouter,
    private val twitchAccountManager: TwitchAccountManager
) : BasePresenter() {

    /**
     * Ties the countdown presenter to this presenter's lifecycle events, so it does not have to be
     * driven separately; attachCountdownViewDelegate only gives it a view.
     */
    init {
        registerSubPresenterForLifecycleEvents(countdownTextPresenter)
    }

    /**
     * Updates of the prediction the reward flow shows, for the multi-outcome (true) or the
     * two-outcome (false) views; a new prediction view replaces the previous one's stream.
     */
    fun subscribeToPredictionUpdateEvents(isMultiOption: Boolean): Flowable<PredictionUpdateEvent> =
        activeRewardStateObserver.stateObserver()
            .ofType(ActiveRewardState.PredictionEventView::class.java)
            .filter(MultiOptionMatchFunction(isMultiOption))
            .switchMap { reward ->
                Flowable.combineLatest(
                    chatPropertiesProvider.chatUserStatus(),
                    communityPointsDataProvider.observeCombinedEventAndPredictionById(reward.predictionEvent.id),
                    predictionsProvider.getPredictionEventRestriction(reward.predictionEvent.id)
                        .onErrorReturnItem(PredictionEventRegionRestriction.UNKNOWN)
                        .toFlowable(),
                    communityPointsDataProvider.observeCommunityPointsBalance(),
                    PredictionUpdateCombiner(reward)
                ).map(EventDetailsUpdatedMapper)
            }

    /**
     * Builds a new Details state from the update alone; currentState is not read, so nothing from
     * an earlier state carries over.
     */
    fun transformDetailsUpdateToState(
        currentState: PredictionState,
        update: PredictionUpdateEvent.EventDetailsUpdated
    ): PredictionState = PredictionState.Details(
        chatUserStatus = update.chatUserStatus,
        predictionEvent = update.predictionEvent,
        channelSettings = update.channelSettings,
        currentPrediction = update.userPrediction,
        predictionRegionRestriction = update.predictionRegionRestriction,
        predictionStatus = when (update.predictionEvent.status) {
            // Only ACTIVE lets the viewer predict; createUserPredictionState returns fixed states
            // for the other two.
            PredictionStatus.ACTIVE -> PredictionState.PredictionStatusState.ACTIVE
            // A cancelled prediction is shown the same way as a finished one.
            PredictionStatus.RESOLVED,
            PredictionStatus.CANCELED -> PredictionState.PredictionStatusState.RESOLVED
            // Pending resolution or cancellation, and a status this client does not know, all
            // count as locked, so no prediction can be placed while the event waits to be settled.
            PredictionStatus.LOCKED,
            PredictionStatus.RESOLVE_PENDING,
            PredictionStatus.CANCEL_PENDING,
            PredictionStatus.UNKNOWN -> PredictionState.PredictionStatusState.LOCKED
        }
    )

    /**
     * The view state for a prediction state; the countdown runs only while the prediction is
     * open.
     */
    fun handleStateUpdate(state: PredictionState): PredictionViewDelegateState = when (state) {
        is PredictionState.Loading -> {
            // Loading has no end time to count down to, so any running countdown is hidden.
            hideCountdownPresenter()
            PredictionViewDelegateState.Loading
        }
        is PredictionState.Details -> {
            // Checked on every Details update, so the countdown is shown with the current end time
            // while active and hidden as soon as the status leaves ACTIVE.
            if (state.predictionStatus == PredictionState.PredictionStatusState.ACTIVE) {
                showCountdownText(state.predictionEvent)
            } else {
                hideCountdownPresenter()
            }
            // The outcome details are built from the mapped status, while userPredictionState
            // decides what the viewer's buttons allow.
            PredictionViewDelegateState.DetailsLoaded(
                iconName = state.channelSettings.pointsName,
                icon = state.channelSettings.icon,
                predictionDetails = predictionDetailsUIModelFactory.createPredictionDetailsUIModel(
                    state.predictionEvent,
                    state.predictionStatus
                ),
                userPredictionState = createUserPredictionState(state)
            )
        }
    }

    /**
     * What the viewer may do on an open prediction: region-locked viewers only spectate, the
     * broadcaster and viewers of an unknown restriction are blocked, everyone else predicts on
     * the outcome they already chose (or any outcome, before choosing) within the points left.
     */
    fun createUserPredictionState(state: PredictionState.Details): PredictionUserState {
        // Locked and resolved predictions take no input, so only ACTIVE looks at the region
        // restriction, the viewer's role and the balance.
        return when (state.predictionStatus) {
            PredictionState.PredictionStatusState.LOCKED -> PredictionUserState.Locked
            PredictionState.PredictionStatusState.RESOLVED -> PredictionUserState.Resolved
            PredictionState.PredictionStatusState.ACTIVE -> {
                val outcomes = state.predictionEvent.outcomes
                val currentPrediction = state.currentPrediction
                // Only the two region restrictions make the viewer a spectator; any other
                // restriction value falls through to the checks below.
                val spectatorMessage = when (state.predictionRegionRestriction) {
                    PredictionEventRegionRestriction.REGION_LOCKED -> PredictionBlockedMessageType.SPECTATOR_REGION_BLOCKED
                    PredictionEventRegionRestriction.CATEGORY_REGION_LOCKED -> PredictionBlockedMessageType.SPECTATOR_CATEGORY_BLOCKED
                    else -> null
                }
                when {
                    // The spectator check comes first, so a region-locked broadcaster gets the
                    // spectator message rather than the streamer one.
                    spectatorMessage != null -> {
                        // Finds the outcome the viewer already predicted on; with no prediction,
                        // or an outcome id not in the list, the not-predicted spectator state is
                        // used.
                        val predictedOutcome = outcomes.firstOrNull { it.id == currentPrediction?.outcomeId }
                        if (predictedOutcome != null) {
                            PredictionUserState.ActivePredictedSpectator(
                                blockedMessageType = spectatorMessage,
                                outcomeTitle = predictedOutcome.title,
                                outcomeColor = predictedOutcome.color.colorResId
                            )
                        } else {
                            PredictionUserState.ActiveNotPredictedSpectator(spectatorMessage)
                        }
                    }
                    state.chatUserStatus.isBroadcaster ->
                        PredictionUserState.ActiveBlockedPredictor(PredictionBlockedMessageType.STREAMER_BLOCKED)
                    // UNKNOWN is also what subscribeToPredictionUpdateEvents substitutes when the
                    // restriction request fails, so a failed lookup blocks predicting with the
                    // generic message.
                    state.predictionRegionRestriction == PredictionEventRegionRestriction.UNKNOWN ->
                        PredictionUserState.ActiveBlockedPredictor(PredictionBlockedMessageType.GENERIC)
                    else -> {
                        // The viewer may add at most what both the event cap and the balance
                        // allow: with a balance of 1000 and 249995 points already placed,
                        // pointsLeft is min(1000, 5) = 5, so the default button (10 points) is off
                        // while a custom amount stays on.
                        val pointsLeft = minOf(
                            state.channelSettings.balance,
                            MAX_POINTS_PER_EVENT - (currentPrediction?.points ?: 0)
                        )
                        // After a first prediction only that outcome's buttons can be enabled;
                        // userSpentState is null until the viewer has predicted, and its index is
                        // -1 if the predicted outcome id is not among the outcomes.
                        PredictionUserState.ActiveAllowedPredictor(
                            communityPointsPredictionLimit = pointsLeft,
                            buttonStateList = outcomes.map { outcome ->
                                val canPredictOnOutcome =
                                    currentPrediction == null || currentPrediction.outcomeId == outcome.id
                                DefaultPredictionsButtonState(
                                    isDefaultPredictionButtonEnabled = canPredictOnOutcome && pointsLeft >= DEFAULT_PREDICTION_AMOUNT,
                                    isCustomAmountEnabled = canPredictOnOutcome && pointsLeft >= 1
                                )
                            },
                            userSpentState = currentPrediction?.let { prediction ->
                                UserSpentState(
                                    predictionIndex = outcomes.indexOfFirst { it.id == prediction.outcomeId },
                                    amount = prediction.points
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives the countdown presenter the view that showCountdownText and hideCountdownPresenter
     * then update.
     */
    fun attachCountdownViewDelegate(viewDelegate: CountdownTextViewDelegate) {
        countdownTextPresenter.attach(viewDelegate)
    }

    /**
     * Counts down to the end of the prediction window (created at + window seconds).
     */
    fun showCountdownText(predictionEvent: PredictionEvent) {
        // Counting from createdAt rather than the current time keeps the end fixed however late
        // the view opens: a prediction created at T with a 300-second window ends at T + 300 s.
        val endDate = calendarProvider.getCalendarInstance()
        endDate.time = predictionEvent.createdAt
        endDate.add(Calendar.SECOND, predictionEvent.predictionWindowSeconds)
        // The end time is set again on every active Details update, before show.
        countdownTextPresenter.updateCountdown(endDate)
        countdownTextPresenter.show()
    }

    fun hideCountdownPresenter() {
        countdownTextPresenter.hide()
    }

    /**
     * Also reached from the learn-more link of the moderator participation dialog.
     */
    fun showLearnMoreWebView() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.prediction_learn_more_url,
            StringsR.string.prediction_callout_help
        )
    }

    /**
     * Opened from the read link of both terms of service dialogs.
     */
    private fun showTermsOfServiceWebView() {
        webViewRouter.showWebViewActivity(
            activity,
            R.string.prediction_tos_url,
            StringsR.string.prediction_tos_menu
        )
    }

    /**
     * Checks the prediction against the current state, then places it (asking for the terms of
     * service or a moderator's confirmation first where needed); a placed prediction is tracked.
     */
    fun makePrediction(
        stateObserver: Flowable<PredictionState>,
        predictionEvent: PredictionViewDelegateEvent.PredictOnOutcome
    ) {
        // Only the first state and the first chat mode metadata are taken, so the checks and the
        // tracking use one snapshot from the moment of the request, not later updates.
        val stateAndMetadata = Single.zip(
            stateObserver.firstOrError(),
            chatModeMetadataProvider.dataObserver().firstOrError(),
            MakePredictionPairFunction
        )
        // MakePredictionFunction decides what happens; a Maybe that completes empty, because a
        // dialog was shown instead, skips the callback, so only predictions placed directly from
        // this chain reach the tracker.
        asyncSubscribe(
            stateAndMetadata.flatMapMaybe(MakePredictionFunction(predictionEvent, this, stateObserver))
        ) { (result, state, chatModeMetadata) ->
            if (result is UserPredictionResult.Success && state is PredictionState.Details) {
                // Tracked only on success with a Details state; validation failures come back as
                // Error results and are not tracked.
                communityPointsTracker.spendOnPredictionEvent(
                    predictionEvent,
                    state.predictionEvent,
                    result,
                    chatModeMetadata
                )
            }
        }
    }

    /**
     * Places the prediction on the outcome at [predictionIndex] of the current prediction; the
     * result comes paired with the state it was placed in.
     */
    internal fun getPredictionResultAndStatePair(
        stateObserver: Flowable<PredictionState>,
        predictionIndex: Int,
        predictionAmount: Int
    ): Single<Pair<UserPredictionResult, PredictionState>> =
        stateObserver.firstOrError().flatMap { state ->
            val outcome = (state as? PredictionState.Details)?.predictionEvent?.outcomes?.getOrNull(predictionIndex)
            // A state that is not Details, or an index outside the outcomes, gives
            // EVENT_NOT_ACTIVE instead of a request.
            if (outcome == null) {
                Single.just(Pair<UserPredictionResult, PredictionState>(UserPredictionResult.Error(UserPredictionErrorCode.EVENT_NOT_ACTIVE), state))
            } else {
                // The cast holds because a non-null outcome is only found in a Details state; this
                // state is a new first value of stateObserver, read when the prediction is placed,
                // not the one the dialogs were shown with.
                predictionsProvider.makePrediction(
                    UserPrediction(
                        eventId = (state as PredictionState.Details).predictionEvent.id,
                        outcomeId = outcome.id,
                        points = predictionAmount
                    )
                ).map(PredictionResultAndStatePairFunction(state))
            }
        }

    /**
     * Expects predictionIndex to point into the outcomes of currentState; accepting places the
     * prediction through acceptTOSAndMakePrediction with the amount chosen before the dialog.
     */
    internal fun showTOSDialog(
        stateObserver: Flowable<PredictionState>,
        currentState: PredictionState.Details,
        predictionIndex: Int,
        predictionAmount: Int
    ) {
        val outcome = currentState.predictionEvent.outcomes[predictionIndex]
        alertDialogFactory.createTermsOfServiceDialog(
            outcomeColorResId = outcome.color.colorResId,
            outcomeTitle = outcome.title,
            channelPointName = currentState.channelSettings.pointsName,
            onAcceptTOS = {
                acceptTOSAndMakePrediction(stateObserver, currentState, predictionIndex, predictionAmount)
            },
            onClickReadTOS = { showTermsOfServiceWebView() }
        ).show()
    }

    /**
     * Same flow as showTOSDialog with the spectator version of the dialog; acceptance also goes
     * through acceptTOSAndMakePrediction.
     */
    internal fun showSpectatorTOSDialog(
        stateObserver: Flowable<PredictionState>,
        currentState: PredictionState.Details,
        predictionIndex: Int,
        predictionAmount: Int
    ) {
        val outcome = currentState.predictionEvent.outcomes[predictionIndex]
        alertDialogFactory.createSpectatorTermsOfServiceDialog(
            outcomeColorResId = outcome.color.colorResId,
            outcomeTitle = outcome.title,
            channelPointName = currentState.channelSettings.pointsName,
            onAcceptTOS = {
                acceptTOSAndMakePrediction(stateObserver, currentState, predictionIndex, predictionAmount)
            },
            onClickReadTOS = { showTermsOfServiceWebView() }
        ).show()
    }

    /**
     * A moderator confirms taking part in a prediction before it is placed; the text names who
     * created it (the moderator, the broadcaster or another moderator).
     */
    internal fun showModParticipationDialog(
        stateObserver: Flowable<PredictionState>,
        currentState: PredictionState.Details,
        predictionIndex: Int,
        predictionAmount: Int
    ) {
        val creator = currentState.predictionEvent.createdBy
        // Checked in order: the viewer's own id first, then the channel id for the broadcaster,
        // else another moderator named by display name, empty when it has none.
        val creatorString = when (creator.userId) {
            twitchAccountManager.userId.toString() -> PredictionCreatorString.SelfCreated
            currentState.predictionEvent.channelId -> PredictionCreatorString.StreamerCreated
            else -> PredictionCreatorString.OtherModCreated(creator.displayName.orEmpty())
        }
        // Confirming places the prediction with the amount chosen before the dialog; the handler
        // is empty, so this result is not passed to the tracker.
        alertDialogFactory.createModParticipationDialog(
            onConfirmParticipation = {
                asyncSubscribe(
                    getPredictionResultAndStatePair(stateObserver, predictionIndex, predictionAmount)
                ) { }
            },
            onClickLearnMore = { showLearnMoreWebView() },
            predictionCreatorString = creatorString
        ).show()
    }

    /**
     * Records the acceptance on the server first and only continues once that call succeeds, so a
     * failed update places nothing.
     */
    private fun acceptTOSAndMakePrediction(
        stateObserver: Flowable<PredictionState>,
        currentState: PredictionState.Details,
        predictionIndex: Int,
        predictionAmount: Int
    ) {
        asyncSubscribe(
            predictionsProvider.updatePredictionTOS(true)
                .flatMapMaybe(
                    AcceptTOSAndMakePredictionFunction(
                        currentState,
                        this,
                        stateObserver,
                        predictionIndex,
                        predictionAmount
                    )
                )
        ) { }
    }

    companion object {
        /**
         * Cap on the points one viewer may have on a single event; createUserPredictionState
         * subtracts what is already placed from it.
         */
        private const val MAX_POINTS_PER_EVENT = 250000
        /**
         * Amount of the default prediction button; the button is enabled only when at least this
         * many points are left.
         */
        private const val DEFAULT_PREDICTION_AMOUNT = 10
    }
}

/**
 * Validates a prediction against the snapshot state and returns either an error result or the
 * result of the terms step; whatever comes out is paired with the same state and metadata for the
 * tracker.
 */
private class MakePredictionFunction(
    private val predictionEvent: PredictionViewDelegateEvent.PredictOnOutcome,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
) : (Pair<PredictionState, ChatModeMetadata>) -> MaybeSource<out Triple<UserPredictionResult, PredictionState, ChatModeMetadata>> {
    override fun invoke(
        pair: Pair<PredictionState, ChatModeMetadata>
    ): MaybeSource<out Triple<UserPredictionResult, PredictionState, ChatModeMetadata>> {
        val (currentState, chatModeMetadata) = pair
        // Anything but an active Details state is EVENT_NOT_ACTIVE before any amount is looked at.
        val userPredictionResultMaybe = if (
            currentState is PredictionState.Details &&
            currentState.predictionStatus == PredictionState.PredictionStatusState.ACTIVE
        ) {
            // A viewer with no prediction on the event yet counts as having 0 points placed.
            val currentPredictionPoints = currentState.currentPrediction?.points
                ?: 0
            // 250000 is the points limit both for a single prediction and for the whole event
            if (predictionEvent.amount == null) {
                // The checks run in this order and the first failing one wins: an amount of 300000
                // reports MAX_POINTS_PER_SINGLE_PREDICTION, while 200000 on top of an existing
                // 100000 (300000 in total) reports MAX_POINTS_PER_EVENT.
                Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.INVALID_AMOUNT))
            } else if (predictionEvent.predictionType != PredictionType.SPECTATOR &&
                predictionEvent.amount!! < 1
            ) {
                // Spectator predictions skip this lower bound, and the two balance checks below
                // apply only to DEFAULT_PREDICTION and CUSTOM.
                Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.INVALID_AMOUNT))
            } else if (predictionEvent.amount!! > 250000) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.MAX_POINTS_PER_SINGLE_PREDICTION
                    )
                )
            } else if (predictionEvent.amount!! + currentPredictionPoints >
                250000
            ) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.MAX_POINTS_PER_EVENT
                    )
                )
            } else if (predictionEvent.predictionType == PredictionType.DEFAULT_PREDICTION &&
                predictionEvent.amount!! > currentState.channelSettings.balance
            ) {
                // An amount above the current balance; the error code follows whether the default
                // button or a custom amount was used.
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.NOT_ENOUGH_POINTS_DEFAULT
                    )
                )
            } else if (predictionEvent.predictionType == PredictionType.CUSTOM &&
                predictionEvent.amount!! > currentState.channelSettings.balance
            ) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.NOT_ENOUGH_POINTS_CUSTOM
                    )
                )
            } else {
                // Every check passed: whether the terms were already accepted decides the next
                // step, in MakePredictionSingleFunction.
                presenter.predictionsProvider.fetchPredictionsTOS().async().flatMapMaybe(
                    MakePredictionSingleFunction(
                        currentState,
                        presenter,
                        stateObserver,
                        predictionEvent
                    )
                )
            }
        } else {
            Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.EVENT_NOT_ACTIVE))
        }
        // Errors, placed results and an empty Maybe all go through the same map, so the callback
        // in makePrediction sees the snapshot the prediction was checked against.
        return userPredictionResultMaybe
            .map(
                PredictionResultTripleFunction(currentState, chatModeMetadata)
            )
    }
}

/**
 * Runs once the terms status is known. Each dialog branch returns an empty Maybe, so in those
 * cases the prediction is placed later by the dialog's callback, not by this chain.
 */
private class MakePredictionSingleFunction(
    private val currentState: PredictionState,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
    private val predictionEvent: PredictionViewDelegateEvent.PredictOnOutcome,
) : (Boolean) -> MaybeSource<out UserPredictionResult> {
    override fun invoke(
        hasAcceptedTOS: Boolean
    ): MaybeSource<out UserPredictionResult> {
        // The casts to Details below hold because MakePredictionFunction reaches this function
        // only for a Details state.
        return if (hasAcceptedTOS) {
            // Accepted TOS, make prediction
            currentState as PredictionState.Details
            // A moderator's first prediction on the event needs confirmation first; a moderator
            // who already predicted, and any other viewer, places directly.
            if (currentState.chatUserStatus.isMod && currentState.currentPrediction == null) {
                presenter.showModParticipationDialog(
                    stateObserver,
                    currentState,
                    predictionEvent.predictionIndex,
                    predictionEvent.amount!!
                )
                Maybe.empty()
            } else {
                // Only the result is kept; the triple built in MakePredictionFunction supplies the
                // state.
                presenter.getPredictionResultAndStatePair(
                    stateObserver,
                    predictionEvent.predictionIndex,
                    predictionEvent.amount!!
                ).map(UserPredictionResultSelector).toMaybe().async()
            }
        } else if (predictionEvent.predictionType == PredictionType.SPECTATOR) {
            // Show TOS for spectator mode
            presenter.showSpectatorTOSDialog(
                stateObserver,
                currentState as PredictionState.Details,
                predictionEvent.predictionIndex,
                predictionEvent.amount!!
            )
            Maybe.empty()
        } else {
            // Show TOS
            presenter.showTOSDialog(
                stateObserver,
                currentState as PredictionState.Details,
                predictionEvent.predictionIndex,
                predictionEvent.amount!!
            )
            Maybe.empty()
        }
    }
}

/**
 * Runs after the terms are marked accepted. Here any moderator gets the participation dialog,
 * whether or not they already predicted; other viewers place the prediction directly.
 */
private class AcceptTOSAndMakePredictionFunction(
    private val currentState: PredictionState.Details,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
    private val predictionIndex: Int,
    private val predictionAmount: Int,
) : (PredictionTOSUpdateResponse) -> MaybeSource<out Pair<UserPredictionResult, PredictionState>> {
    override fun invoke(tosData: PredictionTOSUpdateResponse): MaybeSource<out Pair<UserPredictionResult, PredictionState>> {
        return if (currentState.chatUserStatus.isMod) {
            presenter.showModParticipationDialog(stateObserver, currentState, predictionIndex, predictionAmount)
            Maybe.empty()
        } else {
            presenter.getPredictionResultAndStatePair(
                stateObserver,
                predictionIndex,
                predictionAmount
            ).toMaybe()
        }
    }
}

/**
 * Pairs the first state with the first chat mode metadata for Single.zip in makePrediction.
 */
private object MakePredictionPairFunction :
    (PredictionState, ChatModeMetadata) -> Pair<PredictionState, ChatModeMetadata> {
    override fun invoke(
        currentState: PredictionState,
        chatModeMetadata: ChatModeMetadata
    ) = Pair(currentState, chatModeMetadata)
}

/**
 * Keeps the state the prediction was placed in next to its result.
 */
private class PredictionResultAndStatePairFunction(
    private val state: PredictionState
) : (UserPredictionResult) -> Pair<UserPredictionResult, PredictionState> {
    override fun invoke(it: UserPredictionResult) = Pair(it, state)
}

/**
 * Adds the snapshot state and chat mode metadata to a result, giving the triple the makePrediction
 * callback destructures.
 */
private class PredictionResultTripleFunction(
    private val currentState: PredictionState,
    private val chatModeMetadata: ChatModeMetadata
) : (UserPredictionResult) -> Triple<UserPredictionResult, PredictionState, ChatModeMetadata> {
    override fun invoke(
        it: UserPredictionResult
    ) = Triple(it, currentState, chatModeMetadata)
}

/**
 * Drops the state from the pair, leaving the bare result.
 */
private object UserPredictionResultSelector :
    (Pair<UserPredictionResult, PredictionState>) -> UserPredictionResult {
    override fun invoke(pair: Pair<UserPredictionResult, PredictionState>) = pair.first
}

/**
 * Combines the four update sources into one tuple; combineLatest emits only after each of them has
 * emitted once, then on every later change.
 */
private class PredictionUpdateCombiner(
    private val reward: ActiveRewardState.PredictionEventView
) : (
    ChatUserStatus,
    Pair<PredictionEvent, Optional<Prediction>>,
    PredictionEventRegionRestriction,
    Int
) -> Tuple5<
    ChatUserStatus,
    PredictionEvent,
    Optional<Prediction>,
    ChannelSettings,
    PredictionEventRegionRestriction
    > {
    override fun invoke(
        chatUserStatus: ChatUserStatus,
        pair: Pair<PredictionEvent, Optional<Prediction>>,
        isRegionBlocked: PredictionEventRegionRestriction,
        balance: Int
    ): Tuple5<
        ChatUserStatus,
        PredictionEvent,
        Optional<Prediction>,
        ChannelSettings,
        PredictionEventRegionRestriction
        > {
        val (prediction, userPrediction) = pair
        // The observed balance replaces the one in the reward's settings, so ChannelSettings
        // carries the latest balance while the reward's own settings object is left as it was.
        val channelSettings = reward.settings.copy(balance = balance)
        return Tuple5(
            chatUserStatus,
            prediction,
            userPrediction,
            channelSettings,
            isRegionBlocked
        )
    }
}

/**
 * Turns the combined tuple into EventDetailsUpdated, passing the channel settings before the
 * user's prediction and unwrapping that prediction from its Optional with get().
 */
private object EventDetailsUpdatedMapper : (
    Tuple5<
        ChatUserStatus,
        PredictionEvent,
        Optional<Prediction>,
        ChannelSettings,
        PredictionEventRegionRestriction
        >
) -> PredictionUpdateEvent.EventDetailsUpdated {
    override fun invoke(

        tuple: Tuple5<
            ChatUserStatus,
            PredictionEvent,
            Optional<Prediction>,
            ChannelSettings,
            PredictionEventRegionRestriction
            >
    ) = PredictionUpdateEvent.EventDetailsUpdated(
        tuple.component1(),
        tuple.component2(),
        tuple.component4(),
        tuple.component3().get(),
        tuple.component5()
    )
}

/**
 * Keeps only the prediction views whose multi-outcome flag matches the subscribing presenter, so
 * each of the two-outcome and multi-outcome views reacts only to its own kind.
 */
private class MultiOptionMatchFunction(private val multiOption: Boolean) :
    (ActiveRewardState.PredictionEventView) -> Boolean {
    override fun invoke(event: ActiveRewardState.PredictionEventView): Boolean {
        return multiOption == event.predictionEvent.isMultiOptionPredictions
    }
}
