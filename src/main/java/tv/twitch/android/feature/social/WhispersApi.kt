/*
 * Carries out the whisper (direct message) operations over GraphQL. Each method builds a generated
 * query or mutation from its arguments and passes it to gqlService together with a transformer.
 * The transformer turns the response data into a provider model, and the method returns it as an
 * RxJava Single or Completable. Reads go through singleForQuery and writes through
 * singleForMutation. Archive, mark-read and mute all reuse UpdateWhisperThreadMutation, each
 * setting a different field of UpdateWhisperThreadInput. Thread and message payloads go to
 * WhispersParser, while permissions, settings and send results are mapped inline with the two
 * private enum converters at the end.
 */
package tv.twitch.android.feature.social

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.WhispersSettingsModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.network.retrofit.EmptyContentResponse
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.model.SendWhisperError
import tv.twitch.android.provider.social.model.SendWhisperResponse
import tv.twitch.android.provider.social.model.UserWhisperThreadsResponse
import tv.twitch.android.provider.social.model.WhisperMessagesResponse
import tv.twitch.android.provider.social.model.WhisperPermissionType
import tv.twitch.android.provider.social.model.WhisperPermissionsResponse
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.util.RandomUtil
import tv.twitch.gql.RemoveWhisperThreadWhitelistMutation
import tv.twitch.gql.SendWhisperMutation
import tv.twitch.gql.UpdateWhisperSettingsMutation
import tv.twitch.gql.UpdateWhisperThreadMutation
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.WhisperMessageQuery
import tv.twitch.gql.WhisperPermissionsQuery
import tv.twitch.gql.WhisperSettingsGetterQuery
import tv.twitch.gql.WhisperThreadQuery
import tv.twitch.gql.type.SendWhisperErrorCode
import tv.twitch.gql.type.SendWhisperInput
import tv.twitch.gql.type.UpdateWhisperSettingsInput
import tv.twitch.gql.type.UpdateWhisperThreadInput

class WhispersApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val whispersParser: WhispersParser
) : IWhispersApi {

    /**
     * Only isArchived and the thread id are passed, so the other input fields keep their generated
     * defaults.
     */
    override fun archiveWhisperThread(threadId: String): Completable {
        val input = UpdateWhisperThreadInput(
            isArchived = Optional.Present(true),
            threadID = threadId
        )
        // The mutation's data is discarded: the transformer returns a fresh EmptyContentResponse,
        // and ignoreElement turns the Single into a Completable that reports only completion or
        // error.
        return gqlService
            .singleForMutation(
                UpdateWhisperThreadMutation(
                    input = input
                ),
                { EmptyContentResponse() }
            ).ignoreElement()
    }

    /**
     * A null cursor becomes an absent argument, which requests the first page. A non-null cursor
     * is sent as given, and at most count threads are asked for.
     */
    override fun getUserWhisperThreads(
        count: Int,
        cursor: String?
    ): Single<UserWhisperThreadsResponse> {
        return gqlService.singleForQuery(
            query = UserWhisperThreadsQuery(
                limit = count,
                cursor = Optional.presentIfNotNull(cursor)
            ),
            transformer = { data ->
                whispersParser.parseUserWhisperThreads(data)
            }
        )
    }

    override fun getWhisperPermissions(
        userId: String,
        threadId: String
    ): Single<WhisperPermissionsResponse> {
        // Every step through user, self and whisperPermissions is null-safe, so a missing link
        // gives a null send or receive value instead of an exception. whitelistedUntil comes from
        // the thread, not the user.
        return gqlService.singleForQuery(
            query = WhisperPermissionsQuery(
                id = Optional.presentIfNotNull(userId),
                threadId = Optional.Present(threadId)
            ),
            transformer = {
                WhisperPermissionsResponse(
                    send = it.user?.self?.whisperPermissions?.send?.fromGql(),
                    receive = it.user?.self?.whisperPermissions?.receive?.fromGql(),
                    whitelistedUntil = it.whisperThread?.whitelistedUntil
                )
            }
        )
    }

    /**
     * refresh is forwarded as forceNetworkFetch. The parser receives the thread fragment, or null
     * when the response has no thread.
     */
    override fun getWhisperThread(
        threadId: String,
        refresh: Boolean
    ): Single<WhisperThreadModel> {
        return gqlService.singleForQuery(
            query = WhisperThreadQuery(thread = Optional.Present(threadId)),
            transformer = {
                whispersParser.parseWhisperThread(it.whisperThread?.whisperThreadFragment)
            },
            forceNetworkFetch = refresh
        )
    }

    override fun getWhisperThreadMessages(
        threadId: String,
        count: Int,
        cursor: String?
    ): Single<WhisperMessagesResponse> {
        return gqlService.singleForQuery(
            query = WhisperMessageQuery(
                thread = Optional.Present(threadId),
                cursor = Optional.presentIfNotNull(cursor),
                numMessages = Optional.Present(count)
            ),
            transformer = { response ->
                whispersParser.parseWhisperMessages(response)
            }
        )
    }

    override fun getWhispersSettings(): Single<WhispersSettingsModel> {
        // The transformer yields null when the current user, its settings or the flag is missing.
        // Otherwise it builds a new model whose restrictWhispers copies the flag, so a flag of
        // true gives restrictWhispers = true.
        return gqlService.singleForQuery(
            query = WhisperSettingsGetterQuery(),
            transformer = {
                val blockingWhispersFromStranger =
                    it.currentUser?.whisperSettings?.isBlockingWhispersFromStrangers
                blockingWhispersFromStranger?.let { blocking ->
                    WhispersSettingsModel().apply {
                        restrictWhispers = blocking
                    }
                }
            }
        )
    }

    /**
     * Marks a thread read up to a message by setting lastReadMessageID to whisperId. Unlike
     * archive and mute, it returns the Single<EmptyContentResponse> itself rather than a
     * Completable.
     */
    override fun markWhisperAsRead(
        whisperId: String,
        threadId: String
    ): Single<EmptyContentResponse> {
        val input = UpdateWhisperThreadInput(
            lastReadMessageID = Optional.Present(whisperId),
            threadID = threadId
        )
        return gqlService
            .singleForMutation(
                UpdateWhisperThreadMutation(
                    input = input
                ),
                { EmptyContentResponse() }
            )
    }

    /**
     * The empty lambda returns Unit, so on success the Single emits Unit and nothing from the
     * response is read.
     */
    override fun removeWhisperThreadWhitelist(threadId: String): Single<Unit> {
        return gqlService.singleForMutation(
            RemoveWhisperThreadWhitelistMutation(threadId),
            {}
        )
    }

    override fun sendWhisper(
        recipientId: String,
        message: String
    ): Single<SendWhisperResponse> {
        // Random nonce identifying this send request
        val requestId = RandomUtil.generateRandomHexadecimal32Characters()
        // The transformer returns null when the response has no sendWhisper field. Otherwise it
        // pairs the mapped error code with the created message's id, and either part can be null.
        return gqlService.singleForMutation(
            SendWhisperMutation(
                input = SendWhisperInput(
                    message = message,
                    nonce = requestId,
                    recipientUserID = recipientId
                )
            ),
            { data ->
                data.sendWhisper?.let { response ->
                    val error = response.error
                    val msgId = response.message?.id

                    // With no error, error?.code is null and mapErrorCode returns null, so the
                    // result carries only msgId. An error of BODY_EMPTY becomes
                    // SendWhisperError.BODY_EMPTY, with msgId null when the response has no
                    // message.
                    SendWhisperResponse(error?.code.mapErrorCode(), msgId)
                }
            }
        )
    }

    /**
     * Delegates to setWhispersSettings, so both calls send the same mutation and return the same
     * model.
     */
    override fun setBlockWhispersFromStrangers(blockFromStrangers: Boolean): Single<WhispersSettingsModel> {
        return setWhispersSettings(blockFromStrangers)
    }

    override fun setThreadMuted(
        threadId: String,
        muted: Boolean
    ): Completable {
        // muted is wrapped in Optional.Present whether it is true or false, so unmuting sends an
        // explicit false rather than leaving the field out.
        val input = UpdateWhisperThreadInput(
            threadID = threadId,
            isMuted = Optional.Present(muted)
        )
        return gqlService
            .singleForMutation(
                UpdateWhisperThreadMutation(
                    input = input
                ),
                { EmptyContentResponse() }
            ).ignoreElement()
    }

    /**
     * Public but not part of IWhispersApi. The returned model's restrictWhispers is taken from the
     * flag the server returns, not from blockFromStrangers. The transformer yields null when
     * updateWhisperSettings, its user, the settings or the flag is missing.
     */
    fun setWhispersSettings(blockFromStrangers: Boolean): Single<WhispersSettingsModel> {
        return gqlService.singleForMutation(
            mutation = UpdateWhisperSettingsMutation(
                input = UpdateWhisperSettingsInput(
                    isBlockingWhispersFromStrangers = Optional.Present(
                        blockFromStrangers
                    )
                )
            ),
            transformer = { data: UpdateWhisperSettingsMutation.Data ->
                data.updateWhisperSettings?.user?.whisperSettings?.isBlockingWhispersFromStrangers?.let { restricted ->
                    WhispersSettingsModel().apply {
                        restrictWhispers = restricted
                    }
                }
            }
        )
    }

    /**
     * Maps each generated permission constant to the provider enum of the same meaning. UNKNOWN__
     * is Apollo's value for server enum values the client does not recognize, and it maps to
     * UNKNOWN. Because the when is exhaustive with no else branch, a newly generated constant
     * stops compilation until it is mapped here.
     */
    private fun tv.twitch.gql.type.WhisperPermissionType.fromGql(): WhisperPermissionType =
        when (this) {
            tv.twitch.gql.type.WhisperPermissionType.PERMITTED -> WhisperPermissionType.PERMITTED
            tv.twitch.gql.type.WhisperPermissionType.NOT_PERMITTED -> WhisperPermissionType.NOT_PERMITTED
            tv.twitch.gql.type.WhisperPermissionType.NOT_RESTRICTED -> WhisperPermissionType.NOT_RESTRICTED
            tv.twitch.gql.type.WhisperPermissionType.TEMPORARY -> WhisperPermissionType.TEMPORARY
            tv.twitch.gql.type.WhisperPermissionType.UNKNOWN__ -> WhisperPermissionType.UNKNOWN
        }

    /**
     * The receiver is nullable because a send without an error has no code. The null branch keeps
     * "no error" as null instead of turning it into UNKNOWN.
     */
    private fun SendWhisperErrorCode?.mapErrorCode(): SendWhisperError? =
        when (this) {
            SendWhisperErrorCode.BODY_EMPTY -> SendWhisperError.BODY_EMPTY
            SendWhisperErrorCode.NOT_DELIVERED -> SendWhisperError.NOT_DELIVERED
            SendWhisperErrorCode.TARGET_BANNED -> SendWhisperError.TARGET_BANNED
            SendWhisperErrorCode.TARGET_RESTRICTED -> SendWhisperError.TARGET_RESTRICTED
            SendWhisperErrorCode.SENDER_NOT_VERIFIED -> SendWhisperError.SENDER_NOT_VERIFIED
            SendWhisperErrorCode.UNKNOWN__ -> SendWhisperError.UNKNOWN
            null -> null
        }
}
