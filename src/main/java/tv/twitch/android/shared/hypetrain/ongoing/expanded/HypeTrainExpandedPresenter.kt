/*
 * Drives the expanded hype train panel: callers feed it train snapshots through updateExecution
 * and toggle it with show and hide, and a state machine turns those inputs into a Loading or
 * Active state that is rendered onto whichever view delegate is attached. The first snapshot moves
 * Loading to Active and builds a view model holding the level, target texts, conductors,
 * all-time-high text, level emotes and button flags. Becoming visible while Active, or getting a
 * new train while visible, emits actions that fetch the user's owned emotes and start observing
 * subscription and bits selector status, whose results come back as events that patch the view
 * model. Clicks from the view become tracking calls plus navigation, dialog, chat drawer or
 * commerce requests.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

import android.text.Spannable

import androidx.fragment.app.FragmentActivity

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.math.ceil
import kotlin.math.roundToInt

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.feature.hypetrain.R as HypeTrainR
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.chat.pub.IChatUserDialog
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainConductorType
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainAction
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainTracker
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The cheer icon experiment is read only once, into showNewCheerIcon, which is why it is a plain
 * constructor parameter rather than a field.
 */
class HypeTrainExpandedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: HypeTrainExpandedViewDelegate.Factory,
    private val chatUserDialog: IChatUserDialog,
    private val adapterBinder: HypeTrainEmoteRewardAdapterBinder,
    private val webViewRouter: WebViewRouter,
    private val emoteFetcher: EmoteFetcher,
    private val tracker: HypeTrainTracker,
    private val pogcheerExperiment: PogcheerExperiment,
    private val currencyDisplayHelper: CurrencyDisplayHelper,
    private val chatDrawerRequestUpdater: DataUpdater<ChatDrawerRequest>,
    private val commerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val userSubscriptionStatusProvider: DataProvider<UserSubscriptionStatus>,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val bitsSelectorVisibilityObserver: DataProvider<BitsSelectorVisibility>,
    cheerIconExperiment: CheerIconExperiment,
) : RxPresenter<HypeTrainExpandedPresenter.State, HypeTrainExpandedViewDelegate>() {

    /**
     * Both states carry isVisible so visibility survives the switch from Loading to Active.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val isVisible: Boolean

        data class Loading(
            override val isVisible: Boolean,
        ) : State()

        /**
         * hypeTrainId tells a new train apart from a progress update of the same one. Every Active
         * state built in processStateUpdates sets showAllTimeHighChanges to true.
         */
        data class Active(
            override val isVisible: Boolean,
            val hypeTrainExpandedViewModel: HypeTrainExpandedViewModel,
            val hypeTrainId: String,
            val showAllTimeHighChanges: Boolean,
            val showNewCheerIcon: Boolean,
        ) : State()
    }

    /**
     * Side effects requested by the state machine and run by handleActions. Each one reports back
     * only by pushing events.
     */
    sealed class Action : PresenterAction {
        data object FetchUserEmotes : Action()
        data object ObserveSubAndCheeringStatus : Action()
    }

    /**
     * OnVisibilityChange and UpdateExecution come from the public methods, and UserEmotesFetched
     * comes from the emote fetch. The last two come from the observers started by
     * ObserveSubAndCheeringStatus.
     */
    sealed class Event : StateUpdateEvent {
        data class OnVisibilityChange(val isVisible: Boolean) : Event()
        data class UpdateExecution(val execution: HypeTrainExecution) : Event()
        data class UserEmotesFetched(val userEmoteIds: Set<String>) : Event()
        data class SubscriptionStatusChange(val subStatus: UserSubscriptionStatus) : Event()
        data class BitsButtonStatusChange(val isVisible: Boolean) : Event()
    }

    /**
     * Holds the two status subscriptions through AutoDisposeProperty with DisposeOn.VIEW_DETACHED.
     * Each ObserveSubAndCheeringStatus run assigns fresh subscriptions to these properties.
     */
    private var userSubscriptionStatusDisposable by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)
    private var cheerButtonStatusDisposable by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    /**
     * Starts hidden and in Loading. No refresh action can run until the first execution arrives,
     * or until the panel is shown while Active.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State.Loading(
            isVisible = false
        ),
        stateUpdater = this::processStateUpdates,
        actionHandler = this::handleActions
    )

    /**
     * Read once at construction and copied into every Active state built in processStateUpdates.
     */
    private var showNewCheerIcon = cheerIconExperiment.isInCheerIconExperiment()

    init {
        registerStateMachine(stateMachine)

        // detaching and inflating are taken care of by the view delegate factory
        registerWithContainer(viewDelegateFactory)

        // We need to render on every incoming view delegate and State change
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            viewDelegate.render(state)
            // Only Active carries emotes, so the adapter keeps its previous items during Loading.
            // It is refilled on every Active render, including renders where only a button flag
            // changed.
            if (state is State.Active) {
                adapterBinder.setItems(state.hypeTrainExpandedViewModel.levelEmotes)
            }
        }
    }

    /**
     * Builds the panel's view model from one execution. The optional arguments let a progress
     * update of the same train keep data fetched earlier. At their defaults, every reward emote
     * starts unlocked and all three buttons start hidden, until the fetch and status events
     * overwrite them.
     */
    private fun getHypeTrainExpandedViewModel(
        execution: HypeTrainExecution,
        levelEmotes: List<HypeTrainEmoteViewModel>? = null,
        subButtonVisible: Boolean = false,
        giftButtonVisible: Boolean = false,
        bitsButtonVisible: Boolean = false
    ): HypeTrainExpandedViewModel {
        // allTimeHighState falls back to NONE when the snapshot has none. levelEmotes keeps only
        // the level's emote rewards and drops every other reward type.
        return HypeTrainExpandedViewModel(
            level = execution.progress.level.levelValue,
            levelTargetTextRes = getLevelTargetText(execution),
            levelTargetTextSpannable = getLevelTargetSpannable(execution),
            subsConductor = getConductor(execution, HypeTrainParticipationSource.SUBS),
            bitsConductor = getConductor(execution, HypeTrainParticipationSource.BITS),
            isGoldenKappaTrain = execution.isGoldenKappaTrain,
            allTimeHighState = execution.progress.allTimeHighState
                ?: HypeTrainAllTimeHighState.NONE,
            levelEmotes = levelEmotes ?: execution.progress.level.rewards
                .filterIsInstance<HypeTrainReward.HypeTrainEmoteReward>()
                .map { HypeTrainEmoteViewModel(emoteId = it.id, isUnlocked = true) },
            subButtonVisible = subButtonVisible,
            giftButtonVisible = giftButtonVisible,
            bitsButtonVisible = bitsButtonVisible,
            allTimeHighRecordText = getAllTimeHighRecordText(execution),
        )
    }

    /**
     * Returns null, which means no record line, when there is no all-time high or its goal is zero
     * or negative. That check also keeps the division below from dividing by zero.
     */
    private fun getAllTimeHighRecordText(execution: HypeTrainExecution): Spannable? {
        val allTimeHigh = execution.allTimeHigh
        if (allTimeHigh == null || allTimeHigh.goal <= 0) return null
        // Percentage of the record reached, rounded to the nearest whole number. Progression 750
        // against goal 1000 gives 75, and 1 against 3 gives 33.33, rounded to 33. It can go past
        // 100 once progression passes the goal.
        val trainProgressPercentage =
            (allTimeHigh.progression.toDouble() / allTimeHigh.goal
                .toDouble() * 100).roundToInt()
        // Maps the string's trophy-icon annotation to the local trophy drawable, so the image
        // appears inline in the text.
        val trophyImageMap = mapOf(
            "trophy-icon" to AnnotationSpanArgType.LocalImage(
                KitR.drawable.trophy,
                MediaSpan.Type.Reward
            )
        )
        // Passes the percentage and the record's level value as format args, in that order.
        return annotationSpanHelper.createAnnotatedSpannable(
            resId = R.string.hype_train_all_time_high_record,
            annotationSpanArgTypeMap = trophyImageMap,
            *arrayOf(trainProgressPercentage.toString(), allTimeHigh.level.levelValue.toString())
        )
    }

    /**
     * Plain-text form of the level target. The sub target count both picks the plural form and is
     * a format arg. With the pogcheer viewer flag on, the paid pinned chat amount is inserted
     * between the subs and bits targets.
     */
    private fun getLevelTargetText(execution: HypeTrainExecution): StringResource {
        val levelValue = execution.progress.level.levelValue
        val subsTarget = getContributionsTarget(execution, HypeTrainParticipationAction.TIER_1_SUB)
        val bitsTarget = getBitsTargetText(execution)
        return if (pogcheerExperiment.enableViewer()) {
            val explicitTarget =
                getExplicitAmountTarget(execution, HypeTrainParticipationAction.PAID_PINNED_CHAT)
            StringResource.fromPluralId(
                R.plurals.hype_train_level_completion_target_hype_chat,
                subsTarget,
                levelValue,
                subsTarget,
                explicitTarget,
                bitsTarget,
            )
        } else {
            StringResource.fromPluralId(
                R.plurals.hype_train_level_completion_target,
                subsTarget,
                levelValue,
                subsTarget,
                bitsTarget
            )
        }
    }

    /**
     * Bits target as a pluralised phrase using the default locale's number grouping. For example,
     * goal 5000 with a CHEER rate of 2 gives 2500, shown as 2,500 in an English locale.
     */
    private fun getBitsTargetText(execution: HypeTrainExecution): String {
        val bitsTarget = getContributionsTarget(execution, HypeTrainParticipationAction.CHEER)
        return activity.resources.getQuantityString(
            R.plurals.hype_train_level_completion_bits_target,
            bitsTarget,
            NumberFormat.getInstance(Locale.getDefault()).format(bitsTarget)
        )
    }
    /**
     * Formats the paid pinned chat target as a price through currencyDisplayHelper. It always
     * passes two minor-unit digits and the USD code, whatever the device locale.
     */
    private fun getExplicitAmountTarget(
        execution: HypeTrainExecution,
        action: HypeTrainParticipationAction
    ): String {
        val explicitTarget = getContributionsTarget(execution, action)
        return currencyDisplayHelper.getFormattedPriceWithSymbol(
            explicitTarget, minorUnitDigits = 2, currencyCode = "USD"
        )
    }

    /**
     * Spannable form of the level target, with a bold clickable learn-more annotation. It computes
     * subsTarget and bitsTarget the same way as getLevelTargetText, so both forms show the same
     * numbers.
     */
    private fun getLevelTargetSpannable(execution: HypeTrainExecution): Spannable {
        val levelValue = execution.progress.level.levelValue
        val subsTarget = getContributionsTarget(execution, HypeTrainParticipationAction.TIER_1_SUB)
        val bitsTarget = getBitsTargetText(execution)
        val learnMoreStringId: Int
        // Tapping the learn-more span tracks MoreInfo and opens the info web page, the same as the
        // MoreInfoClicked view event handled in attach.
        val imageMap = mapOf(
            "learn-more-link" to AnnotationSpanArgType.BoldClickable(
                clickListener = {
                    tracker.trackInteraction(HypeTrainAction.MoreInfo)
                    webViewRouter.showWebViewActivity(
                        activity,
                        HypeTrainR.string.hype_train_more_info_url,
                        R.string.hype_train_more_info
                    )
                }
            )
        )
        val args: Array<String>
        // The arg order must match the chosen plural's placeholders: level, subs, the optional
        // paid chat amount, then bits.
        if (pogcheerExperiment.enableViewer()) {
            learnMoreStringId = R.plurals.hype_train_level_completion_target_hype_chat_with_link
            val explicitTarget =
                getExplicitAmountTarget(execution, HypeTrainParticipationAction.PAID_PINNED_CHAT)
            args = arrayOf(
                levelValue.toString(),
                subsTarget.toString(),
                explicitTarget,
                bitsTarget
            )
        } else {
            learnMoreStringId = R.plurals.hype_train_level_completion_target_with_link
            args = arrayOf(
                levelValue.toString(),
                subsTarget.toString(),
                bitsTarget
            )
        }
        // quantity picks the plural form by sub count. For example, a target of 1 sub selects the
        // singular form.
        return annotationSpanHelper.createAnnotatedSpannable(
            resId = learnMoreStringId,
            annotationSpanArgTypeMap = imageMap,
            quantity = subsTarget,
            *args
        )
    }

    /**
     * Builds the conductor row for one source from the first conductor with that source. When
     * there is none, the username, contribution and badge are null, and the display name formatter
     * gets null inputs.
     */
    private fun getConductor(
        execution: HypeTrainExecution,
        source: HypeTrainParticipationSource
    ): HypeTrainConductorViewModel {
        val conductor = execution.conductors.firstOrNull { it.source == source }
        val conductorUsername = conductor?.conductorUser?.userName
        val conductorDisplayName = DisplayNameFormatter.nullableInternationalizedDisplayName(
            activity,
            conductor?.conductorUser?.userDisplayName,
            conductorUsername
        )
        // Sums only that conductor's participations from the same source. Quantities 1, 5 and 10
        // give 16.
        val conductorContribution =
            conductor?.participations?.filter { it.source == source }?.sumOf { it.quantity }

        // The badge comes from the configured reward for the current conductor of this source, not
        // from the conductor record. The first badge reward is used and other reward types are
        // skipped.
        val currentConductorReward = execution.config.conductorRewards.firstOrNull {
            it.source == source &&
                it.type == HypeTrainConductorType.CURRENT
        }

        val conductorBadgeUrl = currentConductorReward?.rewards
            ?.filterIsInstance<HypeTrainReward.HypeTrainBadgeReward>()?.firstOrNull()?.badgeImageUrl

        return HypeTrainConductorViewModel(
            userName = conductorUsername,
            displayName = conductorDisplayName,
            contributions = conductorContribution,
            badgeUrl = conductorBadgeUrl,
        )
    }

    /**
     * Converts the level goal into a count of one action: the goal divided by that action's
     * conversion rate, rounded up. The rate is 1 when the config lists none. For example, goal
     * 1000 with rate 300 gives 3.33, rounded up to 4.
     */
    private fun getContributionsTarget(
        execution: HypeTrainExecution,
        action: HypeTrainParticipationAction
    ): Int {
        val progressGoal = execution.progress.goal
        val conversionRate = execution.config.participationConversionRates
            .firstOrNull { it.action == action }?.rate ?: 1

        return ceil(progressGoal.toDouble() / conversionRate.toDouble()).toInt()
    }

    /**
     * The two data actions are requested together or not at all.
     */
    private fun getDataRefreshActions(refreshState: Boolean): List<Action> {
        return if (refreshState) listOf(
            Action.FetchUserEmotes,
            Action.ObserveSubAndCheeringStatus
        ) else listOf()
    }

    /**
     * Runs the actions returned by processStateUpdates. Results are not applied here but pushed
     * back as events, so every state change stays inside the state machine.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is Action.FetchUserEmotes -> {
                // Flattens every emote set into one set of ids, so ids shared by several sets
                // collapse into one.
                val allUserEmotesRequest = emoteFetcher.getAllUserEmotes().map {
                    it.flatMap { set ->
                        set.emotes.map { emote -> emote.id }.toSet()
                    }.toSet()
                }
                allUserEmotesRequest.asyncSubscribe {
                    updateUserEmotes(it)
                }
            }
            is Action.ObserveSubAndCheeringStatus -> {
                // Each subscription status emission is delivered through async and becomes a
                // SubscriptionStatusChange event.
                userSubscriptionStatusDisposable = userSubscriptionStatusProvider.dataObserver()
                    .async()
                    .safeSubscribe {
                        stateMachine.pushEvent(Event.SubscriptionStatusChange(it))
                    }
                // Only the visibility flag of the bits selector status is forwarded, as
                // BitsButtonStatusChange.
                cheerButtonStatusDisposable =
                    bitsSelectorVisibilityObserver.dataObserver().async().safeSubscribe {
                        stateMachine.pushEvent(Event.BitsButtonStatusChange(it.isVisible))
                    }
            }
        }
    }

    /**
     * Routes the fetched ids through the state machine instead of touching state from the fetch
     * callback.
     */
    private fun updateUserEmotes(userEmoteIds: Set<String>) {
        stateMachine.pushEvent(Event.UserEmotesFetched(userEmoteIds))
    }

    /**
     * Reducer that returns the next state plus any actions and performs no side effects itself.
     * Loading changes only on a visibility change or on the first execution, and every other event
     * leaves it as it is.
     */
    private fun processStateUpdates(
        currentState: State,
        modification: Event
    ): StateAndAction<State, Action> {
        // The first UpdateExecution turns Loading into Active and refreshes only if the panel is
        // already visible. A hidden panel waits for OnVisibilityChange instead.
        return when (modification) {
            is Event.OnVisibilityChange -> when (currentState) {
                is State.Loading -> currentState.copy(isVisible = modification.isVisible).noAction()
                is State.Active -> {
                    // Refreshes only on a hidden-to-shown transition. Calling show while already
                    // visible, or calling hide, returns no actions, so repeated show calls do not
                    // refetch.
                    val wasNotVisibleBefore = !currentState.isVisible
                    val isVisible = modification.isVisible
                    currentState.copy(isVisible = isVisible) +
                        getDataRefreshActions(isVisible && wasNotVisibleBefore)
                }
            }
            is Event.UpdateExecution -> when (currentState) {
                is State.Loading -> State.Active(
                    isVisible = currentState.isVisible,
                    hypeTrainExpandedViewModel = getHypeTrainExpandedViewModel(modification.execution),
                    hypeTrainId = modification.execution.id,
                    showAllTimeHighChanges = true,
                    showNewCheerIcon = showNewCheerIcon
                ) + getDataRefreshActions(refreshState = currentState.isVisible)
                is State.Active -> {
                    // A new train id always rebuilds the view model, but only counts as a refresh
                    // while visible. A hidden panel fetches once it is shown again, when
                    // OnVisibilityChange triggers the fetch.
                    val isNewTrain = currentState.hypeTrainId != modification.execution.id
                    val needsRefresh =
                        currentState.isVisible && isNewTrain
                    State.Active(
                        isVisible = currentState.isVisible,
                        hypeTrainExpandedViewModel = if (isNewTrain) getHypeTrainExpandedViewModel(
                            modification.execution
                        ) else {
                            // Same train: texts and conductors are rebuilt from the new snapshot,
                            // but the emote list, its unlock flags and the button flags are
                            // carried over. Without this they would reset to unlocked and hidden
                            // until the next fetch.
                            getHypeTrainExpandedViewModel(
                                execution = modification.execution,
                                levelEmotes = currentState.hypeTrainExpandedViewModel.levelEmotes,
                                subButtonVisible = currentState.hypeTrainExpandedViewModel.subButtonVisible,
                                giftButtonVisible = currentState.hypeTrainExpandedViewModel.giftButtonVisible,
                                bitsButtonVisible = currentState.hypeTrainExpandedViewModel.bitsButtonVisible
                            )
                        },
                        hypeTrainId = modification.execution.id,
                        showAllTimeHighChanges = true,
                        showNewCheerIcon = showNewCheerIcon
                    ) + getDataRefreshActions(needsRefresh)
                }
            }

            is Event.UserEmotesFetched -> {
                // Marks each level emote unlocked only when its id is in the user's emote set,
                // replacing the default of unlocked. In Loading the fetched ids are dropped.
                when (currentState) {
                    is State.Active -> {
                        val activeState = currentState
                        currentState.copy(
                            hypeTrainExpandedViewModel = currentState.hypeTrainExpandedViewModel.copy(
                                levelEmotes = activeState.hypeTrainExpandedViewModel.levelEmotes.map {
                                    HypeTrainEmoteViewModel(
                                        emoteId = it.emoteId,
                                        isUnlocked = modification.userEmoteIds.contains(it.emoteId)
                                    )
                                }
                            )
                        )
                    }
                    else -> currentState
                }.noAction()
            }
            is Event.SubscriptionStatusChange -> {
                // The sub and gift buttons follow the subscription status flags directly. The
                // status is ignored while Loading.
                when (currentState) {
                    is State.Active -> currentState.copy(
                        hypeTrainExpandedViewModel = currentState.hypeTrainExpandedViewModel.copy(
                            subButtonVisible = modification.subStatus.isSubscriptionEnabled,
                            giftButtonVisible = modification.subStatus.isGiftingEnabled
                        )
                    )
                    is State.Loading -> currentState
                }.noAction()
            }
            is Event.BitsButtonStatusChange -> {
                // The cheer button mirrors the bits selector visibility. The status is ignored
                // while Loading.
                when (currentState) {
                    is State.Active -> currentState.copy(
                        hypeTrainExpandedViewModel = currentState.hypeTrainExpandedViewModel.copy(
                            bitsButtonVisible = modification.isVisible,
                        )
                    )
                    is State.Loading -> currentState
                }.noAction()
            }
        }
    }

    /**
     * Pushes the hidden state before detaching the view.
     */
    fun hide() {
        stateMachine.pushEvent(Event.OnVisibilityChange(isVisible = false))
        viewDelegateFactory.detach()
    }

    /**
     * The visibility event is pushed before inflating, so an Active state can request its refresh
     * as soon as the panel is shown.
     */
    fun show() {
        stateMachine.pushEvent(Event.OnVisibilityChange(isVisible = true))
        viewDelegateFactory.inflate()
    }

    /**
     * Each snapshot replaces the previous one. UpdateExecution handling decides which fetched data
     * is kept.
     */
    fun updateExecution(execution: HypeTrainExecution) {
        stateMachine.pushEvent(Event.UpdateExecution(execution))
    }

    /**
     * Pairs each view event with the latest Active state. switchMap resubscribes to view events on
     * every new Active state, so no clicks are handled before the first Active state. The
     * subscription ends when the view detaches.
     */
    override fun attach(viewDelegate: HypeTrainExpandedViewDelegate) {
        super.attach(viewDelegate)

        stateObserver().ofType(State.Active::class.java)
            .switchMap { currentState ->
                viewDelegate.eventObserver().map { currentState to it }
            }
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                val viewEvent = it.second
                when (viewEvent) {
                    is HypeTrainExpandedViewDelegate.ViewEvent.UsernameClicked -> {
                        tracker.trackInteraction(HypeTrainAction.LeaderName)
                        chatUserDialog.showChatUserDialog(viewEvent.username)
                    }
                    HypeTrainExpandedViewDelegate.ViewEvent.MoreInfoClicked -> {
                        tracker.trackInteraction(HypeTrainAction.MoreInfo)
                        webViewRouter.showWebViewActivity(
                            activity,
                            HypeTrainR.string.hype_train_more_info_url,
                            R.string.hype_train_more_info
                        )
                    }

                    HypeTrainExpandedViewDelegate.ViewEvent.CheerButtonClicked -> {
                        tracker.trackInteraction(HypeTrainAction.Cheer)
                        // Asks the chat drawer to open the bits picker instead of handling the
                        // cheer here.
                        chatDrawerRequestUpdater.pushUpdate(ChatDrawerRequest.ShowBitsPicker)
                    }

                    is HypeTrainExpandedViewDelegate.ViewEvent.SubscribeOrGiftButtonClicked -> {
                        tracker.trackInteraction(
                            if (viewEvent.isSubscriptionButton) HypeTrainAction.Subscription
                            else HypeTrainAction.Gift
                        )
                        // One flag picks both the page type and the tracking label, so a request
                        // never mixes subscribe with gift values.
                        commerceRequestUpdater.pushUpdate(
                            TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                                subscriptionPageType = if (viewEvent.isSubscriptionButton) SubscriptionPageType.SubscribePageType
                                else SubscriptionPageType.GiftPageType,
                                subscribeButtonTrackingMetadata = SubscribeButtonTrackingMetadata(
                                    if (viewEvent.isSubscriptionButton) StringResource.fromStringId(
                                        R.string.hype_train_subscribe
                                    )
                                    else StringResource.fromStringId(R.string.hype_train_gift_sub)
                                ),
                                subscriptionScreen = SubscriptionScreen.HYPE_TRAIN,
                                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                            )
                        )
                    }
                }
            }

        // The adapter is handed over on every attach. Its items are filled by the render
        // subscription set up in init.
        viewDelegate.setEmoteRewardAdapter(adapterBinder.adapter)
    }
}
