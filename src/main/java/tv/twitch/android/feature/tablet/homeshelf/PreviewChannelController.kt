/*
 * Publishes content to the Android home screen through PreviewChannelHelper. Live recommended
 * streams become live PreviewPrograms in the app's preview channel, and watched VODs become
 * WatchNextPrograms. Each public publish method first clears what was published before, then adds
 * one program per list item, so only the latest list is shown. The private builders turn model
 * fields into program objects, and HomeMediaRowUtil supplies the poster and deep-link Uris.
 * findOrCreateChannel must yield a channel id before any live program is written, and a failure on
 * a single program is logged and skipped.
 */
package tv.twitch.android.feature.tablet.homeshelf

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import com.google.android.mediahome.video.PreviewChannel
import com.google.android.mediahome.video.PreviewChannelHelper
import com.google.android.mediahome.video.PreviewProgram
import com.google.android.mediahome.video.WatchNextProgram
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.homemediarow.pub.RecommendedStream
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

@Singleton
class PreviewChannelController @Inject constructor(
    private val context: Context,
    private val previewChannelHelper: PreviewChannelHelper,
    private val homeMediaRowUtil: HomeMediaRowUtil
) {

    /**
     * Create a new live [PreviewProgram] for the given channel
     */
    private fun buildPreviewProgram(
        channelId: Long,
        title: String,
        description: String,
        posterArtUri: Uri,
        intentUri: Uri
    ): PreviewProgram {
        // Every preview program is marked live and tied to channelId, so clearing that channel
        // later removes it; title and description are shown exactly as passed in.
        val builder = PreviewProgram.Builder()
        return builder.setChannelId(channelId)
            .setType(6)
            .setTitle(title)
            .setDescription(description)
            .setPosterArtUri(posterArtUri)
            .setPosterArtAspectRatio(0)
            .setIntentUri(intentUri)
            .setLive(true)
            .build()
    }

    /**
     * Create a new [WatchNextProgram]
     */
    private fun buildWatchNextProgram(
        providerId: String,
        title: String,
        description: String,
        posterArtUri: Uri,
        durationSeconds: Int,
        lastPlaybackPositionMillis: Int,
        intentUri: Uri
    ): WatchNextProgram {
        // Title and description both get the same combined text, e.g. display name "Streamer" and
        // title "Speedrun" give "Streamer - Speedrun"; the duration arrives in seconds and is
        // stored in milliseconds, so 3600 becomes 3600000.
        return WatchNextProgram.Builder()
            .setWatchNextType(0)
            .setInternalProviderId(providerId)
            .setType(4)
            .setTitle("$title - $description")
            .setDescription("$title - $description")
            .setPosterArtUri(posterArtUri)
            .setPosterArtAspectRatio(0)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(durationSeconds.toLong()))
            .setLastPlaybackPositionMillis(lastPlaybackPositionMillis)
            .setIntentUri(intentUri)
            .build()
    }

    /**
     * Returns the id of the first published [PreviewChannel], or publishes a new one with the specified name
     */
    private fun findOrCreateChannel(@StringRes stringResId: Int): Long? {
        // First find if there is an existing published channel
        val results = previewChannelHelper.allChannels
        // Only the first listed channel is reused, whatever its name, so a later call with a
        // different string resource keeps the old channel and its old display name.
        val channel = results.firstOrNull()
        var channelId = channel?.id

        // The home Uri and the resolved name are used only when a new channel has to be built
        // below.
        val uri = homeMediaRowUtil.createHomeUri()
        val string = context.getString(stringResId)

        // If channel does not exist, create a new one
        if (channelId == null) {
            val newChannel = PreviewChannel.Builder()
                .setDisplayName(string)
                .setAppLinkIntentUri(uri)
                .build()
            try {
                val newChannelId = previewChannelHelper.publishChannel(newChannel)
                // A returned id of -1 counts as a failed publish and leaves channelId null, as a
                // thrown exception also does, so the caller publishes nothing.
                if (newChannelId != -1L) {
                    channelId = newChannelId
                }
            } catch (e: Exception) {
                Logger.e(LogTag.TABLET_HOMEROW, "Error creating a channel", e)
            }
        }
        return channelId
    }

    /**
     * Removes all programs from specified [PreviewChannel]
     */
    private fun removeAllProgramsFromChannel(channelId: Long) {
        previewChannelHelper.deleteAllPreviewProgramsByChannelId(channelId)
    }

    /**
     * Publish current recommended StreamModel Live programs
     */
    fun publishLiveRecsPrograms(
        streamsList: List<RecommendedStream>,
        @StringRes stringResId: Int
    ) {
        Logger.d(LogTag.TABLET_HOMEROW, "Publishing Live Rec Programs")

        // Without a channel id there is nowhere to attach programs, so nothing is cleared or
        // published.
        val channelId = findOrCreateChannel(stringResId) ?: return

        removeAllProgramsFromChannel(channelId)

        // The list index is passed to createStreamUri as the position, so the deep link for the
        // third stream carries 2.
        streamsList.forEachIndexed { position, recommendedStream ->
            val stream = recommendedStream.stream
            // viewerCount selects the plural form and fills in the count; a non-blank game name
            // picks the string that also names the game, otherwise the count-only string is used.
            val gameName = if (!stream.gameDisplayName.isNullOrBlank()) {
                context.resources.getQuantityString(
                    R.plurals.tablet_homerow_playing_game_for_viewers,
                    stream.viewerCount,
                    stream.gameDisplayName,
                    stream.viewerCount
                )
            } else {
                context.resources.getQuantityString(
                    R.plurals.tablet_homerow_playing_for_viewers,
                    stream.viewerCount,
                    stream.viewerCount
                )
            }

            val previewProgram = buildPreviewProgram(
                channelId = channelId,
                title = stream.channelDisplayName,
                description = gameName,
                posterArtUri = homeMediaRowUtil.createPreviewImageUri(stream.previewImageURL),
                intentUri = homeMediaRowUtil.createStreamUri(
                    stream.channel.name,
                    stream.channelId,
                    recommendedStream.modelTrackingId,
                    position
                )
            )

            // Each program is published on its own, so one failure is logged and the rest of the
            // list still goes out.
            try {
                previewChannelHelper.publishPreviewProgram(previewProgram)
            } catch (e: Exception) {
                Logger.e(LogTag.TABLET_HOMEROW, "Error creating program", e)
            }
        }
    }

    /**
     * Publish history Vod programs to the Watch Next channel
     */
    fun publishWatchNextPrograms(vodList: List<VodModel>) {
        Logger.d(LogTag.TABLET_HOMEROW, "Publishing Watch Next Programs to the Watch Next Channel")

        // clear all previous watch next programs so youll have latest ones
        previewChannelHelper.deleteWatchNextPrograms()

        // The delete above runs outside any try, so if it throws, nothing is published and the
        // exception reaches the caller; a missing viewing position counts as 0, and 90 seconds
        // becomes 90000 ms.
        vodList.forEach { vod ->
            val watchNextProgram = buildWatchNextProgram(
                providerId = vod.id,
                title = vod.displayName,
                description = vod.title,
                posterArtUri = Uri.parse(
                    vod.largePreviewUrl
                        ?: vod.mediumPreviewUrl
                        ?: ""
                ),
                durationSeconds = vod.length,
                lastPlaybackPositionMillis = TimeUnit.SECONDS.toMillis((vod.viewingHistoryPositionSec ?: 0).toLong()).toInt(),
                intentUri = homeMediaRowUtil.createVideoUri(vod.id)
            )
            try {
                previewChannelHelper.publishWatchNextProgram(watchNextProgram)
            } catch (e: Exception) {
                Logger.e(LogTag.TABLET_HOMEROW, "Error creating watch WatchNextProgram", e)
            }
        }
    }
}
