/*
 * Applies one configuration update event to an immutable StreamParameters and returns a new copy,
 * leaving the input untouched. updateStreamParameters sends info events and quality events to
 * separate handlers. The info handler first rebuilds StreamMetadata, then picks which
 * StreamParameters fields to replace. Each quality event replaces a single field. The activity is
 * used only to format the notification hint string, and events of any other kind return the
 * parameters unchanged.
 */
package tv.twitch.android.broadcast.onboarding.config

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.ArchiveVodsSettingUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.BroadcastInfoFetched
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.CategoryUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.LanguageUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.LiveUpNotificationUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.StreamTitleUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent.TagsUpdated
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamQualityEvent.IngestTestSucceeded
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamQualityEvent.StreamQualityUpdated
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.BroadcasterLanguage

class StreamParametersUpdater @Inject constructor(
) {
    /**
     * Works in two passes: the first when builds the new metadata, and the second decides whether
     * the result also replaces the channel or only the archive flag.
     */
    private fun updateStreamParametersForInfoEvent(
        activity: FragmentActivity,
        parameters: StreamParameters,
        event: GameBroadcastConfigUpdateEvent.StreamInfoEvent
    ): StreamParameters {
        // Each single-field event copies in just that field, and an archive update leaves the
        // metadata as it is. BroadcastInfoFetched overwrites most fields from the fetched info.
        // The title falls back from the saved settings title, to the last broadcast's title, to an
        // empty string. The category keeps its current value, and the language falls back to
        // Other. Tags marked isLanguage are dropped, because language is held in its own field.
        var streamMetadata = parameters.streamMetadata

        // update stream metadata
        streamMetadata = when (event) {
            is ArchiveVodsSettingUpdated -> streamMetadata
            is CategoryUpdated -> streamMetadata.copy(category = event.category)
            is TagsUpdated -> streamMetadata.copy(tags = event.tags)
            is StreamTitleUpdated -> streamMetadata.copy(title = event.title)
            is LiveUpNotificationUpdated -> streamMetadata.copy(liveUpNotification = event.liveUpNotification)
            is LanguageUpdated -> streamMetadata.copy(language = event.language)
            is BroadcastInfoFetched -> streamMetadata.copy(
                title = event.broadcastInfo.broadcastSettings?.title
                    ?: event.broadcastInfo.lastBroadcast?.title
                    ?: "",
                category = streamMetadata.category,
                liveUpNotification = event.broadcastInfo.liveUpNotification.message,
                liveUpNotificationHint = activity.getString(
                    R.string.gcm_went_live,
                    event.broadcastInfo.channelModel.displayName
                ),
                tags = event.broadcastInfo.tags.filter { !it.isLanguage },
                freeformTags = event.broadcastInfo.freeformTags,
                language = event.broadcastInfo.broadcastSettings?.language ?: BroadcasterLanguage.Other,
                contentLabels = event.broadcastInfo.contentLabels
            )
        }

        // The when has no else, so adding a new StreamInfoEvent subtype will not compile until it
        // is handled here.
        return when (event) {
            is BroadcastInfoFetched -> {
                // Fetched info also replaces the channel with the fetched channel model, which is
                // where toServiceParams later reads the channel id.
                parameters.copy(
                    channel = event.broadcastInfo.channelModel,
                    streamMetadata = streamMetadata
                )
            }

            is ArchiveVodsSettingUpdated -> {
                // Only the archive flag changes here, since the first pass returned the metadata
                // unchanged for this event.
                parameters.copy(shouldForceArchive = event.shouldArchiveVods)
            }

            is CategoryUpdated,
            is LanguageUpdated,
            is LiveUpNotificationUpdated,
            is StreamTitleUpdated,
            is TagsUpdated -> {
                parameters.copy(streamMetadata = streamMetadata)
            }
        }
    }

    /**
     * Each quality event replaces exactly one field and never touches the metadata or the channel.
     */
    private fun updateStreamParametersForQualityEvent(
        parameters: StreamParameters,
        event: GameBroadcastConfigUpdateEvent.StreamQualityEvent
    ): StreamParameters {
        return when (event) {
            is StreamQualityUpdated -> parameters.copy(
                customStreamQualityParams = event.streamQualityParams
            )

            is IngestTestSucceeded -> {
                parameters.copy(
                    ingestTestResult = event.result
                )
            }
        }
    }

    /**
     * This is the public entry point. Callers pass in the latest parameters and keep the returned
     * copy, so updates build on each other in the order they arrive.
     */
    fun updateStreamParameters(
        activity: FragmentActivity,
        params: StreamParameters,
        updateEvent: GameBroadcastConfigUpdateEvent
    ): StreamParameters {
        // The else branch covers events that are neither info nor quality events, which pass
        // through without change.
        return when (updateEvent) {
            is GameBroadcastConfigUpdateEvent.StreamInfoEvent -> updateStreamParametersForInfoEvent(
                activity,
                params,
                updateEvent
            )

            is GameBroadcastConfigUpdateEvent.StreamQualityEvent -> updateStreamParametersForQualityEvent(
                params,
                updateEvent
            )

            else -> params
        }
    }
}
