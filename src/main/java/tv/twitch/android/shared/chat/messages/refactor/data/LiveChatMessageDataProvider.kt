/*
 * Builds one stream of the per-channel data that live chat message rendering needs: moderator
 * status, cheermotes, community points icon and rewards, creator color, follower emotes and Q&A
 * session state. Most sources follow the current chat broadcaster and resubscribe when it changes.
 * Most are also seeded with startWith so the combined stream can emit before every source has real
 * data. dataObserver joins them and drops repeated results.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.android.shared.chat.creatorcolor.CreatorColorSource
import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.model.ChatUserUtils
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.util.Optional
import tv.twitch.android.util.flow

class LiveChatMessageDataProvider @Inject constructor(
    private val chatConnectionController: IChatConnectionController,
    private val chatUtil: ChatUserUtils,
    private val chatPropertiesProvider: ChatPropertiesProvider,
    private val cheermotesProvider: CheermotesProvider,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val creatorColorSource: CreatorColorSource,
    private val emoteFetcher: EmoteFetcher,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
) {

    fun dataObserver(): Flowable<LiveChatMessageData> {
        val isModerator = modStatusObserver()
        val cheermotesProvider = observeCheermotesHelper()
        val communityPointsData = observeCommunityPointsData()
        val creatorColor = observeCreatorColor()
        val emoteMap = emoteFetcher.getAllFollowerEmotesObservable()
        val qnaSessionState = qnaSessionStateProvider.dataObserver()

        // combineLatest emits only after all six sources have emitted once. The emote map and Q&A
        // state get no startWith here, so the first LiveChatMessageData waits for both.
        // distinctUntilChanged drops any result equal to the previous one.
        return Flowable.combineLatest(
            isModerator, cheermotesProvider, communityPointsData, creatorColor, emoteMap, qnaSessionState,
            { isMod, cpProvider, pointData, color, allFollowerEmotes, qnaState ->
                LiveChatMessageData(
                    cpProvider.get(), pointData, color.get(), allFollowerEmotes, isMod, qnaState,
                )
            })
            .distinctUntilChanged()
    }

    private fun modStatusObserver(): Flowable<Boolean> {
        // switchMap drops the old channel's update subscription whenever the broadcaster changes.
        // The inner startWith(false) resets mod status to false for each new broadcaster until a
        // viewer-info event for that channel arrives.
        return chatPropertiesProvider.chatBroadcaster().switchMap { broadcaster ->
            chatConnectionController.observeChannelUpdates()
                .filter { it is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent && broadcaster.channelInfo.id == it.channelId }
                .flatMapMaybe { event ->
                    when {
                        broadcaster.channelInfo.id != event.channelId -> Maybe.never()
                        // Only a viewer-info event for the current broadcaster's channel yields a
                        // value, taken from chatUtil.isMod on the event's user info.
                        event is ChatChannelUpdateEvents.ViewerInfoUpdatedEvent -> Maybe.just(chatUtil.isMod(event.userInfo))
                        else -> Maybe.never()
                    }
                }
                .startWith(false)
        }
    }

    private fun observeCreatorColor(): Flowable<Optional<Int>> {
        // switchMapSingle runs one creator color lookup per broadcaster. Because startWith sits
        // outside the switch, the empty value is emitted once at subscription, not again on each
        // broadcaster change.
        return chatPropertiesProvider.chatBroadcaster().switchMapSingle { broadcaster ->
            creatorColorSource.creatorColorSingle(broadcaster.channelInfo.id)
        }.startWith(Optional.empty())
    }

    private fun observeCheermotesHelper(): Flowable<Optional<CheermotesHelper>> {
        // Pairs each connection state with the channel id so the next switchMap knows which
        // channel's cheermotes to request.
        return chatPropertiesProvider.chatBroadcaster().switchMap { broadcaster ->
            chatConnectionController.chatConnectionStateObserver(broadcaster.channelInfo.id)
                .map { broadcaster.channelInfo.id to it }
        }.switchMap { (broadcasterId, state) ->
            when (state) {
                // Cheermotes are requested only while the channel is connected. Any other state
                // switches to never, which cancels the earlier request; combineLatest keeps the
                // last value it saw.
                ChannelState.Connected -> {
                    cheermotesProvider.subscribeForChannelId(broadcasterId)
                        .map {
                            // An error response becomes an empty Optional, so a failed load yields
                            // no cheermotes instead of terminating the combined stream.
                            when (it) {
                                is CheermotesResponse.Success -> Optional.of(it.cheermotesHelper)
                                is CheermotesResponse.Error -> Optional.empty()
                            }
                        }
                        .toFlowable(BackpressureStrategy.LATEST)
                }
                else -> Flowable.never()
            }
        }.startWith(Optional.empty<CheermotesHelper>())
    }

    private fun observeCommunityPointsData(): Flowable<CommunityPointsMessageData> {
        // The icon starts empty and becomes the model's imageUrl on each model change.
        val iconUrl = communityPointsDataProvider.observeModelChanges().map { Optional.of(it.imageUrl) }
            .startWith(Optional.empty<String>()).flow()
        // Both reward maps start empty so the combineLatest below can emit before reward data has
        // loaded.
        val characters = communityPointsDataProvider.observeCombinedAutomaticRewards().startWith(emptyMap())
        val rewards = communityPointsDataProvider.observeCombinedCustomRewards().startWith(emptyMap())

        return Flowable.combineLatest(iconUrl, characters, rewards,
            { icon, emoticons, rewards -> CommunityPointsMessageData(icon.get(), emoticons, rewards) })
    }
}
