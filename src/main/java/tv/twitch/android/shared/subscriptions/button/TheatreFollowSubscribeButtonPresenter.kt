/*
 * Drives a single follow-or-subscribe button in the theatre view by combining a follow-button
 * presenter and a subscribe-button presenter into one state machine. Calls to bind() and the two
 * presenters' state streams feed UpdateEvents into a StateUpdater, whose State is rendered by the
 * view delegate. Where the button sits (metadata area, chat header or one-chat overlay) and its
 * style come from experiments, orientation, metadata visibility, landscape chat mode and player
 * mode, but only when a chat-header or one-chat experiment is on. Subscribe clicks are paired with
 * the latest subscribe-showing state to pick the subscription screen reported to callers.
 */
package tv.twitch.android.shared.subscriptions.button

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.ExtendedSubButtonState
import tv.twitch.android.shared.subscriptions.UserFollowSubState
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.experiments.SubsCtaExperiment
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.SubscribeButtonTierState
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

/**
 * Owns both sub-presenters' lifecycles and the button's State; callers bind a channel, attach chat
 * containers and forward player-mode and metadata-visibility streams.
 */
class TheatreFollowSubscribeButtonPresenter @Inject constructor(
    private val channelFollowButtonPresenter: ChannelFollowButtonPresenter,
    private val subscribeButtonPresenter: SubscribeButtonPresenter,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val viewDelegateFactory: TheatreFollowSubscribeButtonViewDelegateFactory,
    private val subsCtaExperiment: SubsCtaExperiment,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val oneChatExperiment: OneChatExperiment,
    private val experienceHelper: Experience.Helper,
    private val experimentHelper: ExperimentHelper,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : RxPresenter<TheatreFollowSubscribeButtonPresenter.State, TheatreFollowSubscribeButtonViewDelegate>() {

    /**
     * Both container subscriptions are held through AutoDisposeProperty with
     * DisposeOn.VIEW_DETACHED, so their lifetime is tied to view detach rather than left running
     * unbound.
     */
    private var chatContainerAttachDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)
    private var oneChatContainerAttachDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    /**
     * The initial Init state is built once at construction, so its style reflects the orientation
     * and experiment groups at that moment until a ButtonViewModelUpdated event replaces it.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(
        State.Init(getInitialButtonViewState(), null, null, FollowLocation.Unknown)
    ) {
        // Transitions: Init becomes ModelLoaded on bind; any non-Init state moves among
        // SubscribeDisplayed, FollowDisplayed and Disabled on user status. View model and
        // container events only copy the one field and never change the state kind.
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            // A bind arriving after a user status has moved the state to SubscribeDisplayed,
            // FollowDisplayed or Disabled hits the else branch and leaves the state, including
            // followLocation, unchanged.
            return when (updateEvent) {
                is UpdateEvent.BindModelAndFollowLocation -> when (currentState) {
                    is State.Init -> State.ModelLoaded(
                        updateEvent.channelModel,
                        currentState.followSubButtonViewModel,
                        currentState.followSubButtonChatContainer,
                        currentState.followSubButtonOneChatContainer,
                        updateEvent.followLocation
                    )
                    is State.ModelLoaded -> currentState.copy(
                        channelModel = updateEvent.channelModel,
                        followLocation = updateEvent.followLocation
                    )
                    else -> currentState
                }
                is UpdateEvent.UserStatusUpdated -> when {
                    // Status updates are ignored until bind has produced ModelLoaded, so the
                    // button can't leave Init without a channel.
                    currentState is State.Init -> currentState
                    // Following wins over the enabled flag: a user who follows always gets the
                    // subscribe form. The experiment flags are sampled here, at the time of the
                    // status update, and frozen into the new state.
                    updateEvent.userFollowSubState.following -> State.SubscribeDisplayed(
                        currentState.followSubButtonViewModel,
                        currentState.followSubButtonChatContainer,
                        currentState.followSubButtonOneChatContainer,
                        isAnyChatHeaderExperimentEnabled(),
                        oneChatExperiment.isEnabled(),
                        currentState.followLocation
                    )
                    // Reached only when not following; with the follow button disabled as well,
                    // the else branch yields Disabled.
                    updateEvent.userFollowSubState.isFollowButtonEnabled -> State.FollowDisplayed(
                        currentState.followSubButtonViewModel,
                        currentState.followSubButtonChatContainer,
                        currentState.followSubButtonOneChatContainer,
                        isAnyChatHeaderExperimentEnabled(),
                        oneChatExperiment.isEnabled(),
                        currentState.followLocation
                    )
                    else -> State.Disabled(
                        currentState.followSubButtonViewModel,
                        currentState.followSubButtonChatContainer,
                        currentState.followSubButtonOneChatContainer,
                        isAnyChatHeaderExperimentEnabled(),
                        oneChatExperiment.isEnabled(),
                        currentState.followLocation
                    )
                }
                is UpdateEvent.ButtonViewModelUpdated -> when (currentState) {
                    is State.Init -> currentState.copy(followSubButtonViewModel = updateEvent.followSubButtonViewModel)
                    is State.ModelLoaded -> currentState.copy(followSubButtonViewModel = updateEvent.followSubButtonViewModel)
                    is State.SubscribeDisplayed -> currentState.copy(followSubButtonViewModel = updateEvent.followSubButtonViewModel)
                    is State.FollowDisplayed -> currentState.copy(followSubButtonViewModel = updateEvent.followSubButtonViewModel)
                    is State.Disabled -> currentState.copy(followSubButtonViewModel = updateEvent.followSubButtonViewModel)
                }
                is UpdateEvent.ChatContainerUpdated -> when (currentState) {
                    is State.Init -> currentState.copy(followSubButtonChatContainer = updateEvent.followSubButtonChatContainer)
                    is State.ModelLoaded -> currentState.copy(followSubButtonChatContainer = updateEvent.followSubButtonChatContainer)
                    is State.SubscribeDisplayed -> currentState.copy(followSubButtonChatContainer = updateEvent.followSubButtonChatContainer)
                    is State.FollowDisplayed -> currentState.copy(followSubButtonChatContainer = updateEvent.followSubButtonChatContainer)
                    is State.Disabled -> currentState.copy(followSubButtonChatContainer = updateEvent.followSubButtonChatContainer)
                }
                is UpdateEvent.OneChatContainerUpdated -> when (currentState) {
                    is State.Init -> currentState.copy(followSubButtonOneChatContainer = updateEvent.followSubButtonOneChatContainer)
                    is State.ModelLoaded -> currentState.copy(followSubButtonOneChatContainer = updateEvent.followSubButtonOneChatContainer)
                    is State.SubscribeDisplayed -> currentState.copy(followSubButtonOneChatContainer = updateEvent.followSubButtonOneChatContainer)
                    is State.FollowDisplayed -> currentState.copy(followSubButtonOneChatContainer = updateEvent.followSubButtonOneChatContainer)
                    is State.Disabled -> currentState.copy(followSubButtonOneChatContainer = updateEvent.followSubButtonOneChatContainer)
                }
            }
        }
    }

    init {
        // Lets the follow and subscribe presenters receive this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(
            channelFollowButtonPresenter,
            subscribeButtonPresenter
        )

        // Registered before any subscription to stateObserver below, so the render and
        // follow-location streams observe the updater's states.
        registerStateUpdater(stateUpdater)

        // Connects this presenter to the view delegate factory, whose inflate() is triggered by
        // show().
        registerWithContainer(viewDelegateFactory)

        // Each (view, state) pair is rendered once; an identical pair emitted again is skipped by
        // distinctUntilChanged.
        viewAndStateObserver()
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) -> viewDelegate.render(state) }

        // Set up once for the presenter's life, unlike the subscriptions made in attach, which are
        // registered with DisposeOn.VIEW_DETACHED.
        observeFollowLocationUpdates()
    }

    /**
     * Only the gift-a-sub color experiment chooses between the two default styles; every fallback
     * style in this class goes through here.
     */
    private fun getDefaultFollowSubButtonStyle(): FollowSubButtonStyle =
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GIFT_A_SUB_CTA_COLOR_EXPERIMENT)) {
            FollowSubButtonStyle.DefaultSameColor
        } else {
            FollowSubButtonStyle.Default
        }

    /**
     * Position always starts at Metadata; only the style varies. For example, portrait in VARIANT3
     * gives LightWithIcon, while landscape always gives a default style regardless of group.
     */
    private fun getInitialButtonViewState(): FollowSubButtonViewModel {
        return FollowSubButtonViewModel(
            position = FollowSubButtonPosition.Metadata,
            followSubButtonStyle = when {
                experienceHelper.isLandscape -> getDefaultFollowSubButtonStyle()
                else -> when (subsCtaExperiment.subsCtaGroup) {
                    SubsCtaExperiment.SubsCtaGroup.VARIANT2 -> FollowSubButtonStyle.LightNoIcon
                    SubsCtaExperiment.SubsCtaGroup.VARIANT3 -> FollowSubButtonStyle.LightWithIcon
                    else -> getDefaultFollowSubButtonStyle()
                }
            }
        )
    }

    /**
     * True for the four audio-only or chat-only modes listed; every other player mode, including
     * full video, is false.
     */
    private fun isAudioOrChatOnlyPlayerMode(playerMode: PlayerMode): Boolean {
        return when (playerMode) {
            PlayerMode.CHAT_ONLY,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY -> true
            else -> false
        }
    }

    /**
     * Registered per attach with DisposeOn.VIEW_DETACHED, so a reattached view gets a fresh click
     * subscription.
     */
    private fun observeFollowClick(viewDelegate: TheatreFollowSubscribeButtonViewDelegate) {
        viewDelegate.eventObserver()
            .ofType(TheatreFollowSubscribeButtonViewDelegate.ViewEvent.FollowClicked::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { onFollowButtonClicked() }
    }

    /**
     * The chat mode metadata value is discarded; it serves only as a trigger so the follow
     * presenter is told the current followLocation again whenever chat mode changes. combineLatest
     * emits nothing until both streams have emitted once.
     */
    private fun observeFollowLocationUpdates() {
        Flowable.combineLatest(
            chatModeMetadataProvider.dataObserver().distinctUntilChanged(),
            stateObserver(),
            BiFunction<ChatModeMetadata, State, FollowLocation> { _, presenterState ->
                presenterState.followLocation
            }
        ).directSubscribe { channelFollowButtonPresenter.updateLocation(it) }
    }

    /**
     * Feeds every combined follow/subscribe status into the state machine while a view is
     * attached.
     */
    private fun observeUserStatus() {
        getUserStatusObservable()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { stateUpdater.pushStateUpdate(UpdateEvent.UserStatusUpdated(it)) }
    }

    /**
     * Only SubscribeDisplayed states are mapped; while in Follow, Disabled or earlier states, the
     * subscribe presenter's style is not updated.
     */
    private fun updateSubButtonStyle() {
        stateObserver()
                .ofType(State.SubscribeDisplayed::class.java)
                .map { SubscribeStyleMapper(it) }
                .directSubscribe(DisposeOn.VIEW_DETACHED) { subscribeButtonPresenter.updateButtonStyle(it) }
    }

    /**
     * When the view goes away the container is reset to null, so render never targets a container
     * for a missing view; when a view appears again the same container is pushed back.
     */
    fun attachChatContainers(followSubChatContainer: ViewDelegateContainer) {
        chatContainerAttachDisposable = viewObserver().subscribe {
            // Only the presence of the view is checked; the view itself is not used.
            val target = if (it.isPresent) followSubChatContainer else null
            stateUpdater.pushStateUpdate(UpdateEvent.ChatContainerUpdated(target))
        }
    }

    /**
     * Mirrors attachChatContainers for the one-chat container, with its own held subscription.
     */
    fun attachOneChatContainer(followSubOneChatContainer: ViewDelegateContainer) {
        oneChatContainerAttachDisposable = viewObserver().subscribe {
            val target = if (it.isPresent) followSubOneChatContainer else null
            stateUpdater.pushStateUpdate(UpdateEvent.OneChatContainerUpdated(target))
        }
    }

    /**
     * Pushes the channel into the state machine first, then binds the sub-presenters, whose state
     * streams drive the user-status path.
     */
    fun bind(
        channelModel: ChannelModel,
        subscribeButtonTierState: SubscribeButtonTierState,
        followLocation: FollowLocation,
        playable: Playable,
        playerType: VideoRequestPlayerType
    ) {
        // Before the first user status this moves Init to ModelLoaded; later it is ignored once a
        // displayed or disabled state is reached.
        stateUpdater.pushStateUpdate(UpdateEvent.BindModelAndFollowLocation(channelModel, followLocation))

        // Only the channel id and tier state go to the subscribe presenter; the full channel and
        // playback details go to the follow presenter.
        subscribeButtonPresenter.bind(channelModel.id, subscribeButtonTierState)
        channelFollowButtonPresenter.setInfo(
            channelModel, followLocation,
            playable, playerType
        )
    }

    /**
     * switchMap restarts the subscribe-state subscription on every follow-state emission, so each
     * output pairs the latest follow status with each subscribe state. Purchasing availability is
     * read fresh for every pair.
     */
    fun getUserStatusObservable(): Flowable<UserFollowSubState> {
        return channelFollowButtonPresenter.stateObserver()
                .switchMap { followAndNotifState ->
                    subscribeButtonPresenter.stateObserver().map { followAndNotifState to it }
                }.map { (followStatus, buttonState) ->
                    val isExtendedSubsPurchasingAvailable = userSubscriptionsManager.isSubscriptionPurchasingAvailable()

                    // With purchasing available the button shows when eligible or already subscribed;
                    // otherwise it shows only when not yet subscribed
                    val showSubscribeButton = if (isExtendedSubsPurchasingAvailable) {
                        buttonState != ISubscribeButtonPresenter.ButtonState.Ineligible || buttonState.isSubscribed
                    } else {
                        !buttonState.isSubscribed
                    }

                    // Uses the same condition as the purchasing-available case. Traced: not
                    // subscribed and Ineligible gives Hidden; subscribed without purchasing gives
                    // Shown(false, true); eligible and not subscribed without purchasing gives
                    // Shown(true, false).
                    val inputExtendedState = when {
                        buttonState != ISubscribeButtonPresenter.ButtonState.Ineligible || buttonState.isSubscribed ->
                            ExtendedSubButtonState.Shown(showSubscribeButton, buttonState.isSubscribed)
                        else -> ExtendedSubButtonState.Hidden
                    }
                    // Only the follow presenter's following and enable flags drive the state
                    // machine's transitions; notifications and subscription state are carried
                    // along in UserFollowSubState.
                    UserFollowSubState(
                        followStatus.following,
                        followStatus.isEnableFollowButton,
                        followStatus.notificationsOn,
                        inputExtendedState
                    )
                }
    }

    /**
     * True if the user is in any subs CTA variant or the leaderboard experiment; read afresh at
     * each call, not cached.
     */
    fun isAnyChatHeaderExperimentEnabled(): Boolean {
        return subsCtaExperiment.isInAnyVariant || subsCtaLeaderboardExperiment.isExperimentEnabled
    }

    /**
     * Callers supply metadata visibility and player mode; when neither a chat-header nor a
     * one-chat experiment is on, nothing is subscribed and the button keeps its initial Metadata
     * view model.
     */
    fun observeMetadataAndPlayerMode(
        metadataVisibilityFlowable: Flowable<Boolean>,
        playerModeFlowable: Flowable<PlayerMode>
    ) {
        if (isAnyChatHeaderExperimentEnabled() || oneChatExperiment.isEnabled()) {
            // combineLatest waits for all four sources; startWith gives orientation an immediate
            // value, so the first emission depends on the theatre state, metadata visibility and
            // player mode having each emitted once.
            Flowable.combineLatest(
                    theatreViewStateProvider.dataObserver()
                            .map { it.chatViewModel.landscapeChatMode }
                            .distinctUntilChanged(),
                    metadataVisibilityFlowable,
                    configurationChangedObserver
                            .map { experienceHelper.isLandscape }
                            .startWith(experienceHelper.isLandscape),
                    playerModeFlowable.map { isAudioOrChatOnlyPlayerMode(it) },
                    Function4<LandscapeChatMode, Boolean, Boolean, Boolean, ButtonView> { landscapeChatMode, metadataVisibility, isLandscape, isAudioOrChatOnlyPlayerMode ->
                        ButtonView(landscapeChatMode, metadataVisibility, isLandscape, isAudioOrChatOnlyPlayerMode)
                    }
            )
                    .distinctUntilChanged()
                    .directSubscribe(DisposeOn.VIEW_DETACHED) { (chatMode, isMetadataVisible, isLandscape, isAudioOrChatOnlyPlayerMode) ->
                        val subsCtaGroup = subsCtaExperiment.subsCtaGroup
                        // Visible metadata always takes the button. For example, landscape with
                        // metadata hidden and OneChat mode gives OneChat; portrait with metadata
                        // hidden and a chat-header experiment gives ChatHeader; with neither, it
                        // falls back to Metadata.
                        val newButtonPosition: FollowSubButtonPosition = when {
                            isMetadataVisible -> FollowSubButtonPosition.Metadata
                            // isLandscape here is the value emitted in this combination, not a
                            // fresh read of experienceHelper.
                            isLandscape && chatMode == LandscapeChatMode.OneChat -> FollowSubButtonPosition.OneChat
                            isAnyChatHeaderExperimentEnabled() -> FollowSubButtonPosition.ChatHeader
                            else -> FollowSubButtonPosition.Metadata
                        }
                        // Audio or chat-only player modes override everything with the default
                        // style; otherwise landscape picks by position and portrait picks by subs
                        // CTA group alone.
                        val newButtonStyle: FollowSubButtonStyle = when {
                            isAudioOrChatOnlyPlayerMode -> {
                                getDefaultFollowSubButtonStyle()
                            }
                            // The when on position has no else, so these three branches are all
                            // the FollowSubButtonPosition values.
                            isLandscape -> when (newButtonPosition) {
                                FollowSubButtonPosition.Metadata -> {
                                    getDefaultFollowSubButtonStyle()
                                }
                                // The leaderboard experiment takes precedence over the subs CTA
                                // group in the landscape chat header.
                                FollowSubButtonPosition.ChatHeader -> {
                                    when {
                                        subsCtaLeaderboardExperiment.isExperimentEnabled -> {
                                            FollowSubButtonStyle.LightForceNoIcon
                                        }
                                        else -> {
                                            // The group is read once per emission; VARIANT2 and
                                            // VARIANT3 share LightNoIcon here, and VARIANT1 is the
                                            // only group that gets DefaultNoIcon.
                                            when (subsCtaGroup) {
                                                SubsCtaExperiment.SubsCtaGroup.CONTROL -> {
                                                    getDefaultFollowSubButtonStyle()
                                                }
                                                SubsCtaExperiment.SubsCtaGroup.VARIANT1 -> {
                                                    FollowSubButtonStyle.DefaultNoIcon
                                                }
                                                SubsCtaExperiment.SubsCtaGroup.VARIANT2 -> {
                                                    FollowSubButtonStyle.LightNoIcon
                                                }
                                                SubsCtaExperiment.SubsCtaGroup.VARIANT3 -> {
                                                    FollowSubButtonStyle.LightNoIcon
                                                }
                                            }
                                        }
                                    }
                                }
                                // The one-chat overlay always uses the circular no-text style,
                                // whatever the experiment groups.
                                FollowSubButtonPosition.OneChat -> {
                                    FollowSubButtonStyle.OverlayCircularNoText
                                }
                            }
                            else -> {
                                // In portrait the computed position does not affect style:
                                // VARIANT3 gives LightWithIcon even in the chat header, unlike the
                                // landscape chat-header case.
                                when (subsCtaGroup) {
                                    SubsCtaExperiment.SubsCtaGroup.CONTROL,
                                    SubsCtaExperiment.SubsCtaGroup.VARIANT1 -> {
                                        getDefaultFollowSubButtonStyle()
                                    }
                                    SubsCtaExperiment.SubsCtaGroup.VARIANT2 -> {
                                        FollowSubButtonStyle.LightNoIcon
                                    }
                                    SubsCtaExperiment.SubsCtaGroup.VARIANT3 -> {
                                        FollowSubButtonStyle.LightWithIcon
                                    }
                                }
                            }
                        }
                        // A new view model is pushed on every distinct combination, even if it
                        // yields the same position and style as before; render's
                        // distinctUntilChanged skips an identical result.
                        stateUpdater.pushStateUpdate(UpdateEvent.ButtonViewModelUpdated(FollowSubButtonViewModel(newButtonPosition, newButtonStyle)))
                    }
        }
    }

    /**
     * withLatestFrom drops clicks until some SubscribeDisplayed state has been seen; after the
     * state leaves SubscribeDisplayed, the last SubscribeDisplayed state is still used for later
     * clicks.
     */
    fun observeSubscribeClick(): Flowable<Triple<SubscriptionButtonClickEvent, SubscriptionScreen, ChatModeMetadata>> {
        return subscribeButtonPresenter.subscriptionButtonClickEventObserver()
                .withLatestFrom(
                        stateObserver().filter { it is State.SubscribeDisplayed },
                        BiFunction<SubscriptionButtonClickEvent, State, Triple<SubscriptionButtonClickEvent, SubscriptionScreen, ChatModeMetadata>> { subscribeButtonClickEvent, followSubState ->
                            val position = followSubState.followSubButtonViewModel.position
                            // Orientation is read at click time. Example: leaderboard experiment
                            // on, chat-header position, landscape now gives CHAT_HEADER_LANDSCAPE;
                            // the same click in portrait gives THEATRE_MODE.
                            val screen: SubscriptionScreen =
                                    if (subsCtaLeaderboardExperiment.isExperimentEnabled
                                            && position == FollowSubButtonPosition.ChatHeader
                                            && experienceHelper.isLandscape) {
                                        SubscriptionScreen.CHAT_HEADER_LANDSCAPE
                                    } else {
                                        SubscriptionScreen.THEATRE_MODE
                                    }
                            // Chat mode metadata is read from the provider at click time, not
                            // taken from a stream.
                            Triple(subscribeButtonClickEvent, screen, chatModeMetadataProvider.chatModeMetadata)
                        }
                )
    }

    /**
     * Delegates to the follow presenter; also reached from FollowClicked view events via
     * observeFollowClick.
     */
    fun onFollowButtonClicked() {
        channelFollowButtonPresenter.followButtonClicked()
    }

    /**
     * Delegates directly to the follow presenter; no state event is pushed here.
     */
    fun onNotificationButtonClicked() {
        channelFollowButtonPresenter.notificationButtonClicked()
    }

    /**
     * Inflation goes through the factory this presenter registered with in init.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * The subscribe presenter gets its container and inflates before super.attach; the user-status
     * and follow-click subscriptions are created after super.attach, with DisposeOn.VIEW_DETACHED,
     * on every attach.
     */
    override fun attach(viewDelegate: TheatreFollowSubscribeButtonViewDelegate) {
        subscribeButtonPresenter.setViewDelegateContainer(viewDelegate.subscribeButtonViewDelegateContainer)
        subscribeButtonPresenter.inflateForDefault()
        // Style syncing is set up only under the same experiment check that gates
        // observeMetadataAndPlayerMode.
        if (isAnyChatHeaderExperimentEnabled() || oneChatExperiment.isEnabled()) {
            updateSubButtonStyle()
        }
        super.attach(viewDelegate)
        observeUserStatus()
        observeFollowClick(viewDelegate)
    }

    /**
     * Equality drives distinctUntilChanged in observeMetadataAndPlayerMode, and field order
     * matters because the subscriber destructures it positionally.
     */
    data class ButtonView(
        val landscapeChatMode: LandscapeChatMode,
        val isMetadataVisible: Boolean,
        val isLandscape: Boolean,
        val isAudioOrChatOnly: Boolean
    )

    /**
     * Inputs to the state machine; each one corresponds to one branch of processStateUpdate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class BindModelAndFollowLocation(val channelModel: ChannelModel, val followLocation: FollowLocation) :
            UpdateEvent()

        /**
         * Carries the combined follow/subscribe status built by getUserStatusObservable.
         */
        data class UserStatusUpdated(val userFollowSubState: UserFollowSubState) : UpdateEvent()
        data class ButtonViewModelUpdated(val followSubButtonViewModel: FollowSubButtonViewModel) : UpdateEvent()
        /**
         * A null container means no view is currently present, as pushed by the attach methods.
         */
        data class ChatContainerUpdated(val followSubButtonChatContainer: ViewDelegateContainer?) : UpdateEvent()
        data class OneChatContainerUpdated(val followSubButtonOneChatContainer: ViewDelegateContainer?) : UpdateEvent()
    }

    /**
     * Every state carries the view model, both containers and follow location so that each
     * transition can carry them into the next state and the view can render any state.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Holds the position and style chosen by observeMetadataAndPlayerMode, or the initial one
         * if that stream is not active.
         */
        abstract val followSubButtonViewModel: FollowSubButtonViewModel
        abstract val followLocation: FollowLocation
        /**
         * Null until an attach method has pushed a container, and again whenever the view is
         * absent.
         */
        abstract val followSubButtonChatContainer: ViewDelegateContainer?
        abstract val followSubButtonOneChatContainer: ViewDelegateContainer?

        data class Init(
            override val followSubButtonViewModel: FollowSubButtonViewModel,
            override val followSubButtonChatContainer: ViewDelegateContainer?,
            override val followSubButtonOneChatContainer: ViewDelegateContainer?,
            override val followLocation: FollowLocation
        ) : State()

        /**
         * The only state holding the channel; it exists between bind and the first user status,
         * which then replaces it with a state that no longer carries the channel.
         */
        data class ModelLoaded(
            val channelModel: ChannelModel,
            override val followSubButtonViewModel: FollowSubButtonViewModel,
            override val followSubButtonChatContainer: ViewDelegateContainer?,
            override val followSubButtonOneChatContainer: ViewDelegateContainer?,
            override val followLocation: FollowLocation,
        ) : State()

        /**
         * Chosen when the user neither follows nor has the follow button enabled; the experiment
         * flags are snapshots taken at that transition.
         */
        data class Disabled(
            override val followSubButtonViewModel: FollowSubButtonViewModel,
            override val followSubButtonChatContainer: ViewDelegateContainer?,
            override val followSubButtonOneChatContainer: ViewDelegateContainer?,
            val isChatHeaderExperimentEnabled: Boolean,
            val isOneChatExperimentEnabled: Boolean,
            override val followLocation: FollowLocation,
        ) : State()

        /**
         * Chosen whenever the user follows; it is the only state that feeds subscribe-button
         * styling and subscribe-click screens.
         */
        data class SubscribeDisplayed(
            override val followSubButtonViewModel: FollowSubButtonViewModel,
            override val followSubButtonChatContainer: ViewDelegateContainer?,
            override val followSubButtonOneChatContainer: ViewDelegateContainer?,
            val isChatHeaderExperimentEnabled: Boolean,
            val isOneChatExperimentEnabled: Boolean,
            override val followLocation: FollowLocation,
        ) : State()

        /**
         * Chosen when not following but the follow button is enabled.
         */
        data class FollowDisplayed(
            override val followSubButtonViewModel: FollowSubButtonViewModel,
            override val followSubButtonChatContainer: ViewDelegateContainer?,
            override val followSubButtonOneChatContainer: ViewDelegateContainer?,
            val isChatHeaderExperimentEnabled: Boolean,
            val isOneChatExperimentEnabled: Boolean,
            override val followLocation: FollowLocation,
        ) : State()
    }
}
