/*
 * Drives the chat highlight banner for a channel-points prediction as a state machine.
 * observePredictionEvents follows the first current prediction and turns each status change into
 * an UpdateEvent. The StateUpdater reduces these, along with dismissals and compact-layout
 * changes, into a State. One subscription renders that state into the view delegate. Another
 * reacts to transitions by adding or removing the highlight through CommunityHighlightUpdater.
 * Clicks and chat pill expansions read the current state once to open details, a celebration or
 * the options dialog. The compact flag is kept outside State in isCompactHighlight and is read
 * whenever a view state is built.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionHighlightViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.PredictionHighlightViewDelegateFactory
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.util.toMaybe

/**
 * viewFactory is not kept as a property: it is only used to register with the container and to
 * build viewProvider.
 */
class PredictionHighlightPresenter @Inject constructor(
  private val activity: FragmentActivity,
  private val communityPointsDataProvider: CommunityPointsDataProvider,
  private val communityHighlightUpdater: CommunityHighlightUpdater,
  private val activeRewardStateObserver: ActiveRewardStateObserver,
  private val predictionUtil: PredictionUtil,
  private val predictionRouter: PredictionRouter,
  private val communityPointsUtil: CommunityPointsUtil,
  viewFactory: PredictionHighlightViewDelegateFactory,
  private val oneChatDataProvider: DataProvider<OneChatEvent>,
  private val chatPropertiesProvider: IChatPropertiesProvider,
) : RxPresenter<PredictionHighlightPresenter.State, PredictionHighlightViewDelegate>() {

  /**
   * Each dismissed state records which phase the user hid, so later updates of that phase stay
   * hidden while the other phase can still show. shouldAnimate is true only on first entry into a
   * visible phase.
   */
  sealed class State : PresenterState {
    object Inactive : State()
    object ResolveDismissed : State()
    object ActiveDismissed : State()
    /**
     * userHasPredicted decides whether opening the highlight shows the celebration view or the
     * plain details view.
     */
    data class PredictionResolved(
      val event: PredictionEvent,
      val settings: ChannelSettings,
      val userHasPredicted: Boolean,
      val shouldAnimate: Boolean
    ) : State()

    data class PredictionActive(
      val event: PredictionEvent,
      val settings: ChannelSettings,
      val shouldAnimate: Boolean
    ) : State()
  }

  /**
   * CompactUpdate carries no data because the compact flag is written to isCompactHighlight before
   * the update is pushed.
   */
  sealed class UpdateEvent : StateUpdateEvent {
    object Dismiss : UpdateEvent()
    object PredictionCancelled : UpdateEvent()
    object CompactUpdate : UpdateEvent()
    data class PredictionResolveUpdate(
      val event: PredictionEvent,
      val settings: ChannelSettings,
      val userHasPredicted: Boolean
    ) : UpdateEvent()

    data class PredictionActiveUpdate(
      val event: PredictionEvent,
      val settings: ChannelSettings
    ) : UpdateEvent()
  }

  /**
   * Each added highlight gets this provider, which lets the highlight container obtain this
   * presenter's view.
   */
  private val viewProvider = CommunityHighlightViewProvider.createDefault(this, viewFactory)
  /**
   * Written only by observeHighlightStateChanges and read by both view-state builders, so the
   * layout switches on the next render after a CompactUpdate.
   */
  private var isCompactHighlight: Boolean = false

  /**
   * Cancellation drops to Inactive from any state, including dismissed ones, so a later prediction
   * can animate in again.
   */
  private val stateUpdater =
    object : StateUpdater<State, UpdateEvent>(State.Inactive) {
      override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
        return when (updateEvent) {
          UpdateEvent.Dismiss -> handleDismiss(currentState)
          is UpdateEvent.PredictionActiveUpdate -> handlePredictionActivation(
            currentState,
            updateEvent
          )
          is UpdateEvent.PredictionResolveUpdate -> handlePredictionResolution(
            currentState,
            updateEvent
          )
          UpdateEvent.PredictionCancelled -> State.Inactive
          UpdateEvent.CompactUpdate -> handleCompactChange(currentState)
        }
      }
    }

  init {
    registerWithContainer(viewFactory)
    registerStateUpdater(stateUpdater)

    // All three hidden states render the same Inactive view state, and only the two visible phases
    // carry data to the view.
    viewAndStateObserver().directSubscribe() { (viewDelegate, state) ->
      viewDelegate.render(
        when (state) {
          is State.PredictionActive -> createActiveViewDelegateState(
            state.event,
            state.settings,
            state.shouldAnimate
          )
          is State.PredictionResolved -> createResolvedViewDelegateState(
            state.event,
            state.settings,
            state.shouldAnimate
          )
          State.ActiveDismissed, State.Inactive, State.ResolveDismissed -> PredictionHighlightViewDelegate.State.Inactive
        }
      )
    }

    handleSideEffects()
    observeOneChatEvents()
    observePredictionEvents()
    observeHighlightStateChanges()
  }

  private fun createActiveViewDelegateState(
    event: PredictionEvent,
    settings: ChannelSettings,
    shouldAnimate: Boolean
  ): PredictionHighlightViewDelegate.State.Active {
    // Example with shouldAnimate true: 60000 ms left gives FULL, 20000 ms gives SINGLE (over 5000
    // but at most 30000), and 4000 ms gives NONE. When shouldAnimate is false the result is always
    // NONE.
    val timeRemainingMillis = event.timeRemainingMillis
    val eligibleForMarqueeAnimation: Boolean = timeRemainingMillis > ELIGIBLE_ANIMATE_THRESHOLD_MS
    val desiredStartMarquee = if (!eligibleForMarqueeAnimation || !shouldAnimate) {
      PredictionHighlightViewDelegate.DesiredStartMarquee.NONE
    } else if (timeRemainingMillis <= DESIRED_START_FULL_ANIMATION_THRESHOLD_MS) {
      PredictionHighlightViewDelegate.DesiredStartMarquee.SINGLE
    } else {
      PredictionHighlightViewDelegate.DesiredStartMarquee.FULL
    }

    // outcomes must be non-empty, since first() and last() throw otherwise. With more than two
    // outcomes only the first and last totals are passed, and isMultiOption tells the view which
    // kind of prediction this is.
    return PredictionHighlightViewDelegate.State.Active(
      predictionTitle = event.title,
      firstOutcomeAmount = event.outcomes.first().totalPoints,
      secondOutcomeAmount = event.outcomes.last().totalPoints,
      channelSettings = settings,
      showStartMarquee = desiredStartMarquee,
      totalDurationMs = TimeUnit.SECONDS.toMillis(event.predictionWindowSeconds.toLong()),
      timeRemainingMs = timeRemainingMillis,
      isCompact = isCompactHighlight,
      isMultiOption = event.isMultiOptionPredictions
    )
  }

  /**
   * Returns null when the data provider has no points model. pointsName falls back to the
   * localized channel points string.
   */
  private fun createChannelSettings(): ChannelSettings? {
    val pointsModel = communityPointsDataProvider.pointsModel
    return pointsModel?.run {
      ChannelSettings(
        balance = balance,
        canRedeemRewardsForFree = canRedeemRewardsForFree,
        icon = communityPointsUtil.getCommunityPointsIcon(imageUrl),
        pointsName = pointsName ?: activity.getString(R.string.channel_points),
        imageUrl = imageUrl
      )
    }
  }

  private fun createResolvedViewDelegateState(
    event: PredictionEvent,
    settings: ChannelSettings,
    shouldAnimate: Boolean
  ): PredictionHighlightViewDelegate.State.Resolved {
    // winningOutcome may be null, so the title falls back to an empty string, predictors to an
    // empty list and the count to 0. Total winnings come from the whole event through
    // predictionUtil.
    val winningOutcome = event.winningOutcome

    return PredictionHighlightViewDelegate.State.Resolved(
      predictionTitle = event.title,
      winningOutcomeTitle = winningOutcome?.title ?: "",
      topPredictors = winningOutcome?.topPredictors ?: emptyList(),
      totalWinnings = predictionUtil.getPredictionEventTotalPoints(event),
      pointsImageUrl = settings.imageUrl,
      totalPredictors = winningOutcome?.totalUsers ?: 0,
      showStartMarquee = shouldAnimate,
      isCompact = isCompactHighlight
    )
  }

  /**
   * Only removes the highlight from the container and does not touch State. Callers reach it
   * through the side-effect subscription.
   */
  private fun dismissBanner() {
    communityHighlightUpdater.pushEvent(
      CommunityHighlightUpdate.RemoveCommunityHighlight(
        CommunityHighlightType.Prediction
      )
    )
  }

  /**
   * Keeps the current phase but clears shouldAnimate, so the re-render after a layout switch does
   * not replay the start marquee.
   */
  private fun handleCompactChange(state: State): State {
    return when (state) {
      State.Inactive,
      State.ResolveDismissed,
      State.ActiveDismissed -> state
      is State.PredictionActive -> {
        // If the compact state gets changed, we set animate to false
        state.copy(shouldAnimate = false)
      }
      is State.PredictionResolved -> {
        state.copy(
          shouldAnimate = false
        )
      }
    }
  }

  /**
   * Each visible phase maps to its own dismissed state. A hidden active prediction can still
   * reappear when it resolves, and a hidden resolution can reappear when a new prediction
   * activates.
   */
  private fun handleDismiss(state: State): State {
    return when (state) {
      State.Inactive -> state
      State.ActiveDismissed -> state
      is State.PredictionActive -> State.ActiveDismissed
      is State.PredictionResolved -> State.ResolveDismissed
      State.ResolveDismissed -> state
    }
  }

  private fun handlePredictionActivation(
    state: State,
    update: UpdateEvent.PredictionActiveUpdate
  ): State {
    // The three possible states:
    return when (state) {
      // 1) A prediction has just started, and we should animate in
      is State.Inactive,
      is State.ResolveDismissed,
      is State.PredictionResolved -> {
        // The check is strictly greater than: 2500 ms left shows and animates, while 2000 or 1500
        // ms goes straight to ActiveDismissed.
        if (update.event.timeRemainingMillis > MINIMUM_TIME_TO_ACTIVATE_MS) {
          State.PredictionActive(
            event = update.event,
            settings = update.settings,
            shouldAnimate = true
          )
        } else {
          // Further active updates keep this hidden, because ActiveDismissed ignores them, but a
          // resolution can still show.
          State.ActiveDismissed
        }
      }
      // 2) We just had an active update but no change so don't animate in
      is State.PredictionActive -> State.PredictionActive(
        event = update.event,
        settings = update.settings,
        shouldAnimate = false
      )
      // 3) User dismissed the banner and we should keep it hidden despite new updates
      is State.ActiveDismissed -> state
    }
  }

  /**
   * A first resolution animates in, even after the active banner was dismissed. Repeated resolve
   * updates replace the data without animating, and a dismissed resolution stays hidden.
   */
  private fun handlePredictionResolution(
    state: State,
    update: UpdateEvent.PredictionResolveUpdate
  ): State {
    return when (state) {
      State.Inactive,
      is State.PredictionActive,
      State.ActiveDismissed -> State.PredictionResolved(
        update.event,
        update.settings,
        update.userHasPredicted,
        true
      )
      is State.PredictionResolved -> State.PredictionResolved(
        update.event,
        update.settings,
        update.userHasPredicted,
        false
      )
      State.ResolveDismissed -> state
    }
  }

  private fun handleSideEffects() {
    // A highlight is added only on entering a visible phase from a different kind of state, so
    // Active to Resolved adds it again under the same id. Any transition into a hidden state
    // removes it.
    stateUpdater.sideEffectObserver.distinctUntilChanged().directSubscribe { transition ->
      val previousState = transition.previousState
      when (val newState = transition.newState) {
        // Initialized a prediction
        is State.PredictionActive -> {
          if (previousState !is State.PredictionActive) {
            initializePredictionHighlight(newState.event)
          }
        }
        // Resolve
        is State.PredictionResolved -> {
          if (previousState !is State.PredictionResolved) {
            initializePredictionHighlight(newState.event)
          }
        }
        // Dismissed
        State.Inactive,
        State.ResolveDismissed,
        State.ActiveDismissed -> {
          dismissBanner()
        }
      }
    }
  }

  /**
   * The highlight id is the prediction id, so the active and resolved highlights of one prediction
   * share it.
   */
  private fun initializePredictionHighlight(event: PredictionEvent) {
    communityHighlightUpdater.pushEvent(
      CommunityHighlightUpdate.AddCommunityHighlight(
        CommunityHighlightViewModel(
          highlightId = event.id,
          eventType = CommunityHighlightType.Prediction,
          CommunityHighlightView.HighlightViewDelegateProvider(viewProvider)
        )
      )
    )
  }

  /**
   * Only users who placed a prediction get the celebration view. Everyone else sees the ordinary
   * details view.
   */
  private fun maybePushPredictionCelebrationView(
    event: PredictionEvent,
    settings: ChannelSettings,
    userHasPredicted: Boolean
  ) {
    if (userHasPredicted) {
      activeRewardStateObserver.pushState(
        ActiveRewardState.PredictionEventView.PredictionCelebration(settings, event)
      )
    } else {
      pushPredictionEventView(event, settings)
    }
  }

  /**
   * Takes the state as it is at that moment, routes by phase, and then dismisses in every case. In
   * a hidden state the Dismiss leaves the state unchanged.
   */
  private fun navigateToPredictionEvent() {
    val single = stateObserver().firstOrError()
    single.asyncSubscribe {
      when (it) {
        is State.PredictionActive -> pushPredictionEventView(
          it.event,
          it.settings
        )
        is State.PredictionResolved -> maybePushPredictionCelebrationView(
          it.event,
          it.settings,
          it.userHasPredicted
        )
        else -> {

        }
      }
      // Dismissing after routing moves a visible phase to its dismissed state, and the side-effect
      // subscription then removes the banner.
      stateUpdater.pushStateUpdate(UpdateEvent.Dismiss)
    }
  }

  /**
   * Pairs the current state with the current broadcaster's channel info. The dialog opens only
   * while a prediction is visible and uses that prediction's id.
   */
  private fun navigateToPredictionMenu() {
    val singleState = stateObserver().firstOrError()
    val singleChannelInfo = chatPropertiesProvider.chatBroadcaster().firstOrError()

    singleState.zipWith(singleChannelInfo) { state, chatBroadcaster ->
      when (state) {
        is State.ActiveDismissed,
        is State.Inactive,
        is State.ResolveDismissed -> null
        is State.PredictionActive -> state.event
        is State.PredictionResolved -> state.event
      } to chatBroadcaster.channelInfo
    }.asyncSubscribe { (maybeEvent, channelInfo) ->
      maybeEvent?.run {
        predictionRouter.showPredictionOptionsDialog(
          activity = activity,
          predictionId = id,
          channelInfo = channelInfo
        )
      }
    }
  }

  /**
   * Only the Compact and Default highlight states are used. distinctUntilChanged makes each real
   * flip set the flag and push one CompactUpdate.
   */
  private fun observeHighlightStateChanges() {
    communityHighlightUpdater.highlightStateObserver()
      .filter { it is CommunityHighlightState.Compact || it is CommunityHighlightState.Default }
      .distinctUntilChanged()
      .directSubscribe {
        isCompactHighlight = it is CommunityHighlightState.Compact
        stateUpdater.pushStateUpdate(UpdateEvent.CompactUpdate)
      }
  }

  /**
   * Expanding the prediction pill in chat takes the same path as clicking the highlight.
   */
  private fun observeOneChatEvents() {
    oneChatDataProvider.dataObserver()
      .ofType(OneChatEvent.HighlightPillExpanded::class.java)
      .filter { it.type == CommunityHighlightType.Prediction }
      .directSubscribe {
        navigateToPredictionEvent()
      }
  }

  /**
   * Only the first event of each emitted list is followed. distinct on id lets each prediction id
   * through once, so the same id becoming first again does not restart its stream. switchMap drops
   * the previous prediction's updates when a new id arrives. Settings are captured once per
   * prediction and reused for all its updates.
   */
  private fun observePredictionEvents() {
    communityPointsDataProvider.observeCurrentPredictionEvents()
      .flatMapMaybe {
        it.firstOrNull().toMaybe()
      }.distinct { it.id }
      .flatMapMaybe { event ->
        createChannelSettings().toMaybe().map { settings ->
          event to settings
        }
      }.switchMap { (event, settings) ->
        communityPointsDataProvider.observeCombinedEventAndPredictionById(event.id)
          .map { (updatedEvent: PredictionEvent, prediction) ->
            Triple(updatedEvent, settings, prediction.isPresent)
          }
      }.directSubscribe { (event, settings, hasPrediction) ->
        when (event.status) {
          // hasPrediction comes from whether the combined stream found the user's own prediction
          // for this event.
          PredictionStatus.RESOLVED -> stateUpdater.pushStateUpdate(
            UpdateEvent.PredictionResolveUpdate(
              event,
              settings,
              hasPrediction
            )
          )
          PredictionStatus.CANCELED -> stateUpdater.pushStateUpdate(UpdateEvent.PredictionCancelled)
          // Statuses other than RESOLVED, CANCELED and ACTIVE push nothing, so the current state
          // is kept.
          PredictionStatus.ACTIVE -> stateUpdater.pushStateUpdate(
            UpdateEvent.PredictionActiveUpdate(event, settings)
          )
          else -> {

          }
        }
      }
  }

  private fun pushPredictionEventView(event: PredictionEvent, settings: ChannelSettings) {
    activeRewardStateObserver.pushState(
      ActiveRewardState.PredictionEventView.PredictionDetails(settings, event)
    )
  }

  /**
   * Event subscriptions are disposed when the view detaches, so each attach subscribes afresh.
   */
  override fun attach(viewDelegate: PredictionHighlightViewDelegate) {
    super.attach(viewDelegate)
    viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
      when (event) {
        PredictionHighlightViewDelegate.Event.HighlightClicked -> {
          navigateToPredictionEvent()
        }
        PredictionHighlightViewDelegate.Event.DismissBanner -> {
          // Dismiss only changes State. The banner is removed by the side-effect subscription
          // reacting to the new dismissed state.
          stateUpdater.pushStateUpdate(UpdateEvent.Dismiss)
        }
        PredictionHighlightViewDelegate.Event.MenuClicked -> {
          navigateToPredictionMenu()
        }
      }
    }
  }

  companion object {
    /**
     * Times in milliseconds: 2 s is the least time left for a prediction to show at all, 30 s is
     * the most time left that still gets the single marquee, and 5 s is the least time left for
     * any marquee.
     */
    private const val MINIMUM_TIME_TO_ACTIVATE_MS = 2000L
    private const val DESIRED_START_FULL_ANIMATION_THRESHOLD_MS = 30000L
    private const val ELIGIBLE_ANIMATE_THRESHOLD_MS = 5000L
  }
}
