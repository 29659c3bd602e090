/*
 * Drives the extended metadata overlay of the theatre player: the video and channel model, the
 * follow/subscribe button, the tag list and the creator avatar with its stories status. Every
 * input becomes an UpdateEvent pushed to one StateUpdater, whose reducer moves from Init to
 * ModelsLoaded when bind supplies the models, then to ModelsAndUserStatusLoaded when the
 * follow/subscribe presenter reports a user status, and each new state is rendered to the view.
 * bind has to come before user status, avatar status or theatre result events, because those throw
 * in Init, and it replaces the stream subscriptions it owns on every call. attach wires view
 * clicks, the subscribe flow and the visibility subject, which show, hide and
 * layoutPlayerMetadataForState feed and which is mirrored to other theatre components through
 * extendedMetadataEventUpdater.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.InvalidStateException
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerModeRepository
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.MetadataLayoutState
import tv.twitch.android.models.Playable
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.theatre.data.model.SeenCreatorBriefsTheatreResult
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsAvatarImpressionTracker
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.shared.filterable.content.tracking.FilterableImpressionClickTracker
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.UserFollowSubState
import tv.twitch.android.shared.subscriptions.button.TheatreFollowSubscribeButtonPresenter
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.util.addTo
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Of the constructor values, playable and videoPlayArgBundle are only read, passed on to the
 * follow/subscribe presenter and to the profile and browse routers.
 */
class ExtendedPlayerMetadataPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: ExtendedMetadataViewDelegateFactory,
    private val theatreFollowSubscribeButtonPresenter: TheatreFollowSubscribeButtonPresenter,
    private val filterableImpressionClickTracker: FilterableImpressionClickTracker,
    private val browseRouter: BrowseRouter,
    private val profileRouter: ProfileRouter,
    private val playable: Playable,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val playerModeRepository: PlayerModeRepository,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val theatreCommerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val tagsListPresenter: TagsListPresenter,
    private val extendedMetadataEventUpdater: DataUpdater<ExtendedPlayerMetadataState>,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val creatorBriefsAvatarImpressionTracker: CreatorBriefsAvatarImpressionTracker,
    private val accountManager: TwitchAccountManager,
    private val storiesLatencyTracker: StoriesLatencyTracker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : RxPresenter<ExtendedPlayerMetadataPresenter.State, ExtendedPlayerMetadataViewDelegate>() {
    /**
     * Init holds no models, and the two loaded states differ only in whether a follow/subscribe
     * status has arrived; both carry the avatar story state forward unchanged when the models are
     * rebound.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Entered from Init on the first ModelLoaded; the default avatar state has status NONE, no
         * starting brief and a fresh random tracking id, and copies keep that id, so one id covers
         * this state and the state it later becomes.
         */
        data class ModelsLoaded(
            val metadataModel: VideoMetadataModel,
            val channelModel: ChannelModel,
            val showExtendedButtons: Boolean,
            val avatarStoryState: AvatarStoryState = AvatarStoryState(
                AvatarStoryStatus.NONE,
                null,
                UUID.randomUUID().toString()
            )
        ) : State()

        /**
         * Reached from ModelsLoaded when the first user status arrives, taking over its models and
         * avatar state; later statuses only replace userFollowSubState.
         */
        data class ModelsAndUserStatusLoaded(
            val metadataModel: VideoMetadataModel,
            val channelModel: ChannelModel,
            val userFollowSubState: UserFollowSubState,
            val avatarStoryState: AvatarStoryState,
            val showExtendedButtons: Boolean
        ) : State()
        /**
         * Only ModelLoaded leaves this state; user status, avatar status and theatre result events
         * throw InvalidStateException here, while a subscribe/gift click leaves it as it is.
         */
        object Init : State()
    }

    /**
     * storyStatus decides whether an avatar click opens stories (UNSEEN) or the profile,
     * startingBriefId is where the stories theatre opens and may be null, and
     * avatarItemImpressionTrackingId links the display and click tracking events of one avatar.
     */
    data class AvatarStoryState(
        val storyStatus: AvatarStoryStatus,
        val startingBriefId: String?,
        val avatarItemImpressionTrackingId: String
    )
    /**
     * Each event maps the current state to the next in stateUpdater, except
     * SubscribeOrGiftClicked, which returns the state unchanged and is acted on in the side-effect
     * observer set up in init.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Pushed by bind; in Init it builds ModelsLoaded, in either loaded state it swaps the
         * models and recomputes showExtendedButtons while keeping the rest.
         */
        data class ModelLoaded(val metadataModel: VideoMetadataModel, val channelModel: ChannelModel) : UpdateEvent()
        /**
         * Comes from the follow/subscribe presenter's user status stream, which is only subscribed
         * in bind.
         */
        data class UserStatusUpdated(val userFollowSubState: UserFollowSubState) : UpdateEvent()
        /**
         * subscriptionScreen falls back to THEATRE_MODE for clicks from this view; clicks from the
         * follow/subscribe presenter supply their own screen. The channel sent with the commerce
         * request is taken from the state before the click, not from this event's channelModel.
         */
        data class SubscribeOrGiftClicked(
            val subscriptionPageType: SubscriptionPageType,
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
            val subscriptionScreen: SubscriptionScreen = SubscriptionScreen.THEATRE_MODE,
            val chatModeMetadata: ChatModeMetadata,
            val channelModel: SubscriptionChannelModel? = null
        ) : UpdateEvent()
        /**
         * Equality and hashCode depend only on theatreResult; as a lateinit property it throws if
         * read before it is set.
         */
        class TheatreResultReceived protected constructor() : UpdateEvent() {
            lateinit var theatreResult: SeenCreatorBriefsTheatreResult
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TheatreResultReceived) return false
                return theatreResult == other.theatreResult
            }

            override fun hashCode(): Int = theatreResult.hashCode()

            override fun toString(): String = "TheatreResultReceived(theatreResult=$theatreResult)"
        }
        /**
         * storyStatus and startingBriefId are copied into the avatar state, while success only
         * decides whether the display tracking event reports a status.
         */
        class AvatarStoryStatusReceived protected constructor() : UpdateEvent() {
            lateinit var storyStatus: AvatarStoryStatus
                private set
            var startingBriefId: String? = null
                private set
            var success: Boolean = false
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AvatarStoryStatusReceived) return false
                if (storyStatus != other.storyStatus) return false
                if (startingBriefId != other.startingBriefId) return false
                return success == other.success
            }

            /**
             * Combines the three fields with multiplier 31 and counts a null startingBriefId as 0;
             * for a status hash h, a null brief and success true this gives (h * 31 + 0) * 31 +
             * 1231, 1231 being the JVM hash of true.
             */
            override fun hashCode(): Int =
                (storyStatus.hashCode() * 31 + (startingBriefId?.hashCode() ?: 0)) * 31 + success.hashCode()

            override fun toString(): String =
                "AvatarStoryStatusReceived(storyStatus=$storyStatus, startingBriefId=$startingBriefId, success=$success)"
        }
    }

    /**
     * Holds the single current state; processStateUpdate runs once per pushed event, and the
     * avatar status branch also fires a tracking call, so one display event is tracked per avatar
     * status handled in a loaded state.
     */
    private val stateUpdater: StateUpdater<State, UpdateEvent> =
        object : StateUpdater<State, UpdateEvent>(State.Init) {

            // The when covers every UpdateEvent subtype, so a new event type has to be handled
            // here.
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State = when (updateEvent) {
                is UpdateEvent.ModelLoaded -> when (currentState) {
                    State.Init -> {
                        // True only when the signed-in user is not the channel owner: user id 5 on
                        // channel 7 gives true, user id 5 on channel 5 gives false and hides the
                        // extended buttons.
                        val isViewingOtherUsersProfile = accountManager.userId != updateEvent.channelModel.id
                        State.ModelsLoaded(
                                updateEvent.metadataModel,
                                updateEvent.channelModel,
                                isViewingOtherUsersProfile
                            )
                    }
                    is State.ModelsLoaded -> {
                        // A later bind keeps the avatar story state from the first bind and
                        // replaces the metadata model, the channel and the extended-button flag.
                        currentState.copy(
                            metadataModel = updateEvent.metadataModel,
                            channelModel = updateEvent.channelModel,
                            showExtendedButtons = accountManager.userId != updateEvent.channelModel.id
                        )
                    }
                    is State.ModelsAndUserStatusLoaded -> {
                        // The existing follow/subscribe status and avatar state stay as they are;
                        // only a later UserStatusUpdated replaces the status.
                        currentState.copy(
                            metadataModel = updateEvent.metadataModel,
                            channelModel = updateEvent.channelModel,
                            showExtendedButtons = accountManager.userId != updateEvent.channelModel.id
                        )
                    }
                }
                is UpdateEvent.UserStatusUpdated -> when (currentState) {
                    is State.ModelsLoaded -> {
                        // The flag is recomputed from the current user id rather than copied from
                        // ModelsLoaded.
                        val isViewingOtherUsersProfile = accountManager.userId != currentState.channelModel.id
                        State.ModelsAndUserStatusLoaded(
                            currentState.metadataModel,
                            currentState.channelModel,
                            updateEvent.userFollowSubState,
                            currentState.avatarStoryState,
                            isViewingOtherUsersProfile
                        )
                    }
                    is State.ModelsAndUserStatusLoaded -> {
                        currentState.copy(
                            userFollowSubState = updateEvent.userFollowSubState
                        )
                    }
                    // A status before any bind has no model to attach to, so it is rejected with
                    // an exception.
                    State.Init -> throw InvalidStateException(currentState, updateEvent)
                }
                is UpdateEvent.AvatarStoryStatusReceived -> when (currentState) {
                    is State.ModelsLoaded -> {
                        // Only status and starting brief change; the tracking id is kept so
                        // display and click events of this avatar share it.
                        currentState.copy(avatarStoryState = currentState.avatarStoryState.copy(
                            storyStatus = updateEvent.storyStatus,
                            startingBriefId = updateEvent.startingBriefId
                        )
                        )
                        .also {
                            // Tracking runs inside the reducer on the newly built state, so the
                            // display event carries the updated status.
                            trackAvatarItemImpressionDisplayEvent(it.avatarStoryState, it.channelModel.id, updateEvent.success)
                        }
                    }
                    is State.ModelsAndUserStatusLoaded -> {
                        currentState.copy(avatarStoryState = currentState.avatarStoryState.copy(
                            storyStatus = updateEvent.storyStatus,
                            startingBriefId = updateEvent.startingBriefId
                        )
                        ).also {
                            trackAvatarItemImpressionDisplayEvent(it.avatarStoryState, it.channelModel.id, updateEvent.success)
                        }
                    }
                    // Rejected the same way as a user status before any bind.
                    State.Init -> throw InvalidStateException(currentState, updateEvent)
                }
                is UpdateEvent.TheatreResultReceived -> when (currentState) {
                    is State.ModelsLoaded -> {
                        // Only an avatar still marked UNSEEN is changed by a theatre result; see
                        // getUpdateForTheatreResult.
                        currentState.copy(
                            avatarStoryState = currentState.avatarStoryState.getUpdateForTheatreResult(updateEvent.theatreResult)
                        )
                    }
                    is State.ModelsAndUserStatusLoaded -> {
                        currentState.copy(
                            avatarStoryState = currentState.avatarStoryState.getUpdateForTheatreResult(updateEvent.theatreResult)
                        )
                    }
                    State.Init -> throw InvalidStateException(currentState, updateEvent)
                }
                is UpdateEvent.SubscribeOrGiftClicked -> currentState
            }
        }

    /**
     * Source of metadataViewEventObserver; in this class only subscribe/gift clicks are pushed to
     * it.
     */
    private val viewEventDispatcher = EventDispatcher<MetadataViewEvent>()

    /**
     * With UNSEEN status, having viewed all briefs gives NONE, otherwise UNSEEN stays, and in both
     * cases startingBriefId moves to the result's new starting brief, which the next avatar click
     * passes to the stories theatre; any other status returns the state unchanged, tracking id
     * included.
     */
    private fun AvatarStoryState.getUpdateForTheatreResult(
        theatreResult: SeenCreatorBriefsTheatreResult
    ) = if (storyStatus == AvatarStoryStatus.UNSEEN) {
        copy(
            // once every brief has been viewed the avatar no longer shows unseen stories
            storyStatus = if (theatreResult.hasViewedAllBriefs) {
                AvatarStoryStatus.NONE
            } else AvatarStoryStatus.UNSEEN,
            startingBriefId = theatreResult.newStartingBrief.id
        )
    } else this

    /**
     * Receives visibility from show and hide; a PublishSubject replays nothing, so values pushed
     * with no subscriber are lost, which is why attach prepends true for the follow/subscribe
     * presenter.
     */
    private val visibilitySubject = PublishSubject.create<Boolean>()
    /**
     * Holds the user status and tag subscriptions made in bind; it is cleared on each bind so a
     * rebind replaces them instead of stacking them.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        registerWithContainer(viewDelegateFactory)

        // The follow/subscribe and tag presenters are registered to receive this presenter's
        // lifecycle events.
        registerSubPresentersForLifecycleEvents(theatreFollowSubscribeButtonPresenter, tagsListPresenter)

        // subscribe/gift clicks are handled as side effects so the channel of the previous state can be attached
        stateUpdater.sideEffectObserver.directSubscribe { transition ->
            val previousState = transition.previousState
            val updateEvent = transition.updateEvent
            // Other transitions are ignored here.
            if(updateEvent is UpdateEvent.SubscribeOrGiftClicked){
                // Because the reducer returns the state unchanged for this event, previousState is
                // the state at click time, and its channel is converted for the commerce request.
                if(previousState is State.ModelsLoaded){
                    onSubscribeOrGiftClicked(
                        updateEvent.subscriptionPageType,
                        updateEvent.subscribeButtonTrackingMetadata,
                        updateEvent.subscriptionScreen,
                        updateEvent.chatModeMetadata,
                        previousState.channelModel.toSubscriptionChannelModel()
                    )
                }
                else if(previousState is State.ModelsAndUserStatusLoaded){
                    onSubscribeOrGiftClicked(
                        updateEvent.subscriptionPageType,
                        updateEvent.subscribeButtonTrackingMetadata,
                        updateEvent.subscriptionScreen,
                        updateEvent.chatModeMetadata,
                        previousState.channelModel.toSubscriptionChannelModel()
                    )
                }
                else {
                    // In Init no channel is known, so the request goes out with channelModel null.
                    onSubscribeOrGiftClicked(
                        updateEvent.subscriptionPageType,
                        updateEvent.subscribeButtonTrackingMetadata,
                        updateEvent.subscriptionScreen,
                        updateEvent.chatModeMetadata
                    )
                }
            }
        }

        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
    }

    /**
     * Shared by channel name clicks and by avatar clicks without unseen stories; the optional
     * video play arguments are passed on as a bundle.
     */
    private fun goToProfile(model: ChannelModel) = profileRouter.showProfile(
        activity,
        model,
        Theatre.Profile,
        true,
        videoPlayArgBundle
            .toBundle()
    )

    /**
     * The models of this bind are captured in the subscription, so tag click tracking uses them
     * until the next bind clears compositeDisposable and subscribes again; tag updates and
     * removals are ignored.
     */
    private fun observeTagClicks(metadataModel: VideoMetadataModel, channelModel: ChannelModel) = tagsListPresenter
        .observeTagEvents()
        .safeSubscribe { event ->
            when (event) {
                is TagsListPresenter.PresenterEvent.TagClicked -> onTagClicked(
                    metadataModel,
                    channelModel,
                    event.tag
                )
                is TagsListPresenter.PresenterEvent.TagsUpdated, TagsListPresenter.PresenterEvent.TagRemoved -> Unit
            }
        }.addTo(compositeDisposable)

    /**
     * Forwards each follow/subscribe status to the reducer; it is only subscribed in bind after
     * ModelLoaded is pushed, since a status in Init throws.
     */
    private fun observeUserStatus() = theatreFollowSubscribeButtonPresenter
        .getUserStatusObservable()
        .safeSubscribe {
            stateUpdater.pushStateUpdate(UpdateEvent.UserStatusUpdated(it))
        }
        .addTo(compositeDisposable)

    /**
     * The click is tracked first with the status it had when clicked, then the status picks the
     * destination.
     */
    private fun onAvatarClicked(model: ChannelModel, state: AvatarStoryState) {
        trackAvatarItemImpressionClickEvent(state, model.id)
        if(state.storyStatus == AvatarStoryStatus.UNSEEN) { // show stories if they haven't been viewed
            // Starts timing the stories opening from this entry point before the router is called.
            storiesLatencyTracker.startOpenStoryTimer(
                StoriesLatencyTracker.OpenStoryEntryPoint.TheatreProfileAvatar(),
                state.startingBriefId
            )
            // Opens stories for this creator only, beginning at startingBriefId, which may be
            // null.
            storiesTheatreRouter.showSingleCreatorStoriesTheatre(
                activity = activity,
                view = null,
                creatorId = model.id.toString(),
                parentScreenName = "theatre_mode",
                startingStoryId = state.startingBriefId,
                trackingMedium = "avatar"
            )
        } else { // if all are viewed or no stories exist then go to the channel profile
            goToProfile(model)
        }

    }

    /**
     * Same destination as an avatar click without unseen stories, but without click tracking.
     */
    private fun onChannelNameClicked(model: ChannelModel) = goToProfile(model)

    /**
     * One click does two things: outside observers are told through the view event dispatcher, and
     * the theatre commerce flow is asked to show subscription options; only the commerce request
     * carries the channel and chat mode metadata.
     */
    private fun onSubscribeOrGiftClicked(
        pageType: SubscriptionPageType,
        trackingMetadata: SubscribeButtonTrackingMetadata,
        screen: SubscriptionScreen = SubscriptionScreen.THEATRE_MODE,
        chatModeMetadata: ChatModeMetadata,
        channelModel: SubscriptionChannelModel? = null
    ) {
        viewEventDispatcher.pushEvent(
            MetadataViewEvent.SubscribeButtonClicked(
                pageType,
                trackingMetadata,
                screen
            )
        )
        theatreCommerceRequestUpdater.pushUpdate(
            TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                subscriptionPageType = pageType,
                subscribeButtonTrackingMetadata = trackingMetadata,
                subscriptionScreen = screen,
                channelModel = channelModel,
                chatModeMetadata = chatModeMetadata
            )
        )
    }

    /**
     * Tracks the click against this video and channel, then opens browse for streams filtered by
     * the clicked tag.
     */
    private fun onTagClicked(metadataModel: VideoMetadataModel, channelModel: ChannelModel, tag: Tag) {
        // Each click gets a new random item tracking id, and the video's content type, category
        // and tags describe the context.
        val metadata = FilterableContentTrackingInfo(
            channelId = channelModel.id,
            itemTrackingId = UUID.randomUUID().toString(),
            section = "theatre",
            contentType = metadataModel.contentType,
            categoryName = metadataModel.category,
            tags = metadataModel.tags
        )

        // Every tag click from this screen is reported unfiltered at position 0.
        filterableImpressionClickTracker.onTagClicked(
            trackingInfo = metadata,
            tag = tag,
            filtered = false,
            position = 0
        )
        browseRouter.showBrowse(
            activity,
            contentType = FilterableContentType.Streams,
            specificTag = tag,
            initialNavTag = null,
            videoPlayBundle = videoPlayArgBundle
        )
    }

    /**
     * Click counterpart of the display event: same impression id and screen name, with the status
     * as it stood at click time; the path falls back to Theatre() when the nav tag manager returns
     * none.
     */
    private fun trackAvatarItemImpressionClickEvent(avatarStoryState: AvatarStoryState, channelId: Int) {
        val avatarTrackingInfo = avatarStoryState.avatarItemImpressionTrackingId
        val storyStatus = avatarStoryState.storyStatus
        val pathname = NavTagManager.getCurrentPath() ?: Theatre()
        creatorBriefsAvatarImpressionTracker.trackStoriesAvatarItemClick(
            avatarTrackingInfo,
            "theatre_mode",
            channelId,
            storyStatus,
            pathname
        )
    }

    /**
     * Called from the reducer for each avatar status event in a loaded state; a display event is
     * sent even when success is false.
     */
    private fun trackAvatarItemImpressionDisplayEvent(avatarStoryState: AvatarStoryState, channelId: Int, success: Boolean) {
        val avatarTrackingInfo = avatarStoryState.avatarItemImpressionTrackingId
        // the story status is only reported when the status request succeeded
        val storyStatus = if(success) avatarStoryState.storyStatus else null
        val pathname = NavTagManager.getCurrentPath() ?: Theatre()
        creatorBriefsAvatarImpressionTracker.trackStoriesAvatarItemDisplay(
            avatarTrackingInfo,
            "theatre_mode",
            channelId,
            storyStatus,
            pathname
        )
    }

    /**
     * The model event reaches the reducer first, then the sub presenters are bound, then the
     * previous subscriptions are dropped and new ones made for this model, and the view is
     * inflated last. Calling bind again for another channel updates the loaded state in place
     * instead of returning to Init.
     */
    fun bind(model: VideoMetadataModel, channelModel: ChannelModel) {
        stateUpdater.pushStateUpdate(UpdateEvent.ModelLoaded(model, channelModel))

        theatreFollowSubscribeButtonPresenter.bind(
                channelModel = channelModel,
                subscribeButtonTierState = model.subscribeButtonTierState,
                followLocation = FollowLocation.Player,
                playable = playable,
                playerType = VideoRequestPlayerType.NORMAL
            )

        tagsListPresenter.bindFetchedTags(
            tags = model.tags,
            tagStyle = TagStyle.NONE
        )

        // Dropping the previous bind's subscriptions keeps one user status and one tag
        // subscription, and stops tag clicks from using stale models.
        compositeDisposable.clear()
        observeUserStatus()
        observeTagClicks(model, channelModel)
        viewDelegateFactory.inflate()
    }

    /**
     * Both the local subject, which drives the view and the follow/subscribe presenter, and the
     * shared metadata state are told.
     */
    fun hide() {
        visibilitySubject.onNext(false)
        extendedMetadataEventUpdater.pushUpdate(ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged(false))
    }

    /**
     * Maps the player mode and overlay flags to a visibility push. For example VIDEO_AND_CHAT with
     * an ad playing hides, while with no ad, no bits UI and shouldShowPlayerMetadata false nothing
     * is pushed and the last visibility stays.
     */
    fun layoutPlayerMetadataForState(metadataLayoutState: MetadataLayoutState) {
        when (metadataLayoutState.playerMode) {
            // Minimized and picture-in-picture modes hide the metadata regardless of the flags.
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.PICTURE_IN_PICTURE -> hide()

            // These modes show unless the bits UI is visible; shouldShowPlayerMetadata is not
            // consulted.
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY,
            PlayerMode.CHROMECAST -> if (metadataLayoutState.bitsUiVisible) {
                hide()
            } else {
                show()
            }

            // An ad or the bits UI wins over shouldShowPlayerMetadata.
            PlayerMode.VIDEO_AND_CHAT -> if (metadataLayoutState.isAdPlaying || metadataLayoutState.bitsUiVisible) {
                hide()
            } else if (metadataLayoutState.shouldShowPlayerMetadata) {
                show()
            }
        }
    }

    fun metadataViewEventObserver(): Flowable<MetadataViewEvent> = viewEventDispatcher.eventObserver()

    fun registerViewContainer(viewContainer: ViewDelegateContainer) = setViewDelegateContainer(viewContainer)

    /**
     * Mirror of hide with true.
     */
    fun show() {
        visibilitySubject.onNext(true)
        extendedMetadataEventUpdater.pushUpdate(ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged(true))
    }

    /**
     * Wires a freshly attached view: the follow/subscribe presenter gets its container and click
     * stream, the tag list its view delegate, and view events and visibility are subscribed until
     * the view detaches.
     */
    override fun attach(extendedViewDelegate: ExtendedPlayerMetadataViewDelegate) {
        super.attach(extendedViewDelegate)

        theatreFollowSubscribeButtonPresenter.setViewDelegateContainer(extendedViewDelegate.followSubscribeButtonContainer)
        theatreFollowSubscribeButtonPresenter.show()
        // Each emitted triple becomes a SubscribeOrGiftClicked event: the first part gives page
        // type and tracking metadata, the second the screen, the third the chat mode metadata.
        theatreFollowSubscribeButtonPresenter.observeSubscribeClick().directSubscribe(DisposeOn.VIEW_DETACHED) {
            stateUpdater.pushStateUpdate(
                UpdateEvent.SubscribeOrGiftClicked(
                    it.first.pageType,
                    it.first.subscribeButtonTrackingMetadata,
                    it.second,
                    it.third
                )
            )
        }

        // startWith(true) hands the follow/subscribe presenter a visible starting value, since the
        // subject replays nothing to a new subscriber.
        val visibilityObservable = visibilitySubject.flow().startWith(true)
        theatreFollowSubscribeButtonPresenter.observeMetadataAndPlayerMode(
            metadataVisibilityFlowable = visibilityObservable,
            playerModeFlowable = playerModeRepository.playerModeObserver()
        )

        tagsListPresenter.attach(extendedViewDelegate.tagsViewDelegate)

        // MetadataTouched asks the coordinator to restart the metadata hide timer; follow and
        // notification clicks are delegated to the follow/subscribe presenter.
        extendedViewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            when (it) {
                ExtendedPlayerMetadataViewDelegate.Event.MetadataTouched -> theatreCoordinatorRequestUpdater.pushUpdate(
                    TheatreCoordinatorRequest.RestartMetadataHideTimer
                )

                is ExtendedPlayerMetadataViewDelegate.Event.ChannelNameClicked -> onChannelNameClicked(it.channelModel)

                is ExtendedPlayerMetadataViewDelegate.Event.AvatarClicked -> onAvatarClicked(it.channelModel, it.avatarStoryState)

                is ExtendedPlayerMetadataViewDelegate.Event.FollowClicked -> theatreFollowSubscribeButtonPresenter.onFollowButtonClicked()

                is ExtendedPlayerMetadataViewDelegate.Event.NotificationsClicked -> theatreFollowSubscribeButtonPresenter.onNotificationButtonClicked()

                is ExtendedPlayerMetadataViewDelegate.Event.SubscribeClicked -> {
                    // Subscribe clicks from this view use the subscribe page type and the default
                    // theatre screen, with chat mode metadata read at click time.
                    stateUpdater.pushStateUpdate(UpdateEvent.SubscribeOrGiftClicked(
                        SubscriptionPageType.SubscribePageType,
                        it.subscribeButtonTrackingMetadata,
                        chatModeMetadata = chatModeMetadataProvider.chatModeMetadata)
                    )
                }
            }
        }
        // the metadata overlay is visible as soon as a view is attached
        extendedMetadataEventUpdater.pushUpdate(ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged(true))
        // Only show and hide calls made after this subscription reach the view, since the subject
        // replays nothing.
        visibilitySubject.directSubscribe(DisposeOn.VIEW_DETACHED) { isVisible ->
            if (isVisible) {
                extendedViewDelegate.show()
            } else {
                extendedViewDelegate.hide()
            }
        }
    }

}
