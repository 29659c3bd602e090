/*
 * Turns the GraphQL result of the broadcast settings update mutation into one
 * BroadcastSettingsModel, with a separate outcome for each part of the update. parse is the only
 * public entry point: it hands each optional block of the mutation data to a private helper. Each
 * helper either maps a server error enum to the app's error code or builds a success value from
 * the returned fields. Live-up notification content goes through the injected
 * CustomLiveUpModelParser, which is also used for the channel broadcast info query. The class
 * keeps no state between calls.
 */
package tv.twitch.android.shared.creator.stream.info.network

import javax.inject.Inject
import tv.twitch.android.models.broadcast.BroadcastSettingsModel
import tv.twitch.android.models.broadcast.SetContentLabelsResponse
import tv.twitch.android.models.broadcast.SetFreeformTagsErrorCode
import tv.twitch.android.models.broadcast.SetFreeformTagsResponse
import tv.twitch.android.models.broadcast.UpdateBroadcastSettingsResponse
import tv.twitch.android.models.broadcast.UpdateLiveUpNotificationErrorCode
import tv.twitch.android.models.broadcast.UpdateLiveUpNotificationResponse
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.gql.UpdateBroadcastSettingsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment
import tv.twitch.gql.type.UpdateBroadcastSettingsErrorCode
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationErrorCode

class BroadcastSettingsParser @Inject constructor(
    private val customLiveUpModelParser: CustomLiveUpModelParser,
) {

    /**
     * Never throws on a partial response; any missing block becomes an error value or null
     * instead.
     */
    fun parse(data: UpdateBroadcastSettingsMutation.Data): BroadcastSettingsModel {
        // A missing settings block or fragment is reported as Error(Unknown), so an empty response
        // reads as a failure rather than a success.
        val updateBroadcastSettings =
            data.updateBroadcastSettings?.updateBroadcastSettingsFragment?.let(
                ::parseUpdateBroadcastSettingsResponse
            )
                ?: UpdateBroadcastSettingsResponse.Error(tv.twitch.android.models.broadcast.UpdateBroadcastSettingsErrorCode.Unknown)

        val updateLiveUpNotification =
            data.updateLiveUpNotification?.updateLiveUpNotificationFragment?.let(
                ::parseUpdateLiveUpNotificationResponse
            )
                ?: UpdateLiveUpNotificationResponse.Error(UpdateLiveUpNotificationErrorCode.Unknown)

        // Unlike the two results above, missing tag data stays null, meaning there is no tag
        // outcome at all rather than a failed one.
        val setFreeformTags = data.setFreeformTags?.let(::parseFreeformTagsResponse)

        // Always Success; the mutation data is never read for content labels.
        val updateContentClassificationLabels = SetContentLabelsResponse.Success

        return BroadcastSettingsModel(
            updateBroadcastSettingsResponse = updateBroadcastSettings,
            updateLiveUpNotificationResponse = updateLiveUpNotification,
            freeformTagsResponse = setFreeformTags,
            contentLabelsResponse = updateContentClassificationLabels
        )
    }

    private fun parseUpdateBroadcastSettingsResponse(
        fragment: UpdateBroadcastSettingsFragment
    ): UpdateBroadcastSettingsResponse {
        return if (fragment.error != null) {
            // Only two server codes have their own model value; every other code, including values
            // this client does not know, becomes Unknown.
            val code = when (fragment.error) {
                UpdateBroadcastSettingsErrorCode.STATUS_TOO_LONG -> {
                    // Fully qualified because the GraphQL enum with the same simple name is the
                    // one imported.
                    tv.twitch.android.models.broadcast.UpdateBroadcastSettingsErrorCode.StatusTooLong
                }
                UpdateBroadcastSettingsErrorCode.STATUS_USES_BANNED_WORDS -> {
                    tv.twitch.android.models.broadcast.UpdateBroadcastSettingsErrorCode.StatusUsesBannedWords
                }
                else -> tv.twitch.android.models.broadcast.UpdateBroadcastSettingsErrorCode.Unknown
            }

            UpdateBroadcastSettingsResponse.Error(code)
        } else {
            // If the settings or game are missing, the Success carries empty strings rather than
            // failing.
            val gameName = fragment.broadcastSettings?.game?.name.orEmpty()
            val status = fragment.broadcastSettings?.title.orEmpty()

            UpdateBroadcastSettingsResponse.Success(status = status, category = gameName)
        }
    }

    private fun parseUpdateLiveUpNotificationResponse(
        fragment: UpdateLiveUpNotificationFragment
    ): UpdateLiveUpNotificationResponse {
        // Only the error code is checked, so an error object whose code is null falls through to
        // the success path.
        val errorCode = fragment.error?.code
        if (errorCode != null) {
            val code = when (errorCode) {
                UpdateLiveUpNotificationValidationErrorCode.FAILED_AUTOMOD -> {
                    UpdateLiveUpNotificationErrorCode.AutomodCheckFailed
                }
                UpdateLiveUpNotificationValidationErrorCode.TOO_LONG -> {
                    UpdateLiveUpNotificationErrorCode.NotificationTooLong
                }
                UpdateLiveUpNotificationValidationErrorCode.USER_NOT_FOUND -> {
                    UpdateLiveUpNotificationErrorCode.UserNotFound
                }
                else -> UpdateLiveUpNotificationErrorCode.Unknown
            }

            return UpdateLiveUpNotificationResponse.Error(code)
        }

        // This is null if any link in the chain is missing, or if the fragment has no isDefault
        // value.
        val model =
            fragment.broadcastSettings?.liveUpNotificationInfo?.liveUpNotificationFragment?.let(
                customLiveUpModelParser::parseCustomLiveUpModel
            )

        // A missing model gives Error(Unknown) even though the server reported no error.
        return model?.let {
            UpdateLiveUpNotificationResponse.Success(it)
        } ?: UpdateLiveUpNotificationResponse.Error(UpdateLiveUpNotificationErrorCode.Unknown)
    }

    private fun parseFreeformTagsResponse(tags: UpdateBroadcastSettingsMutation.SetFreeformTags): SetFreeformTagsResponse {
        val error = tags.error
        return if (error != null) {
            val errorCode = convertFreeformTagErrorCodes(error.code)
            // If the server lists no failed tag names, the error carries an empty list.
            val failedTags = error.failedFreeformTagNames?.map { FreeformTag(it) } ?: emptyList()
            SetFreeformTagsResponse.Error(errorCode, failedTags)
        } else {
            // Tags are read only when content resolves to a user; otherwise Success carries an
            // empty list.
            val freeformTags = tags.content?.onUser?.freeformTags?.map { FreeformTag(it.name) }
                ?: emptyList()
            SetFreeformTagsResponse.Success(freeformTags)
        }
    }

    private fun convertFreeformTagErrorCodes(code: tv.twitch.gql.type.SetFreeformTagsErrorCode): SetFreeformTagsErrorCode {
        // There is no else branch, so this when must cover every constant of the GraphQL enum; an
        // unmapped constant stops compilation.
        return when (code) {
            // The server codes are renamed: FAILED_PRECONDITION is reported as an automod failure,
            // and RESOURCE_EXHAUSTED as a rate limit.
            tv.twitch.gql.type.SetFreeformTagsErrorCode.FAILED_PRECONDITION -> SetFreeformTagsErrorCode.AutomodCheckFailed
            tv.twitch.gql.type.SetFreeformTagsErrorCode.FORBIDDEN -> SetFreeformTagsErrorCode.Forbidden
            tv.twitch.gql.type.SetFreeformTagsErrorCode.INTERNAL_ERROR -> SetFreeformTagsErrorCode.InternalError
            tv.twitch.gql.type.SetFreeformTagsErrorCode.INVALID_REQUEST -> SetFreeformTagsErrorCode.InvalidRequest
            tv.twitch.gql.type.SetFreeformTagsErrorCode.RESOURCE_EXHAUSTED -> SetFreeformTagsErrorCode.RateLimitExceeded
            tv.twitch.gql.type.SetFreeformTagsErrorCode.UNAUTHENTICATED -> SetFreeformTagsErrorCode.Unauthenticated
            tv.twitch.gql.type.SetFreeformTagsErrorCode.UNKNOWN__ -> SetFreeformTagsErrorCode.Unknown
        }
    }
}
