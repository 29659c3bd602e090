/*
 * Reads and changes chat settings for the channel currently shown in chat. Most operations take
 * the first broadcaster emitted by chatPropertiesProvider, turn its channel id into a string and
 * pass it to a moderation, identity or subscription API, so they fail if that stream ends without
 * emitting. Update streams filter and map the shared mod notice events into the same value types
 * the one-shot getters return. Local preferences come from three preference sources with no
 * network call.
 */
package tv.twitch.android.shared.chat.settings.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.ChatIdentityApi
import tv.twitch.android.shared.chat.pub.api.ModerationSettingsApi
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityPreviewSettings
import tv.twitch.android.shared.chat.pub.model.settings.ChatModerationSettings
import tv.twitch.android.shared.chat.settings.models.ChatPreferencesSettings
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import javax.inject.Inject

class ChatSettingsDataProvider @Inject constructor(
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val moderationSettingsApi: ModerationSettingsApi,
    private val chatIdentityApi: ChatIdentityApi,
    private val chatFiltersPrefs: ChatFiltersPreferenceFile,
    private val subscriptionProductFetcher: ISubscriptionProductFetcher,
    private val twitchAccountManager: TwitchAccountManager,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile
) {

    /**
     * Only the first broadcaster is used; later broadcaster changes do not affect this Single once
     * it has resolved.
     */
    fun getModerationSettings(): Single<ChatModerationSettings> =
        chatPropertiesProvider.chatBroadcaster().firstOrError().map { it.channelInfo.id.toString() }
            .flatMap { channelId -> moderationSettingsApi.getChatModerationSettings(channelId) }

    /**
     * Passes every mod notice event through unfiltered, unlike the slow mode and follower streams
     * below.
     */
    fun getModerationSettingsUpdates(): Flowable<ChatModNoticeEvents> =
        chatPropertiesProvider.modNoticeEvents()

    fun getIdentityPreviewSettings(): Single<ChatIdentityPreviewSettings> =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                chatIdentityApi.getIdentityPreview(broadcaster.channelInfo.id.toString())
            }

    /**
     * fromCallable defers the preference reads to subscription time, so each subscriber gets the
     * values current at that moment rather than at construction.
     */
    fun getPreferencesSettings(): Single<ChatPreferencesSettings> =
        Single.fromCallable {
            ChatPreferencesSettings(
                chatFiltersPrefs.chatFiltersEnabled,
                twitchAccountManager.isReadableChatColorsEnabled,
                chatSettingsPreferencesFile.isAnimatedEmotesEnabled
            )
        }

    /**
     * Same fetch as getModerationSettings, narrowed to the slow mode duration.
     */
    fun getSlowModeSeconds(): Single<Int> =
        chatPropertiesProvider.chatBroadcaster().firstOrError().map { it.channelInfo.id.toString() }
            .flatMap { channelId -> moderationSettingsApi.getChatModerationSettings(channelId) }
            .map { it.slowModeDurationSeconds }

    /**
     * Subscribes to modNoticeEvents twice and merges the results, so emissions interleave in
     * arrival order; other event types are dropped by ofType.
     */
    fun getSlowModeSecondsUpdates(): Flowable<Int> {
        val onEventFlowable = chatPropertiesProvider.modNoticeEvents()
            .ofType(ChatModNoticeEvents.SlowModeOnEvent::class.java)
            .map { it.durationSeconds }
        val offEventFlowable = chatPropertiesProvider.modNoticeEvents()
            .ofType(ChatModNoticeEvents.SlowModeOffEvent::class.java)
            .map { 0 } // Slow mode off is reported as a duration of 0 seconds.
        return Flowable.merge(onEventFlowable, offEventFlowable)
    }

    /**
     * Wrapped with toOptional so the result has the same type as getFollowersOnlyMinutesUpdates.
     */
    fun getFollowersOnlyMinutes(): Single<Optional<Int>> =
        chatPropertiesProvider.chatBroadcaster().firstOrError().map { it.channelInfo.id.toString() }
            .flatMap { channelId -> moderationSettingsApi.getChatModerationSettings(channelId) }
            .map { it.followersOnlyDurationMinutes.toOptional() }

    /**
     * An empty Optional means follower-only mode was turned off, which stays distinct from
     * Optional.of(0), an on event with a zero-minute requirement.
     */
    fun getFollowersOnlyMinutesUpdates(): Flowable<Optional<Int>> {
        val onEventFlowable = chatPropertiesProvider.modNoticeEvents()
            .ofType(ChatModNoticeEvents.FollowerOnlyModeOnEvent::class.java)
            .map { Optional.of(it.minimumFollowRequired) }
        val offEventFlowable = chatPropertiesProvider.modNoticeEvents()
            .ofType(ChatModNoticeEvents.FollowerOnlyModeOffEvent::class.java)
            .map { Optional.empty<Int>() }
        return Flowable.merge(onEventFlowable, offEventFlowable)
    }

    /**
     * Like the other setters, it discards the API's returned value through ignoreElement, so
     * callers only see completion or the API's error.
     */
    fun setFollowersOnlyMinutes(durationMinutes: Int): Completable =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                moderationSettingsApi.setFollowersOnlyDuration(
                    broadcaster.channelInfo.id.toString(),
                    durationMinutes
                )
            }.ignoreElement()

    /**
     * Sends no duration. Turning the mode off is a separate API call, not
     * setFollowersOnlyMinutes(0).
     */
    fun setFollowersOnlyOff(): Completable =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                moderationSettingsApi.turnOffFollowersOnlyMode(broadcaster.channelInfo.id.toString())
            }.ignoreElement()

    fun setSlowModeSeconds(durationSeconds: Int): Completable =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                moderationSettingsApi.setSlowModeDuration(
                    broadcaster.channelInfo.id.toString(),
                    durationSeconds
                )
            }.ignoreElement()

    fun toggleEmoteOnlyChat(isEmoteOnlyChatOn: Boolean): Completable =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                moderationSettingsApi.setEmoteOnlyModeEnabled(
                    broadcaster.channelInfo.id.toString(),
                    isEmoteOnlyChatOn
                )
            }.ignoreElement()

    /**
     * Needs a subscription product id as well as the channel id. The first product of a Success
     * response is used, so for products [A, B] A's id is sent. Any non-Success response or an
     * empty list leaves the id null.
     */
    fun toggleSubOnlyChat(isSubOnlyChatOn: Boolean): Completable =
        chatPropertiesProvider.chatBroadcaster().firstOrError()
            .flatMap { broadcaster ->
                subscriptionProductFetcher.fetchSubscriptionProducts(
                    broadcaster.channelInfo.id
                ).map { response ->
                    val subProductId =
                        (response as? SubscriptionProductsResponse.Success)?.products?.firstOrNull()?.id
                    // Both ids travel together as a Pair so the next step does not have to read
                    // the broadcaster again.
                    Pair(subProductId, broadcaster.channelInfo.id.toString())
                }
            }
            .flatMap { (subProductId, channelId) ->
                if (subProductId != null) {
                    moderationSettingsApi.setSubOnlyModeEnabled(
                        isSubOnlyChatOn,
                        channelId,
                        subProductId
                    )
                } else {
                    // With no product id, the moderation API is never called and the Completable
                    // fails with this error.
                    Single.error(IllegalArgumentException("No subProductId available"))
                }
            }
            .ignoreElement()
}
