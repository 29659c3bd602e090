/*
 * Builds the PendingIntents that notifications attach to their tap, dismiss and report actions,
 * and to the debugger shortcuts. Most tap targets start from the primary activity intent. Each one
 * gets an action, a "destinationOrdinal" extra naming the screen, and extras for that destination.
 * Dismissals instead go as broadcasts to NotificationDismissTrackerReceiver. Notification intents
 * take a fresh request code from a counter kept in shared preferences, while the two debugger
 * intents share the fixed code 0.
 */
package tv.twitch.android.shared.notifications.impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import tv.twitch.android.preferences.SharedPrefsUtil
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.routing.Destinations
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.PushNotificationType
import tv.twitch.android.shared.notifications.pub.NotificationIntentAction
import tv.twitch.android.util.getPendingIntentForActivity
import tv.twitch.android.util.getPendingIntentForBroadcast
import javax.inject.Inject

class NotificationIntentFactory @Inject constructor(
    private val primaryFragmentActivityType: PrimaryFragmentActivityType
) {
    /**
     * Shared by createCreatorModeIntent and createStreamManagerIntent. The destination travels
     * only as its enum ordinal, so the reading side must map it back through the same Destinations
     * order.
     */
    private fun getNotificationIntent(
        context: Context,
        intentAction: NotificationIntentAction,
        destination: Destinations,
        twitchNotificationId: String?,
        notificationType: PushNotificationType
    ): Intent {
        val intent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
        intent.action = intentAction.value
        // NEW_TASK lets the activity start from a notification's non-activity context, and
        // CLEAR_TOP closes any activities stacked above an existing primary activity so that it
        // handles the intent.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        intent.putExtra("destinationOrdinal", destination.ordinal)
        intent.putExtra("notificationId", twitchNotificationId)
        intent.putExtra(
            "notificationType",
            notificationType.stringVal
        )
        return intent
    }

    // Persisted counter so every pending intent gets its own request code
    private fun getRequestCode(context: Context): Int {
        val sharedPrefs = SharedPrefsUtil.getPushRequestCodePrefs(context)
        // The default makes the first call ever return Int.MIN_VALUE and store Int.MIN_VALUE + 1.
        // After Int.MAX_VALUE the sum wraps back to Int.MIN_VALUE.
        val requestCode = sharedPrefs.getInt("request_code_shared_prefs_tag", Int.MIN_VALUE)
        // Distinct codes matter because PendingIntents match on request code plus action and
        // component. With FLAG_UPDATE_CURRENT, a matching one would have its extras overwritten by
        // a newer notification.
        sharedPrefs.edit().putInt("request_code_shared_prefs_tag", requestCode + 1).apply()
        return requestCode
    }

    /**
     * Opens creator mode, labeling the intent with the SELF_LIVE_UP notification type and the
     * given id.
     */
    fun createCreatorModeIntent(context: Context, id: String): PendingIntent {
        return context.getPendingIntentForActivity(
            getRequestCode(context), getNotificationIntent(
                context,
                NotificationIntentAction.OPEN_CREATOR_MODE_ACTION,
                Destinations.CreatorMode, id, PushNotificationType.SELF_LIVE_UP
            ),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Builds a broadcast rather than an activity intent. Its extra keys must stay the same as the
     * ones NotificationDismissTrackerReceiver reads back.
     */
    fun createDismissAction(
        context: Context,
        notificationType: String,
        notificationId: String,
        channelId: Int?
    ): PendingIntent {
        val requestCode = getRequestCode(context)
        val intent = Intent(context, NotificationDismissTrackerReceiver::class.java)
        intent.action = NotificationIntentAction.DISMISS_ACTION.value
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("notificationType", notificationType)
        intent.putExtra("channelId", channelId)
        return context.getPendingIntentForBroadcast(
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Maps a NotificationDestination and its optional destinationData string to the matching
     * screen. Destinations that need data return null before getRequestCode runs, so the counter
     * only advances when a PendingIntent is actually built.
     */
    fun createGenericNotificationIntent(
        context: Context,
        twitchNotificationId: String,
        notificationType: String,
        destination: NotificationDestination,
        channelId: Int?,
        destinationData: String?
    ): PendingIntent? {
        val intent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        intent.putExtra("notificationId", twitchNotificationId)
        intent.putExtra("notificationType", notificationType)
        // The Stream, StreamStats and all Story branches set fromPushNotification; the remaining
        // branches do not.
        when (destination) {
            NotificationDestination.Stream -> {
                intent.action = NotificationIntentAction.OPEN_CHANNEL_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.Stream.ordinal)
                intent.putExtra("forceLaunchPlayer", true)
                intent.putExtra("fromPushNotification", true)
                // channelId is passed through as given and may be null here.
                intent.putExtra("channelId", channelId)
            }
            NotificationDestination.StreamStats -> {
                intent.action = NotificationIntentAction.OPEN_CREATOR_MODE_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.CreatorAnalytics.ordinal)
                intent.putExtra("fromPushNotification", true)
            }
            NotificationDestination.StoryStandalone -> {
                if (destinationData == null) return null
                // Expected as "channelId,storyId"
                val destinationData = destinationData.split(",")
                // For "42,abc" this gives channel 42 and story "abc". Data with no comma makes the
                // [1] lookup throw, and a non-numeric first part makes toInt throw.
                val cId = destinationData[0].toInt()
                val storyId = destinationData[1]
                intent.action = NotificationIntentAction.OPEN_STORY_STANDALONE_THEATRE.value
                intent.putExtra("destinationOrdinal", Destinations.StoryStandaloneTheatre.ordinal)
                intent.putExtra("fromPushNotification", true)
                intent.putExtra("channelId", cId)
                intent.putExtra("storyId", storyId)
                intent.putExtra("medium", "push")
            }
            NotificationDestination.StoryChannelPage -> {
                if (destinationData == null) return null
                // Only the part before the first comma is used, so "42" and "42,abc" both open
                // channel 42.
                val channelId = destinationData.split(",")[0].toInt()
                intent.action = NotificationIntentAction.OPEN_STORY_SINGLE_CREATOR_THEATRE.value
                intent.putExtra("destinationOrdinal", Destinations.StorySingleCreatorTheatre.ordinal)
                intent.putExtra("fromPushNotification", true)
                intent.putExtra("channelId", channelId)
            }
            NotificationDestination.StoryCreatorContentPage -> {
                intent.action = NotificationIntentAction.OPEN_CREATOR_MODE_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.CreatorContentStories.ordinal)
                intent.putExtra("fromPushNotification", true)
            }
            NotificationDestination.StoryCreateCanvas -> {
                intent.action = NotificationIntentAction.OPEN_STORY_COMPOSER.value
                intent.putExtra("destinationOrdinal", Destinations.StoriesComposer.ordinal)
                // Null data becomes an empty text base instead of making the method return null.
                intent.putExtra(
                    "storiesComposerInitialBase",
                    StoriesComposerInitialBase.Text(destinationData.orEmpty())
                )
                intent.putExtra("fromPushNotification", true)
            }
            NotificationDestination.StoryCreateClip -> {
                // The data is "id,token" or "id"; the composer opens the clip by its id (null data
                // leaves it null). It takes no playback token.
                val destinationDataArray = destinationData?.split(",")
                // split always yields at least one element, so non-null data never gives a null id
                // here. An empty string gives the id "".
                val muxAssetClipId = destinationDataArray?.getOrNull(0)

                intent.action = NotificationIntentAction.OPEN_STORY_COMPOSER.value
                intent.putExtra("destinationOrdinal", Destinations.StoriesComposer.ordinal)
                intent.putExtra(
                    "storiesComposerInitialBase",
                    StoriesComposerInitialBase.Clip(clipId = muxAssetClipId)
                )
                intent.putExtra("fromPushNotification", true)
            }
            NotificationDestination.StoryCreateVideo -> {
                intent.action = NotificationIntentAction.OPEN_STORY_COMPOSER.value
                intent.putExtra("destinationOrdinal", Destinations.StoriesComposer.ordinal)
                intent.putExtra(
                    "storiesComposerInitialBase",
                    StoriesComposerInitialBase.Camera(true)
                )
                intent.putExtra("fromPushNotification", true)
            }
            // Discover, BroadcasterDashboard and NotificationSettings ignore destinationData
            // entirely.
            NotificationDestination.Discover -> {
                intent.action = NotificationIntentAction.OPEN_DISCOVER_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.Discover.ordinal)
            }
            NotificationDestination.BroadcasterDashboard -> {
                intent.action = NotificationIntentAction.OPEN_STREAM_MANAGER.value
                intent.putExtra("destinationOrdinal", Destinations.StreamManager.ordinal)
            }
            NotificationDestination.NotificationSettings -> {
                intent.action = NotificationIntentAction.OPEN_NOTIFICATION_SETTINGS_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.NotificationSettings.ordinal)
            }
            NotificationDestination.BrowseGame -> {
                // The data is passed unparsed as the category id. ExternalLink and WhisperThread
                // below likewise pass it straight through as the URL and thread id.
                if (destinationData == null) return null
                intent.action = NotificationIntentAction.OPEN_CATEGORY_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.Game.ordinal)
                intent.putExtra("categoryId", destinationData)
            }
            NotificationDestination.ExternalLink -> {
                if (destinationData == null) return null
                intent.action = NotificationIntentAction.OPEN_EXTERNAL_LINK.value
                intent.putExtra("destinationOrdinal", Destinations.ExternalLink.ordinal)
                intent.putExtra("url", destinationData)
            }
            NotificationDestination.WhisperThread -> {
                if (destinationData == null) return null
                intent.action = NotificationIntentAction.OPEN_WHISPER_ACTION.value
                intent.putExtra("destinationOrdinal", Destinations.Whisper.ordinal)
                intent.putExtra("threadId", destinationData)
            }
            NotificationDestination.GuestStar -> {
                // The action is set before the null check, but null data still returns null. A
                // non-numeric id makes toInt throw, and destinationOrdinal is only written when an
                // id is present.
                intent.action = NotificationIntentAction.OPEN_GUEST_STAR.value
                destinationData?.let {
                    val actualId = it.toInt()
                    intent.putExtra("destinationOrdinal", Destinations.GuestStarParticipation.ordinal)
                    intent.putExtra("channelId", actualId)
                    intent.putExtra("guestStarGuestEntryPoint", GuestStarGuestEntryPoint.PUSH_NOTIFICATION)
                } ?: return null
            }
            else -> {
                // Do nothing. This will open the app to the main destination
            }
        }
        // The else branch reaches here with no action and no destinationOrdinal, and it still
        // draws a fresh request code.
        return context.getPendingIntentForActivity(
            getRequestCode(context),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns a PendingIntent only when channelId parses as an Int and both channelName and
     * chatMessageId are non-null. For example, a channelId of "abc" yields null; notificationText
     * may be null either way.
     */
    fun createReportIntent(
        context: Context,
        notificationId: String,
        notificationType: String,
        channelId: String?,
        channelName: String?,
        chatMessageId: String?,
        notificationText: String?
    ): PendingIntent? {
        val actualChannelId = channelId?.toIntOrNull()
        return if (actualChannelId != null && channelName != null && chatMessageId != null) {
            val intent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
            intent.putExtra("notificationId", notificationId)
            intent.putExtra("notificationType", notificationType)
            intent.action = NotificationIntentAction.OPEN_REPORT_ACTION.value
            // The destination stays Default; the report screen is requested through the
            // showReportFragment extra.
            intent.putExtra("destinationOrdinal", Destinations.Default.ordinal)
            intent.putExtra("showReportFragment", true)
            intent.putExtra("channelId", actualChannelId)
            intent.putExtra("channelName", channelName)
            intent.putExtra("reportContentId", chatMessageId)
            intent.putExtra("notificationText", notificationText)
            context.getPendingIntentForActivity(
                getRequestCode(context), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            null
        }
    }

    /**
     * Same shape as createCreatorModeIntent, but it opens the stream manager.
     */
    fun createStreamManagerIntent(context: Context, id: String): PendingIntent {
        return context.getPendingIntentForActivity(
            getRequestCode(context), getNotificationIntent(
                context,
                NotificationIntentAction.OPEN_STREAM_MANAGER, Destinations.StreamManager,
                id, PushNotificationType.SELF_LIVE_UP
            ),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Uses the fixed request code 0 and leaves the counter alone. Repeated calls therefore match
     * the same PendingIntent, and FLAG_UPDATE_CURRENT only refreshes its extras.
     */
    fun getExperimentIntent(context: Context): PendingIntent {
        val experimentDebuggerIntent: Intent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
        experimentDebuggerIntent.action = "tv.twitch.android.singletons.analytics.experiments"
        experimentDebuggerIntent.putExtra("destinationOrdinal", Destinations.ExperimentDebugger.ordinal)

        return context.getPendingIntentForActivity(
            0,
            experimentDebuggerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Shares request code 0 with getExperimentIntent. The different action string keeps the two
     * PendingIntents from matching each other.
     */
    fun getSpadeIntent(context: Context): PendingIntent {
        val spadeDebuggerIntent: Intent = primaryFragmentActivityType.createPrimaryActivityIntent(context)
        spadeDebuggerIntent.action = "tv.twitch.android.singletons.analytics.spadedebug"
        spadeDebuggerIntent.putExtra("destinationOrdinal", Destinations.SpadeDebugger.ordinal)

        return context.getPendingIntentForActivity(
            0,
            spadeDebuggerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
