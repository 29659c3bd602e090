/*
 * Gathers everything that decides whether and how the user may chat in the current channel into
 * one mutable ChatRestrictionsState, and republishes that same instance through a BehaviorSubject
 * after each change. Each broadcaster emission records the channel and starts separate requests
 * for chat restrictions, follow state, subscription status and subscription eligibility. A
 * parallel stream request fills in watch access, and a pubsub topic for the channel delivers live
 * mode changes. Phone, email, viewer-role, follow and subscription events patch the same state.
 * Most replies are checked against the current channel id so a late answer for an earlier channel
 * is dropped, and every subscription lives in one CompositeDisposable released by onDestroy.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.PhoneNumberChangedProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatRestrictionModel
import tv.twitch.android.models.chat.RestrictionModes
import tv.twitch.android.models.chat.StreamChatPubSubEvent
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityFetcher
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

class ChatRestrictionsDataFetcher @Inject constructor(
    private val chatConnectionController: IChatConnectionController,
    chatPropertiesProvider: IChatPropertiesProvider,
    private val chatInfoApi: ChatInfoApi,
    private val followsManager: FollowsManager,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
    private val twitchAccountManager: TwitchAccountManager,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val subscriptionEligibilityFetcher: ISubscriptionEligibilityFetcher,
    private val coreDateUtil: CoreDateUtil,
    private val followApi: IFollowApi,
    private val streamApi: IStreamApi,
    private val pubSubController: PubSubController,
    private val chatUtil: ChatUserUtils,
    private val phoneNumberChangedProvider: PhoneNumberChangedProvider,
    @param:Named("ScreenName") private val screenName: String,
) {
    /**
     * Holds the subscriptions from init, from the per-channel fetches and from followChannel; once
     * onDestroy has disposed it, RxJava disposes anything added later right away.
     */
    private val initCompositeDisposable = CompositeDisposable()
    /**
     * The one state object that every handler mutates; each onNext pushes this same reference, so
     * a subscriber holding an earlier emission sees later changes too.
     */
    private val dataModel = ChatRestrictionsState()
    /**
     * New observers get the latest state at once, but nothing is emitted until the first handler
     * calls onNext.
     */
    private val modelSubject = BehaviorSubject.create<ChatRestrictionsState>()

    init {
        val broadcaster = chatPropertiesProvider.chatBroadcaster()

        // Each of these subscribes to the broadcaster Flowable on its own, so the restriction
        // fetches and the stream request run side by side for the same channel.
        initRestrictionsState(broadcaster)
        fetchStreamRestrictions(broadcaster)
        subscribeToUserStateChanges()
    }

    fun followChannel(channelInfo: ChannelInfo) {
        // On success the follow flag is set to true locally, without waiting for a follow pubsub
        // event.
        initCompositeDisposable += followsManager.followChannelOrShowErrorToast(FollowProperties(
            channelInfo.name,
            channelInfo.id,
            channelInfo.displayName,
            screenName,
            FollowLocation.ChatRestrictions,
        ), false)
            .async()
            .subscribe {
                onFollowStatusUpdated(channelInfo, true)
            }
    }

    fun observeChatInputModelChanges(): Observable<ChatRestrictionsState> = modelSubject

    fun onDestroy() {
        initCompositeDisposable.dispose()
    }

    /**
     * Loads the server restriction model for a channel; it is called again when the phone number
     * or email verification changes.
     */
    private fun fetchChatRestrictions(channelInfo: ChannelInfo) {
        initCompositeDisposable += chatInfoApi.getChatRestrictions(channelInfo.id)
            .async()
            .safeSubscribe {
                // Example: a request for channel 5 is in flight when the broadcaster switches to
                // channel 7; channelInfo now holds 7, so the reply for 5 is ignored.
                if (dataModel.channelInfo?.id != channelInfo.id) return@safeSubscribe
                updateRestrictionModel(it)
                modelSubject.onNext(dataModel)
            }
    }

    /**
     * Fills canWatchStream and channelRestriction from the current channel's stream; a Maybe that
     * completes empty leaves both fields untouched.
     */
    private fun fetchStreamRestrictions(broadcaster: Flowable<ChatBroadcaster>) {
        // switchMapMaybe cancels a pending stream request when the broadcaster changes. Errors
        // are dropped, so a failed request leaves canWatchStream and channelRestriction as they
        // were.
        initCompositeDisposable += broadcaster
            .switchMapMaybe { streamApi.getStream(it.channelInfo.id).toMaybe().onErrorComplete() }
            .async()
            .subscribe({ stream ->
                stream?.let {
                    dataModel.canWatchStream = it.canWatch
                    dataModel.channelRestriction = it.channel.restriction
                    modelSubject.onNext(dataModel)
                }
            }, {
                // do nothing
            })
    }

    /**
     * Same channel-id guard as the other fetches; a reply for an earlier channel does not
     * overwrite subscriptionEligible.
     */
    private fun fetchSubscriptionEligibility(channelInfo: ChannelInfo) {
        initCompositeDisposable += subscriptionEligibilityFetcher.isEligibleForSubscription(channelInfo.id)
            .async()
            .safeSubscribe {
                if (dataModel.channelInfo?.id != channelInfo.id) return@safeSubscribe
                dataModel.subscriptionEligible = it
                modelSubject.onNext(dataModel)
            }
    }

    /**
     * Follow state and subscription status come from network calls, while email verification and
     * account creation date are read synchronously here.
     */
    private fun fetchUserChannelState(channelInfo: ChannelInfo) {
        initCompositeDisposable += followApi.getChannelFollowState(channelInfo.name)
            .async()
            .subscribe {
                if (dataModel.channelInfo?.id != channelInfo.id) return@subscribe
                onFollowStatusUpdated(channelInfo, it.isFollowing)
            }

        // Uses the follow flag currently stored, which may still belong to the previous channel;
        // the follow-state reply calls it again through onFollowStatusUpdated.
        requiresFollowedAt(channelInfo)

        // These two values are not emitted by themselves; they go out with the next onNext from
        // any handler.
        dataModel.userIsVerified = twitchAccountManager.isEmailVerified
        dataModel.createdAt = twitchAccountManager.getAccountCreationDateInMillis()

        initCompositeDisposable += userSubscriptionsManager.getSubscriptionStatus(channelInfo.id)
            .async()
            .subscribe {
                if (dataModel.channelInfo?.id != channelInfo.id) return@subscribe
                dataModel.userIsSubscribed = it.isSubscribed
                modelSubject.onNext(dataModel)
            }
    }

    /**
     * doOnNext runs the per-channel setup before switchMap opens the pubsub topic, so channelInfo
     * is already set when events for that channel arrive.
     */
    private fun initRestrictionsState(broadcaster: Flowable<ChatBroadcaster>) {
        initCompositeDisposable += broadcaster
            .doOnNext {
                dataModel.channelInfo = it.channelInfo
                fetchChatRestrictions(it.channelInfo)
                fetchUserChannelState(it.channelInfo)
                fetchSubscriptionEligibility(it.channelInfo)
            }
            .mainThread()
            .switchMap {
                // switchMap drops the previous channel's topic subscription whenever the
                // broadcaster emits a new channel.
                pubSubController.subscribeToTopic(
                    PubSubTopic.STREAM_CHAT_ROOM.forChannelId(it.channelInfo.id),
                    StreamChatPubSubEvent::class.java)
            }
            .safeSubscribe { event ->
                when (event) {
                    is StreamChatPubSubEvent.ChatRestrictionsType -> {
                        // Events whose room id differs from the current channel are skipped, as
                        // are events arriving before any channel is set.
                        dataModel.channelInfo?.let { channelInfo ->
                            if (event.roomContainer.rooms.channelId == channelInfo.id) {
                                updateLegacyRestrictionStatus(event.roomContainer.rooms.modes)
                                modelSubject.onNext(dataModel)
                            }
                        }
                    }
                    is StreamChatPubSubEvent.ExtensionMessageReceivedType -> {
                        // do nothing
                    }
                }
            }
    }

    /**
     * When the user follows, the emission is deferred to the followedAt reply, which emits once a
     * date arrives; if that reply has no date string, this update is not emitted.
     */
    private fun onFollowStatusUpdated(channelInfo: ChannelInfo, isFollowing: Boolean) {
        dataModel.userIsFollowing = isFollowing
        if (!requiresFollowedAt(channelInfo)) {
            modelSubject.onNext(dataModel)
        }
    }

    /**
     * Returns the stored follow flag and, when it is true, starts a followedAt request as a side
     * effect, so each call while following issues another request.
     */
    private fun requiresFollowedAt(channelInfo: ChannelInfo): Boolean {
        val followed = dataModel.userIsFollowing

        if (followed) {
            initCompositeDisposable += followApi.getFollowedAt(channelInfo.name)
                .async()
                .subscribe {
                    if (dataModel.channelInfo?.id != channelInfo.id) return@subscribe
                    it.timeDateString?.let { followedAt ->
                        dataModel.followedAt = coreDateUtil.getStandardizeDateString(followedAt).time
                        modelSubject.onNext(dataModel)
                    }
                }
        }
        return followed
    }

    private fun subscribeToUserStateChanges() {
        // Refetches the server restrictions for the current channel; before the first channel
        // arrives there is nothing to refetch.
        initCompositeDisposable += phoneNumberChangedProvider.dataObserver()
            .safeSubscribe {
                dataModel.channelInfo?.let { channelInfo ->
                    fetchChatRestrictions(channelInfo)
                }
            }

        initCompositeDisposable += loggedInUserInfoProvider.userUpdateIsEmailVerifiedSubject
            .safeSubscribe { emailVerified ->
                dataModel.userIsVerified = emailVerified

                dataModel.channelInfo?.let {
                    fetchChatRestrictions(it)
                }

                // Emits even when no channel is set yet, carrying only the updated verification
                // flag.
                modelSubject.onNext(dataModel)
            }

        initCompositeDisposable += chatConnectionController.observeChannelUpdates()
            .safeSubscribe { update ->
                if (update is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent) {
                    dataModel.userIsVip = update.userInfo.userMode.vip
                    dataModel.userIsMod = chatUtil.isMod(update.userInfo)
                    modelSubject.onNext(dataModel)
                }
            }

        initCompositeDisposable += followsManager.getFollowPubSubEvents().subscribe {
            dataModel.channelInfo?.let { channelInfo ->
                if (it.channelId == channelInfo.id.toString()) {
                    onFollowStatusUpdated(channelInfo, it.isFollowing)
                }
            }
        }

        initCompositeDisposable += userSubscriptionsManager.observeSubscriptionStatusChanges()
            .safeSubscribe { status ->
                dataModel.channelInfo?.let { channelInfo ->
                    if (channelInfo.id == status.channelId) {
                        dataModel.userIsSubscribed = status.isSubscribed
                        modelSubject.onNext(dataModel)
                    }
                }
            }
    }

    /**
     * Maps mode flags used by both pubsub events and server replies. Example:
     * followersOnlyDurationMinutes 10 gives followRequired true and duration 10; null gives false
     * and 0; a slow mode of null gives 0 seconds.
     */
    private fun updateLegacyRestrictionStatus(modes: RestrictionModes) {
        dataModel.verificationRequired = modes.isVerifiedOnlyModeEnabled
        dataModel.followRequired = modes.followersOnlyDurationMinutes != null
        dataModel.requiredFollowDuration = modes.followersOnlyDurationMinutes ?: 0
        dataModel.emoteOnly = modes.isEmoteOnlyModeEnabled
        dataModel.slowModeDuration = modes.slowModeDurationSeconds ?: 0
        dataModel.subscriptionRequired = modes.isSubscriberOnlyModeEnabled
    }

    /**
     * Pubsub events update only the modes, while a server reply also replaces the restriction
     * reasons, verification options and first-time-chatter flag.
     */
    private fun updateRestrictionModel(model: ChatRestrictionModel) {
        updateLegacyRestrictionStatus(model.modes)
        dataModel.potentialChatRestrictionReasons = model.potentialChatRestrictionReasons
        dataModel.channelChatVerificationOptions = model.verificationOptions
        dataModel.isFirstTimeChatter = model.isFirstTimeChatter
    }
}
