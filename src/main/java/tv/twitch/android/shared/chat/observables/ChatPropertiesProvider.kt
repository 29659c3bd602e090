/*
 * Turns chat connection streams into state that consumers read as Flowables: the current
 * broadcaster, room restrictions, viewer status, a banned flag and moderation notices. The five
 * getters only hand out the observers' streams, and nothing is pushed into them until
 * subscribeToChatUpdates connects the controller's sources. Broadcaster info feeds two derived
 * streams through switchMap, so the restriction and room-notification subscriptions follow the
 * current channel. The banned flag has two writers: connection events and room notifications both
 * push into userBannedObserver.
 */
package tv.twitch.android.shared.chat.observables

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.models.chat.ChatRestriction
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.chat.RestrictionModes
import tv.twitch.android.shared.chat.events.ChatRoomNotificationEvent
import tv.twitch.android.shared.chat.moderation.ModerationActionManager
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.chat.library.model.ErrorCode

@Singleton
class ChatPropertiesProvider @Inject constructor(
    private val broadcasterObserver: StateObserver<ChatBroadcaster>,
    private val restrictionsObserver: StateObserver<ChatRestriction>,
    private val userInfoObserver: StateObserver<ChatUserStatus>,
    private val userBannedObserver: StateObserver<Boolean>,
    private val modNoticeEvents: EventDispatcher<ChatModNoticeEvents>,
    private val chatConnectionController: ChatConnectionController,
    private val moderationActionManager: ModerationActionManager,
    private val chatUtil: ChatUserUtils
) : BasePresenter(), IChatPropertiesProvider {

    override fun chatBannedStatus(): Flowable<Boolean> {
        return this.userBannedObserver.stateObserver()
    }

    override fun chatBroadcaster(): Flowable<ChatBroadcaster> {
        return this.broadcasterObserver.stateObserver()
    }

    override fun chatRestrictions(): Flowable<ChatRestriction> {
        return this.restrictionsObserver.stateObserver()
    }

    override fun chatUserStatus(): Flowable<ChatUserStatus> {
        return this.userInfoObserver.stateObserver()
    }

    override fun modNoticeEvents(): Flowable<ChatModNoticeEvents> {
        return this.modNoticeEvents.eventObserver()
    }

    /**
     * Call this before expecting emissions from the getters. Every subscription here except the
     * room-notification one goes through asyncSubscribe with DisposeOn.VIEW_DETACHED, while
     * roomNotificationSource uses directSubscribe with no DisposeOn argument.
     */
    internal fun subscribeToChatUpdates() {
        with(chatConnectionController) {
            // The same broadcaster stream is subscribed directly and also drives both switchMap
            // chains below.
            val broadcasterSource = observeBroadcasterInfo()
            val disposeOn = DisposeOn.VIEW_DETACHED
            asyncSubscribe(broadcasterSource, disposeOn) {
                broadcasterObserver.pushState(ChatBroadcaster(it.channelInfo, it.streamType))
            }

            // switchMap drops the previous channel's restriction stream whenever a new broadcaster
            // event arrives. For example, after events for channel 1 and then channel 2, only
            // channel 2's restrictions pass. Each restriction is paired with the broadcaster event
            // that opened its stream.
            val roomStateSource = broadcasterSource.switchMap { event ->
                observeChannelRestrictions(event.channelInfo.id)
                    .map { event to it }
            }
            asyncSubscribe(roomStateSource, disposeOn) { (channel, restrictionEvent) ->
                val chatRestrictions = RestrictionModes(
                    restrictionEvent.restrictions.followersDuration,
                    restrictionEvent.restrictions.verifiedOnly,
                    restrictionEvent.restrictions.subscribersOnly,
                    restrictionEvent.restrictions.emoteOnly,
                    restrictionEvent.restrictions.slowModeDuration
                )
                // The channel id comes from the paired broadcaster event, not from the restriction
                // event itself.
                restrictionsObserver.pushState(ChatRestriction(channel.channelInfo.id, chatRestrictions))
            }

            // channel updates
            asyncSubscribe(observeChannelUpdates(), disposeOn) { chatUpdateEvent ->
                when (chatUpdateEvent) {
                    is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> {
                        // The mod and broadcaster flags are computed by chatUtil from the same
                        // userInfo. Every other channel update type is ignored.
                        userInfoObserver.pushState(ChatUserStatus(chatUpdateEvent.userInfo.displayName,
                            chatUtil.isMod(chatUpdateEvent.userInfo),
                            chatUtil.isBroadcaster(chatUpdateEvent.userInfo)))
                    }
                    else -> Unit
                }
            }

            // connection events (banned status)
            asyncSubscribe(observeChatConnectionEvents(), disposeOn) { chatUpdateEvent ->
                when (chatUpdateEvent) {
                    is ChatConnectionEvents.ChatConnectedEvent,
                    is ChatConnectionEvents.ChatAlreadyConnectedEvent -> {
                        // A successful or existing connection clears the banned flag.
                        userBannedObserver.pushState(false)
                    }
                    is ChatConnectionEvents.ChatDisconnectedEvent -> {
                        // Only a disconnect carrying the banned-user error code sets the flag. Any
                        // other disconnect leaves it unchanged.
                        if (chatUpdateEvent.ec == ErrorCode.TTV_EC_BANNED_USER) {
                            userBannedObserver.pushState(true)
                        }
                    }
                    else -> Unit
                }

            }

            // get room notification events (ie user banned/unbanned events)
            val roomNotificationSource = broadcasterSource.switchMap { channelEvent ->
                observeChatRoomNotifications().filter { event ->
                    channelEvent.channelInfo.id == event.channelId
                }
            }
            // The filter above passes only notifications whose channelId matches the current
            // broadcaster's id, so ban and unban events from other rooms never change the flag.
            directSubscribe(roomNotificationSource) { chatQuestsUpdateEvent ->
                when (chatQuestsUpdateEvent) {
                    is ChatRoomNotificationEvent.UserBannedEvent -> {
                        userBannedObserver.pushState(true)
                    }
                    is ChatRoomNotificationEvent.UserUnbannedEvent -> {
                        userBannedObserver.pushState(false)
                    }
                }

            }

            // Both moderation streams push into the same dispatcher, so modNoticeEvents() delivers
            // notices and local-user moderation events together on one stream.
            asyncSubscribe(
                moderationActionManager.observeModNoticeEvents(),
                disposeOn,
                modNoticeEvents::pushEvent
            )

            asyncSubscribe(
                moderationActionManager.observeLocalUserModerationEvents(),
                disposeOn,
                modNoticeEvents::pushEvent
            )
        }
    }


}
