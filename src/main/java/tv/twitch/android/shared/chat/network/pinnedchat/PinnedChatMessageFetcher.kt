/*
 * Builds live streams of a channel's pinned messages: a single creator pin, and separate lists of
 * paid pins and pinned cheers. Each stream starts from a GQL fetch of the current state. It then
 * folds the channel's pubsub pin, update and unpin events into that state with scan, and drops
 * repeated states with distinctUntilChanged. In debug builds, creator pins pushed through
 * sendDebugCreatorPinnedMessage are merged into the creator stream, and preference flags can swap
 * the paid or cheer streams for fixed lists from DebugPinnedChatDataProvider. Both list streams
 * share the same type check, insertion and sort.
 */
package tv.twitch.android.shared.chat.network.pinnedchat

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.chat.network.pinnedchat.gql.PinnedChatMessageApi
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatTime
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.PinnedChatMessagePubSubClient
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.PinnedChatMessagePubSubEvent
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.PinnedChatMessagePubSubParser
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.util.Optional
import tv.twitch.android.util.mainThread
import tv.twitch.gql.type.PinnedChatMessageType

class PinnedChatMessageFetcher @Inject constructor(
    private val pinnedChatMessageApi: PinnedChatMessageApi,
    experimentHelper: ExperimentHelper,
    private val buildConfigUtil: BuildConfigUtil,
    private val pinnedChatMessagePubSubClient: PinnedChatMessagePubSubClient,
    private val pinnedChatMessagePubSubParser: PinnedChatMessagePubSubParser,
    private val commerceDebugPrefs: CommerceDebugSharedPreferenceFile,
    private val debugPinnedChatDataProvider: DebugPinnedChatDataProvider
) {

    /**
     * Holds debug creator pins. It is fed by sendDebugCreatorPinnedMessage and only read when the
     * debug config is enabled, so in other builds pushed values never reach any subscriber.
     */
    private val creatorPinnedMessageDebugSubject = StateObserver<Optional<CreatorPinnedChatUiModel>>()

    /**
     * Evaluated once, when the fetcher is constructed. The experiment group is therefore fixed for
     * this instance's lifetime, and a change in group only applies to a newly built fetcher.
     */
    private val shouldFetchCreatorPinnedMessage =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_PINNED_CHAT_MSGS)

    /**
     * Emits the held creator pin wrapped in Optional. Outside the experiment the stream completes
     * without emitting anything. Each subscription makes its own API call and opens its own pubsub
     * subscription.
     */
    fun getCreatorPinnedMessage(channelId: String): Flowable<Optional<CreatorPinnedChatUiModel>> {
        return if (shouldFetchCreatorPinnedMessage) {
            pinnedChatMessageApi.getCreatorPinnedMessage(channelId)
                .mainThread()
                .flatMapPublisher {
                    // channelId must be a decimal string within Int range, because toInt throws
                    // otherwise. The fetched Optional is the scan seed, so subscribers receive the
                    // fetched state before any pubsub event.
                    pinnedChatMessagePubSubClient.getPinnedChatMessagePubSubEvents(channelId.toInt())
                        .scan(it) { multiContainer, event ->
                            when (event) {
                                is PinnedChatMessagePubSubEvent.PinMessage -> {
                                    // A new creator pin replaces the held one, so only one creator
                                    // pin is tracked at a time; a paid or cheer pin on the same
                                    // stream parses to null and leaves the held pin as it is.
                                    Optional.of(
                                        pinnedChatMessagePubSubParser.parseNewCreatorPinnedMessage(
                                            event.container,
                                            channelId
                                        ) ?: multiContainer.get()
                                    )
                                }
                                is PinnedChatMessagePubSubEvent.UpdateMessage -> {
                                    // An update only applies when its id matches the held pin. It
                                    // keeps the original sent time and takes the new updated and
                                    // unpinned times, converting seconds to milliseconds, e.g. 90
                                    // s becomes 90000 ms. An absent unpinned time stays null.
                                    Optional.of(
                                        if (event.container.id == multiContainer.get()?.common?.id) {
                                            multiContainer.get()?.copy(
                                                time = CreatorPinnedChatTime(
                                                    multiContainer.get()?.time?.timeMessageSentMS,
                                                    TimeUnit.SECONDS.toMillis(event.container.timeMessageUpdated),
                                                    event.container.timeMessageUnpinned?.toLong()?.let { timeMessageUnpinned -> TimeUnit.SECONDS.toMillis(timeMessageUnpinned) }
                                                )
                                            )
                                        } else {
                                            // An update for a different message leaves the held
                                            // pin untouched, so distinctUntilChanged suppresses
                                            // the re-emission.
                                            multiContainer.get()
                                        }
                                    )
                                }
                                is PinnedChatMessagePubSubEvent.UnpinMessage -> {
                                    // A matching unpin marks the held pin Terminated instead of
                                    // dropping it, so subscribers still receive the pin and can
                                    // react to its ended state.
                                    Optional.of(
                                        if (event.container.id == multiContainer.get()?.common?.id) {
                                            multiContainer.get()?.copy(
                                                state = PinnedChatMessageState.Terminated
                                            )
                                        } else {
                                            multiContainer.get()
                                        }
                                    )
                                }
                            }
                        }
                        .distinctUntilChanged() // prevent emitting identical states
                }
                .mergeWith(getDebugCreatorPinnedMessage())
        } else {
            Flowable.empty()
        }
    }

    /**
     * Merged into the creator stream. Outside the debug config this returns an empty Flowable, so
     * the merge adds nothing to the stream.
     */
    private fun getDebugCreatorPinnedMessage(): Flowable<Optional<CreatorPinnedChatUiModel>> {
        return if (buildConfigUtil.isDebugConfigEnabled()) {
            creatorPinnedMessageDebugSubject.stateObserver()
        } else {
            Flowable.empty()
        }
    }

    /**
     * With both the debug config and the paid debug flag on, this emits one fixed list and
     * completes, with no network call or pubsub subscription. Otherwise the fetched list seeds a
     * scan over the channel's pin events.
     */
    fun getPaidPinnedMessages(channelId: String): Flowable<List<PaidPinnedChatUiModel>> {
        return if (buildConfigUtil.isDebugConfigEnabled() && commerceDebugPrefs.isDebugPaidPinnedChatEnabled) {
            Flowable.just(debugPinnedChatDataProvider.getPaidPinnedChatList())
        } else {
            pinnedChatMessageApi.getPaidPinnedMessages(channelId)
                .flatMapPublisher { initState ->
                    pinnedChatMessagePubSubClient.getPinnedChatMessagePubSubEvents(channelId.toInt())
                        .scan(initState) { multiContainerList, event ->
                            when (event) {
                                is PinnedChatMessagePubSubEvent.PinMessage -> {
                                    // The pubsub stream carries every pin type. Here only PAID
                                    // pins can enter the list, and everything else returns the
                                    // list as it was.
                                    maybeAddNewPinToList(
                                        list = multiContainerList,
                                        event = event,
                                        channelId = channelId,
                                        type = PinnedChatMessageType.PAID
                                    )
                                }

                                is PinnedChatMessagePubSubEvent.UnpinMessage -> {
                                    // Removes every entry with the unpinned id. An id that isn't
                                    // in the list yields an equal list, which distinctUntilChanged
                                    // then filters out.
                                    multiContainerList.filter { existingContainer ->
                                        existingContainer.common.id != event.container.id
                                    }
                                }

                                is PinnedChatMessagePubSubEvent.UpdateMessage -> {
                                    // Updates leave paid pins unchanged
                                    multiContainerList
                                }
                            }
                        }
                        .distinctUntilChanged() // prevent emitting identical states
                }
        }
    }

    /**
     * Same flow as the paid stream, but it is gated by the cheer debug flag and only admits CHEER
     * pins.
     */
    fun getPinnedCheerMessages(channelId: String): Flowable<List<PaidPinnedChatUiModel>> {
        return if (buildConfigUtil.isDebugConfigEnabled() && commerceDebugPrefs.isDebugPinnedCheersEnabled) {
            Flowable.just(debugPinnedChatDataProvider.getPinnedCheerList())
        } else {
            pinnedChatMessageApi.getPinnedCheerMessages(channelId)
                .flatMapPublisher { initState ->
                    pinnedChatMessagePubSubClient.getPinnedChatMessagePubSubEvents(channelId.toInt())
                        .scan(initState) { multiContainerList, event ->
                            when (event) {
                                is PinnedChatMessagePubSubEvent.PinMessage -> {
                                    maybeAddNewPinToList(
                                        list = multiContainerList,
                                        event = event,
                                        channelId = channelId,
                                        type = PinnedChatMessageType.CHEER
                                    )
                                }

                                is PinnedChatMessagePubSubEvent.UnpinMessage -> {
                                    multiContainerList.filter { existingContainer ->
                                        existingContainer.common.id != event.container.id
                                    }
                                }

                                is PinnedChatMessagePubSubEvent.UpdateMessage -> {
                                    // Updates leave pinned cheers unchanged
                                    multiContainerList
                                }
                            }
                        }
                        .distinctUntilChanged() // prevent emitting identical states
                }
        }
    }

    /**
     * Only reaches subscribers of getCreatorPinnedMessage when the debug config is enabled and the
     * experiment is on.
     */
    fun sendDebugCreatorPinnedMessage(creatorPinnedChatMessageModel: CreatorPinnedChatUiModel) {
        creatorPinnedMessageDebugSubject.pushState(Optional.of(creatorPinnedChatMessageModel))
    }

    // Helper functions

    private fun maybeAddNewPinToList(
        list: List<PaidPinnedChatUiModel>,
        event: PinnedChatMessagePubSubEvent.PinMessage,
        channelId: String,
        type: PinnedChatMessageType
    ): List<PaidPinnedChatUiModel> {
        // The event's raw message type must match the requested type. A paid pin therefore never
        // lands in the cheer list, and a cheer never lands in the paid list.
        return if (
            (type == PinnedChatMessageType.PAID && event.container.message.messageType == PinnedChatMessageType.PAID.rawValue) ||
            (type == PinnedChatMessageType.CHEER && event.container.message.messageType == PinnedChatMessageType.CHEER.rawValue)
        ) {
            when (type) {
                PinnedChatMessageType.PAID -> {
                    // If the parser returns null, the whole function returns the original list, so
                    // an event that can't be parsed changes nothing.
                    val newModel = pinnedChatMessagePubSubParser.parseNewPaidPinnedMessage(
                        event.container,
                        channelId
                    ) ?: return list
                    addNewPaidPinToList(list, newModel)
                }

                PinnedChatMessageType.CHEER -> {
                    val newModel = pinnedChatMessagePubSubParser.parseNewPinnedCheerMessage(
                        event.container,
                        channelId
                    ) ?: return list
                    addNewPaidPinToList(list, newModel)
                }

                else -> list
            }
        } else {
            list
        }
    }

    /**
     * Builds a new list instead of mutating the input, so every state scan has already emitted
     * stays as it was. Ids are not checked, so a repeated pin event for the same message adds a
     * second entry.
     */
    private fun addNewPaidPinToList(
        list: List<PaidPinnedChatUiModel>,
        model: PaidPinnedChatUiModel
    ): List<PaidPinnedChatUiModel> {
        return list.toMutableList().apply {
            add(model)
            // The list is ordered by newest start time first, e.g. existing [5000] plus 8000 gives
            // [8000, 5000]. Kotlin's sort is stable, so entries with equal start times keep their
            // insertion order.
            if (size > 1) {
                sortByDescending { it.startTimeMillisecond }
            }
        }
    }
}
