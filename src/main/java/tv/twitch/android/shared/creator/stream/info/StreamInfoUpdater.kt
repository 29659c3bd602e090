/*
 * Turns each stream-info edit or server result into a new presenter state plus the actions the
 * presenter should carry out. processStateUpdates is the single entry point: it takes the params
 * held in the current state, builds an updated copy for the incoming event, and pairs it with
 * actions such as saving, showing an error or creating a stream marker. The three private helpers
 * map server error codes to user-facing strings, and only the save-result branch uses them. The
 * stream-marker in-flight flag is passed through unchanged by every branch except the two
 * marker-request events, which set and clear it.
 */
package tv.twitch.android.shared.creator.stream.info

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.strings.StringResource.Companion.fromStringId
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.broadcast.SetFreeformTagsErrorCode
import tv.twitch.android.models.broadcast.SetFreeformTagsResponse
import tv.twitch.android.models.broadcast.UpdateBroadcastSettingsErrorCode
import tv.twitch.android.models.broadcast.UpdateBroadcastSettingsResponse
import tv.twitch.android.models.broadcast.UpdateLiveUpNotificationErrorCode
import tv.twitch.android.models.broadcast.UpdateLiveUpNotificationResponse
import tv.twitch.android.models.contentclassification.ContentClassificationBroadcasterSettings
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.tags.filterGraffitiTags

/**
 * The named boolean is read only when a save fully succeeds, where it decides whether
 * DismissDialog is added to the actions.
 */
class StreamInfoUpdater @Inject constructor(
    @Named("shouldDismissDialogOnSave") private val shouldDismissOnSave: Boolean
) {
    /**
     * Invalid requests and automod failures get their own strings, and every other code shares the
     * generic error. The when is a return expression with no else, so a new error code will not
     * compile until it is given a string here.
     */
    private fun getFreeformTagsErrorMessage(code: SetFreeformTagsErrorCode): StringResource {
        return when (code) {
            SetFreeformTagsErrorCode.Forbidden,
            SetFreeformTagsErrorCode.InternalError,
            SetFreeformTagsErrorCode.RateLimitExceeded,
            SetFreeformTagsErrorCode.Unauthenticated,
            SetFreeformTagsErrorCode.Unknown -> fromStringId(R.string.stream_info_default_error)
            SetFreeformTagsErrorCode.InvalidRequest -> fromStringId(R.string.stream_info_tags_invalid_characters_error)
            SetFreeformTagsErrorCode.AutomodCheckFailed -> fromStringId(R.string.stream_info_tags_automod_failed_error)
        }
    }

    /**
     * Only an automod failure gets its own text. A notification that is too long falls back to the
     * generic error like the remaining codes.
     */
    private fun getNotificationErrorMessage(code: UpdateLiveUpNotificationErrorCode): StringResource {
        return when (code) {
            UpdateLiveUpNotificationErrorCode.AutomodCheckFailed -> fromStringId(R.string.stream_info_error_notification_automod_failed)
            UpdateLiveUpNotificationErrorCode.NotificationTooLong,
            UpdateLiveUpNotificationErrorCode.Unknown,
            UpdateLiveUpNotificationErrorCode.UserNotFound -> fromStringId(R.string.stream_info_default_error)
        }
    }

    /**
     * Only a title with banned words gets a specific message. Length, language, throttling and
     * auth failures all show the generic error.
     */
    private fun getTitleErrorMessage(code: UpdateBroadcastSettingsErrorCode): StringResource {
        return when (code) {
            UpdateBroadcastSettingsErrorCode.AuthFailure,
            UpdateBroadcastSettingsErrorCode.GameNameTooLong,
            UpdateBroadcastSettingsErrorCode.InvalidLanguage,
            UpdateBroadcastSettingsErrorCode.RequestsThrottled,
            UpdateBroadcastSettingsErrorCode.StatusTooLong,
            UpdateBroadcastSettingsErrorCode.Unknown -> fromStringId(R.string.stream_info_default_error)
            UpdateBroadcastSettingsErrorCode.StatusUsesBannedWords -> fromStringId(R.string.stream_info_error_title_automod_failed)
        }
    }

    /**
     * Works only from its arguments and the injected flag and performs no calls itself. Every
     * branch returns a full StreamInfoState, and any side effect is only described as an Action.
     */
    fun processStateUpdates(
        currentState: StreamInfoPresenter.StreamInfoState,
        updateEvent: StreamInfoUpdateEvent
    ): StateAndAction<StreamInfoPresenter.StreamInfoState, StreamInfoPresenter.Action> {
        // Each branch starts from these params and changes them through copy, so fields the event
        // does not touch keep their current values.
        val currentStreamInfoParams = currentState.params
        return when (updateEvent) {
            is StreamInfoUpdateEvent.AdBreakDurationUpdated -> {
                // The chosen duration is stored and also sent out at once as UpdateAdBreakDuration
                // with the whole updated params.
                val updatedParams = currentStreamInfoParams.copy(
                    commercialDuration = updateEvent.duration
                )
                StreamInfoPresenter.StreamInfoState(
                    updatedParams,
                    currentState.isStreamMarkerRequestInFlight
                ) + StreamInfoPresenter.Action.UpdateAdBreakDuration(
                    updatedParams
                )
            }
            is StreamInfoUpdateEvent.BroadcastInfoFetched -> {
                with(updateEvent.broadcastResponse) {
                    // Rebuilds the params from the fetched broadcast. The title is taken from
                    // current settings first, then from the last broadcast, then from the title
                    // already in state. The category has no state fallback, so it becomes null
                    // when both sources lack one. The language defaults to Other and sponsorship
                    // to false when settings are missing. Commercial data, marker text and the
                    // sponsored-enabled flag are carried over from state. Language tags are
                    // dropped from the curated list.
                    val streamInfoParams = StreamInfoParams(
                        currentTitle = broadcastSettings?.title
                            ?: lastBroadcast?.title
                            ?: currentStreamInfoParams.currentTitle,
                        currentLiveUp = updateEvent.broadcastResponse.liveUpNotification.message
                            ?: currentStreamInfoParams.currentLiveUp,
                        category = broadcastSettings?.category
                            ?: lastBroadcast?.category,
                        liveUpHint = fromStringId(
                            R.string.gcm_went_live,
                            channelModel.displayName
                        ),
                        commercialSettings = currentStreamInfoParams.commercialSettings,
                        userAdProperties = adProperties,
                        commercialTimesList = currentStreamInfoParams.commercialTimesList,
                        commercialDuration = currentStreamInfoParams.commercialDuration,
                        currentStreamMarker = currentStreamInfoParams.currentStreamMarker,
                        curatedTags = tags.filterNot { it.isLanguage },
                        freeformTags = freeformTags,
                        language = broadcastSettings?.language ?: BroadcasterLanguage.Other,
                        isStreamSponsored = broadcastSettings?.isStreamSponsored ?: false,
                        isSponsoredStreamsEnabled = currentStreamInfoParams.isSponsoredStreamsEnabled,
                        contentLabelSettings = ContentClassificationBroadcasterSettings(
                            contentLabels = contentLabels,
                            allowedLabelsIds = this.broadcastSettings?.contentClassificationLabelProperties?.allowedContentClassificationLabelIds
                        )
                    )
                    // The same params are both stored and handed to SetBroadcastInfo, so the view
                    // shows exactly what the state holds.
                    StreamInfoPresenter.StreamInfoState(
                        streamInfoParams,
                        currentState.isStreamMarkerRequestInFlight
                    ) + StreamInfoPresenter.Action.SetBroadcastInfo(
                        streamInfoParams
                    )
                }
            }
            is StreamInfoUpdateEvent.BroadcastInfoSaved -> {
                val broadcastSettings = updateEvent.broadcastSettings
                val updateBroadcastSettingsResponse = broadcastSettings.updateBroadcastSettingsResponse
                val updateLiveUpNotificationResponse = broadcastSettings.updateLiveUpNotificationResponse
                val freeformTagsResponse = broadcastSettings.freeformTagsResponse
                // On an error, the failed tags are removed from the current list: for example, [a,
                // b, c] minus [b] leaves [a, c]. On success, the server's list replaces the
                // current one, and any other value keeps the current list.
                val freeformTags = when (freeformTagsResponse) {
                    is SetFreeformTagsResponse.Error -> {
                        currentStreamInfoParams.freeformTags - freeformTagsResponse.failedFreeformTags
                    }
                    is SetFreeformTagsResponse.Success -> {
                        freeformTagsResponse.tags
                    }
                    else -> {
                        currentStreamInfoParams.freeformTags
                    }
                }
                // The title and live-up text change only on success. A successful notification
                // response with a null message keeps the text already in state. The tag result
                // from above is applied even when the title or notification update failed.
                val updatedParams = currentStreamInfoParams.copy(
                    currentTitle = when (updateBroadcastSettingsResponse) {
                        is UpdateBroadcastSettingsResponse.Success -> updateBroadcastSettingsResponse.status
                        is UpdateBroadcastSettingsResponse.Error -> currentStreamInfoParams.currentTitle
                    },
                    currentLiveUp = when (updateLiveUpNotificationResponse) {
                        is UpdateLiveUpNotificationResponse.Success ->
                            updateLiveUpNotificationResponse.model.message ?: currentStreamInfoParams.currentLiveUp
                        is UpdateLiveUpNotificationResponse.Error -> currentStreamInfoParams.currentLiveUp
                    },
                    freeformTags = freeformTags,
                )
                // Only one outcome is reported, checked in this order: title error, then
                // notification error, then a tag error that has failed tags. If both the title and
                // the tags fail, only the title message is shown and ShowFailedFreeformTags is not
                // sent, although the failed tags were still removed from state above.
                val actions: List<StreamInfoPresenter.Action> = when {
                    updateBroadcastSettingsResponse is UpdateBroadcastSettingsResponse.Error -> {
                        listOf(
                            StreamInfoPresenter.Action.ViewAction.ShowErrorMessage(
                                getTitleErrorMessage(
                                    updateBroadcastSettingsResponse.code
                                )
                            )
                        )
                    }
                    updateLiveUpNotificationResponse is UpdateLiveUpNotificationResponse.Error -> {
                        listOf(
                            StreamInfoPresenter.Action.ViewAction.ShowErrorMessage(
                                getNotificationErrorMessage(
                                    updateLiveUpNotificationResponse.code
                                )
                            )
                        )
                    }
                    // A tag error with an empty failed list does not match here, so it falls
                    // through to the success branch and shows the success toast.
                    freeformTagsResponse is SetFreeformTagsResponse.Error && freeformTagsResponse.failedFreeformTags.isNotEmpty() -> {
                        listOf(
                            StreamInfoPresenter.Action.ShowFailedFreeformTags(
                                freeformTagsResponse.failedFreeformTags
                            ),
                            StreamInfoPresenter.Action.ViewAction.ShowErrorMessage(
                                getFreeformTagsErrorMessage(
                                    freeformTagsResponse.code
                                )
                            )
                        )
                    }
                    else -> {
                        // When shouldDismissOnSave is false, listOfNotNull drops the null entry,
                        // leaving just the summary result and the toast.
                        listOfNotNull(
                            StreamInfoPresenter.Action.SetStreamInfoSummaryResult(
                                updatedParams
                            ),
                            StreamInfoPresenter.Action.ShowSaveSuccessToast,
                            if (shouldDismissOnSave) StreamInfoPresenter.Action.DismissDialog else null
                        )
                    }
                }
                // The updated params are stored on every path, including the error paths, so parts
                // that did succeed stay reflected in state.
                StreamInfoPresenter.StreamInfoState(
                    updatedParams,
                    currentState.isStreamMarkerRequestInFlight
                ) + actions
            }
            is StreamInfoUpdateEvent.CategoryUpdated -> {
                // A category change keeps the current tags in the params but also emits UpdateTags
                // with the new params.
                val updatedParams = currentStreamInfoParams.copy(
                    category = updateEvent.category
                )
                StreamInfoPresenter.StreamInfoState(
                    updatedParams,
                    currentState.isStreamMarkerRequestInFlight
                ) + StreamInfoPresenter.Action.UpdateTags(updatedParams)
            }
            is StreamInfoUpdateEvent.CommercialSettingsFetched -> {
                // Inside with, maxBreakLength is read from the fetched commercial settings model.
                with(updateEvent.commercialSettingsModel) {
                    // Ad break lengths in 30 second steps, up to the allowed maximum
                    val commercialTimesList = generateSequence(30) { previous ->
                        if (previous + 30 <= maxBreakLength) {
                            // The sequence always starts at 30 whatever maxBreakLength is, so the
                            // list has at least one entry for the lookup below. For example, a
                            // maximum of 100 gives [30, 60, 90], and a maximum of 20 gives [30].
                            previous + 30
                        } else {
                            // Returning null ends generateSequence, so no step above the maximum
                            // is ever added.
                            null
                        }
                    }.toList()
                    // indexOf gives -1 when the current duration is not in the new list, and maxOf
                    // turns that into 0, the first entry. For example, with a list of [30, 60,
                    // 90], a current value of 60 gives 1 and a current value of 45 gives 0. The
                    // stored commercialDuration is the entry at this index, a number of seconds.
                    val updatedCommercialDuration = commercialTimesList[maxOf(
                        commercialTimesList.indexOf(currentStreamInfoParams.commercialDuration),
                        0
                    )]
                    val updatedParams = currentStreamInfoParams.copy(
                        commercialSettings = updateEvent.commercialSettingsModel,
                        commercialTimesList = commercialTimesList,
                        commercialDuration = updatedCommercialDuration
                    )
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    ) + StreamInfoPresenter.Action.UpdateAdBreakDuration(
                        updatedParams
                    )
                }
            }
            is StreamInfoUpdateEvent.LanguageUpdated -> {
                // Language, notification, marker text, tag and title edits only change state and
                // emit nothing. They reach the server only when a later save sends the whole
                // params.
                val updatedParams = currentStreamInfoParams.copy(
                    language = updateEvent.language
                )
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.NotificationUpdated -> {
                val updatedParams = currentStreamInfoParams.copy(
                    currentLiveUp = updateEvent.notification
                )
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.SaveBroadcastInfoRequested -> {
                // Checks are applied in order: an empty title is rejected first, then more than
                // five curated tags. For example, six curated tags give the tags error, while
                // exactly five pass. Freeform tags are not counted.
                val maxTags = 5
                val saveAction: StreamInfoPresenter.Action = when {
                    currentStreamInfoParams.currentTitle.isEmpty() -> {
                        StreamInfoPresenter.Action.ViewAction.ShowErrorMessage(
                            fromStringId(R.string.empty_titles_not_allowed)
                        )
                    }
                    currentStreamInfoParams.curatedTags.size > maxTags -> {
                        StreamInfoPresenter.Action.ViewAction.ShowErrorMessage(
                            fromStringId(R.string.selected_tags_error)
                        )
                    }
                    else -> {
                        StreamInfoPresenter.Action.SaveBroadcastInfo(
                            currentStreamInfoParams
                        )
                    }
                }
                // The state is left unchanged, and HideKeyboard follows whichever action was
                // chosen, whether it is an error or the save.
                currentState + saveAction + StreamInfoPresenter.Action.ViewAction.HideKeyboard
            }
            is StreamInfoUpdateEvent.StreamMarkerCreationRequested -> {
                // The flag is set to true every time. CreateStreamMarker is produced only when no
                // request was already in flight, so repeated taps during a pending request start
                // no second marker creation.
                StreamInfoPresenter.StreamInfoState(
                    currentStreamInfoParams,
                    true
                ) + if (!currentState.isStreamMarkerRequestInFlight) {
                    StreamInfoPresenter.Action.CreateStreamMarker(updateEvent.markerTitle)
                } else {
                    null
                }
            }
            is StreamInfoUpdateEvent.StreamMarkerCreationCompleted -> {
                // Clearing the flag lets the next marker request emit CreateStreamMarker again.
                // Until this event arrives, every request is ignored.
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        currentStreamInfoParams,
                        false
                    )
                )
            }
            is StreamInfoUpdateEvent.StreamMarkerTextUpdated -> {
                val updatedParams = currentStreamInfoParams.copy(
                    currentStreamMarker = updateEvent.streamMarker
                )
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.TagsUpdated -> {
                // The single incoming list is split in two: curated tags are whatever
                // filterGraffitiTags keeps, and freeform tags are the FreeformTag instances.
                val updatedParams = currentStreamInfoParams.copy(
                    curatedTags = updateEvent.tags.filterGraffitiTags(),
                    freeformTags = updateEvent.tags.filterIsInstance<FreeformTag>()
                )
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.TitleUpdated -> {
                val updatedParams = currentStreamInfoParams.copy(
                    currentTitle = updateEvent.title
                )
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        updatedParams,
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.OnSponsoredStreamCheckChanged -> {
                // The checkbox value is stored, and the same value is sent to
                // TrackSponsoredStreamCheckChanged.
                val updatedParams = currentStreamInfoParams.copy(
                    isStreamSponsored = updateEvent.isChecked
                )
                StreamInfoPresenter.StreamInfoState(
                    updatedParams,
                    currentState.isStreamMarkerRequestInFlight
                ) + StreamInfoPresenter.Action.TrackSponsoredStreamCheckChanged(updateEvent.isChecked)
            }
            is StreamInfoUpdateEvent.UpdateContentClassificationLabels -> {
                // Only the labels are replaced. The allowed label ids set when the broadcast was
                // fetched stay as they were.
                noAction(
                    StreamInfoPresenter.StreamInfoState(
                        currentStreamInfoParams.copy(
                            contentLabelSettings = currentStreamInfoParams.contentLabelSettings.copy(
                                contentLabels = updateEvent.contentLabels
                            )
                        ),
                        currentState.isStreamMarkerRequestInFlight
                    )
                )
            }
            is StreamInfoUpdateEvent.OnSponsoredStreamFootnoteClicked -> {
                // The state is unchanged, and the clicked annotation is passed straight to
                // ShowSponsoredStreamsPolicy.
                currentState + StreamInfoPresenter.Action.ShowSponsoredStreamsPolicy(updateEvent.annotation)
            }
        }
    }

    companion object
}
