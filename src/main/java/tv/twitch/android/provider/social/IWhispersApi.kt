/*
 * Reactive contract for whisper operations: reading and changing whisper settings, paging through
 * threads and messages, checking send permissions, and sending, reading, muting and archiving
 * threads. Each result is an RxJava Single, or a Completable where no value comes back.
 */
package tv.twitch.android.provider.social

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.models.WhispersSettingsModel
import tv.twitch.android.network.retrofit.EmptyContentResponse
import tv.twitch.android.provider.social.model.SendWhisperResponse
import tv.twitch.android.provider.social.model.UserWhisperThreadsResponse
import tv.twitch.android.provider.social.model.WhisperMessagesResponse
import tv.twitch.android.provider.social.model.WhisperPermissionsResponse
import tv.twitch.android.provider.social.model.WhisperThreadModel

interface IWhispersApi {
    fun getWhispersSettings(): Single<WhispersSettingsModel>
    fun setBlockWhispersFromStrangers(blockWhispers: Boolean): Single<WhispersSettingsModel>
    /**
     * Cursor-based paging: the cursor returned in UserWhisperThreadsResponse is fed back to fetch
     * the next page, with limit capping the page size.
     */
    fun getUserWhisperThreads(limit: Int, cursor: String?): Single<UserWhisperThreadsResponse>
    /**
     * useCache defaults to true, so callers get whatever caching the implementation applies unless
     * they pass false.
     */
    fun getWhisperThread(threadId: String, useCache: Boolean =true): Single<WhisperThreadModel>
    /**
     * Uses the same cursor paging as the thread list, applied to the messages of one thread.
     */
    fun getWhisperThreadMessages(
        threadId: String,
        limit: Int,
        cursor: String?
    ): Single<WhisperMessagesResponse>

    fun getWhisperPermissions(
        senderId: String,
        recipientId: String
    ): Single<WhisperPermissionsResponse>

    fun markWhisperAsRead(threadId: String, whisperId: String): Single<EmptyContentResponse>
    fun setThreadMuted(threadId: String, shouldMute: Boolean): Completable
    fun sendWhisper(threadId: String, message: String): Single<SendWhisperResponse>
    fun removeWhisperThreadWhitelist(threadId: String): Single<Unit>
    fun archiveWhisperThread(threadId: String): Completable
}
