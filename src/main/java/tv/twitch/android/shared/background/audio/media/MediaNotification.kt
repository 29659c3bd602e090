/*
 * Builds the media-playback notification, keeps it in a field, and writes matching metadata to a
 * MediaSessionCompat. buildNotification first puts the title, game text, duration and artwork on
 * the session. It then builds a NotificationCompat whose MediaStyle is tied to the session token.
 * Below Android 13 it also adds rewind, play or pause, and fast-forward buttons based on playback
 * state, and picks which ones the collapsed view shows. The built notification stays readable
 * through `notification` until the next build replaces it or clearNotification sets it back to
 * null.
 */
package tv.twitch.android.shared.background.audio.media

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.core.strings.StringFormatter
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.shared.background.audio.R as AudioR
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.getPendingIntentForActivity

/**
 * One instance per scope, so every holder of this class reads the same cached notification.
 */
@Singleton
class MediaNotification @Inject constructor(
    private val stringFormatter: StringFormatter,
    private val context: Context,
    private val androidVersion: AndroidVersion,
    private val primaryFragmentActivityType: PrimaryFragmentActivityType
) {

    /**
     * Null before the first buildNotification call and after clearNotification.
     */
    private var _notification: Notification? = null

    val notification: Notification?
        get() = _notification

    /**
     * Buttons are added in the order rewind, play or pause, fast-forward, because
     * setActionsInCompatView picks them by index. For example, a VOD that is playing with no ad
     * gets rewind (0), pause (1) and forward (2), and indices 0, 1 and 2 are shown. A playing live
     * stream gets only pause (0), and index 0 is shown.
     */
    private fun addActionsForAndroid12AndBelow(
        notificationViewState: MediaNotificationViewState,
        builder: NotificationCompat.Builder,
        mediaStyle: MediaStyle
    ) {

        // Assigned in every branch of the `when` below, so a `val` is enough.
        val showInCompactView: Boolean

        when (notificationViewState.playbackState.state) {

            // STOPPED shows the same play button as PAUSED.
            PlaybackStateCompat.STATE_PLAYING -> {

                showInCompactView = true

                maybeAddRewindAction(notificationViewState.shouldShowSeekControls(), builder)

                builder.addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_pause,
                        context.resources.getString(StringR.string.pause_action),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            context,
                            PlaybackStateCompat.ACTION_PAUSE
                        )
                    )
                )

                maybeAddFastForwardAction(shouldShowSeekControls = notificationViewState.shouldShowSeekControls(), builder)


            }

            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_STOPPED -> {

                showInCompactView = true

                maybeAddRewindAction(notificationViewState.shouldShowSeekControls(), builder)

                builder.addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_play_arrow, context.resources.getString(StringR.string.play_action),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            context,
                            PlaybackStateCompat.ACTION_PLAY
                        )
                    )
                )

                maybeAddFastForwardAction(
                    notificationViewState.shouldShowSeekControls(),
                    builder
                )
            }

            else -> {
                // Other states, such as buffering, add no buttons, so the compact view is given no
                // indices.
                showInCompactView = false
            }
        }

        setActionsInCompatView(
            mediaStyle,
            notificationViewState,
            showInCompactView
        )
    }

    /**
     * A new PendingIntent is built on each read. Tapping the notification body launches the
     * primary activity.
     */
    private val openTwitchAppIntent: PendingIntent
        get() = context.getPendingIntentForActivity(
            0,
            primaryFragmentActivityType.createPrimaryActivityIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

    /**
     * Adds the forward button only when seek controls apply, which means a VOD with no ad running.
     * The button sends ACTION_FAST_FORWARD through MediaButtonReceiver.
     */
    private fun maybeAddFastForwardAction(
        shouldShowSeekControls: Boolean, builder: NotificationCompat.Builder,) {
        if (shouldShowSeekControls) {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_forward_30,
                    context.resources.getString(StringR.string.forward_30_vod_talkback),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_FAST_FORWARD
                    )
                )
            )
        }
    }

    /**
     * Added before play or pause, so that when it is present it sits at index 0. The button sends
     * ACTION_REWIND.
     */
    private fun maybeAddRewindAction(
        shouldShowSeekControls: Boolean, builder: NotificationCompat.Builder,) {
        if (shouldShowSeekControls) {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_rewind_10,
                    context.resources.getString(StringR.string.rewind_10_vod_talkback),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_REWIND
                    )
                )
            )
        }
    }

    /**
     * Picks the button indices for the collapsed view; they must match the order the buttons were
     * added in. It then logs the count and the view state to the crash reporter.
     */
    private fun setActionsInCompatView(
        mediaStyle: MediaStyle,
        notificationViewState: MediaNotificationViewState,
        shouldShowCompatView: Boolean
    ) {


        val numActionsInCompatView = if (shouldShowCompatView) {
            when (notificationViewState) {
                is MediaNotificationViewState.Live -> {
                    mediaStyle.setShowActionsInCompactView(0)
                    1
                }
                is MediaNotificationViewState.Vod -> {
                    if (!notificationViewState.isAdActive) {

                        // Flag VOD playback states whose action mask looks incomplete.
                        if (notificationViewState.playbackState.actions < 300L) {
                            CrashReporter.log(AudioR.string.media_notification_vod_compat_actions_error)
                        }

                        // All three indices exist here because a VOD with no ad has seek controls,
                        // so rewind and forward were added around play or pause.
                        mediaStyle.setShowActionsInCompactView(0, 1, 2)
                        3
                    } else{
                        // During an ad the VOD has only the play or pause button, at index 0.
                        mediaStyle.setShowActionsInCompactView(0)
                        1
                    }
                }
            }

        } else{
            // Called with no indices, so the collapsed view shows no buttons.
            mediaStyle.setShowActionsInCompactView()
            0
        }

        CrashReporter.log(
            AudioR.string.media_notification_compat_actions,
            LogArg.Safe(numActionsInCompatView.toString()),
            LogArg.Safe(notificationViewState.toString())
        )
    }

    /**
     * The channel's display name becomes the title; with no channel it is null. The game line is
     * set as the artist only when the game is not empty. Live streams get no duration. The icon,
     * if any, is set as both the display icon and the album art.
     */
    private fun setNewMetadataOnMediaSession(
            mediaSession: MediaSessionCompat,
            channelModel: ChannelModel?,
            notificationViewState: MediaNotificationViewState,
            mediaIcon: Bitmap?) {

        val channelName = channelModel?.internationalDisplayName(context)
        val playingGame = channelModel?.game.orEmpty()

        // Formatted even when the game is empty, but only used when it is not.
        val gameText: CharSequence = stringFormatter.playingGameWithTitleCase(
            context,
            playingGame,
            true
        )

        val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, channelName)

        if (playingGame.isNotEmpty()) {
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, gameText.toString())
        }

        if (notificationViewState.isAdActive) {
            // Used during ads in place of any VOD length, so the ad is not shown with the
            // content's duration.
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1)
        } else if (notificationViewState is MediaNotificationViewState.Vod) {
            notificationViewState.vodDuration?.let {
                metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.toLong())
            }
        }

        mediaIcon?.let {
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, mediaIcon)
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, mediaIcon)
        }

        mediaSession.setMetadata(metadata.build())
    }

    /**
     * Must be called before `notification` is read. Each call replaces the metadata on the session
     * and the cached notification.
     */
    fun buildNotification(
        mediaSession: MediaSessionCompat,
        channelModel: ChannelModel?,
        notificationViewState: MediaNotificationViewState,
        mediaIcon: Bitmap?
    ) {
        // Update the MediaSession metadata before building the notification.
        setNewMetadataOnMediaSession(mediaSession, channelModel, notificationViewState, mediaIcon)

        val builder = NotificationCompat.Builder(context, notificationChannelId)
            .setSmallIcon(R.drawable.ic_glitch_notification)
            .setContentIntent(openTwitchAppIntent)

        mediaIcon?.let { builder.setLargeIcon(it) }
        // Public visibility lets the full media content show on the lock screen.
        builder.setChannelId(notificationChannelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // MediaStyle is always applied; the action buttons are only added below Android 13.
        val mediaStyle = MediaStyle()
            .setMediaSession(mediaSession.sessionToken)
            .setShowCancelButton(false)
            .setCancelButtonIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_STOP
                )
            )

        // Android 13 and later build media controls from the session's playback state, so no
        // buttons are added here.
        if (!androidVersion.atLeastTiramisu()) {
            addActionsForAndroid12AndBelow(
                notificationViewState,
                builder,
                mediaStyle
            )
        }

        builder.setStyle(mediaStyle)
        // Replaces any earlier notification; the previous instance is no longer held here.
        _notification = builder.build()
    }

    /**
     * Only drops the cached reference; `notification` returns null until the next build.
     */
    fun clearNotification() {
        this._notification = null
    }

    companion object {
        /**
         * Uses the shared ongoing-notification channel id, both in the builder and in
         * setChannelId.
         */
        private val notificationChannelId = PushNotificationChannel.ONGOING_CHANNEL_ID.id
    }
}
