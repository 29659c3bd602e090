/*
 * Holds the notification event keys and their title and description string resources, which the
 * mobile settings presenter uses to decide which push toggles to show. The push key list is built
 * once, when the instance is constructed. Keys tied to the stories experiment are included only
 * while its flags are on, and listOfNotNull drops the rest. A key is shown only if both resource
 * maps contain it.
 */
package tv.twitch.android.settings.notifications

import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment

/**
 * The experiment flags are read only during construction, so a flag change does not alter the
 * lists of an existing instance.
 */
class NotificationSettingsUtil @Inject constructor(private val storiesExperiment: StoriesExperiment) {
    // these have to match the settings keys. A push setting only shows up in
    // the settings page if it has a title and a description string resource

    val pushSettings = listOfNotNull(
        "LIVE",
        "VIDEOS",
        "GUEST_STAR",
        "EVENTS",
        "STREAMSTATS",
        if(storiesExperiment.storiesEnabled()) "NEWSTORIES" else null,
        if(storiesExperiment.storiesEnabled() && storiesExperiment.storiesMentionsEnabled()) "MENTIONEDINSTORY" else null,
        if(storiesExperiment.storiesEnabled()) "STORIESREACTION" else null,
        if(storiesExperiment.storiesEnabled()) "CLIPSHAREDINSTORY" else null,
        "RECOMMENDEDLIVE"
    )

    /**
     * Contains no nulls, so listOfNotNull here acts like listOf; the mobile presenter does not
     * read this list.
     */
    val emailSettings = listOfNotNull(
        "LIVE",
        "VIDEOS",
        "GUEST_STAR",
        "EVENTS",
        "STREAMER",
        "STREAMSTATS",
        "3PDEVELOPERS"
    )

    /**
     * Has no entry for COMMERCE, so that key can never pass the title-and-description check even
     * though it has a description.
     */
    val eventToTitleResMap: Map<String, Int> = mapOf(
        "LIVE" to R.string.live_setting,
        "VIDEOS" to R.string.videos_setting,
        "EVENTS" to R.string.events_setting,
        "RECOMMENDEDLIVE" to R.string.notification_channel_live_rec,
        "STREAMER" to R.string.streamer_setting,
        "3PDEVELOPERS" to R.string.developer_setting,
        "GUEST_STAR" to R.string.guest_star_notification_setting_title,
        "STREAMSTATS" to R.string.stream_stats_notification_setting_title,
        "NEWSTORIES" to R.string.brief_new_posts_setting,
        "MENTIONEDINSTORY" to R.string.story_mentions_setting,
        "STORIESREACTION" to R.string.brief_new_reaction_setting,
        "CLIPSHAREDINSTORY" to R.string.brief_clip_shared_setting
    )

    /**
     * Every key in pushSettings has an entry here, so with the title map both resources resolve
     * for each one.
     */
    val eventToDescriptionResMap: Map<String, Int> = mapOf(
        "LIVE" to R.string.live_setting_description,
        "VIDEOS" to R.string.videos_setting_description,
        "EVENTS" to R.string.events_setting_description,
        "COMMERCE" to R.string.commerce_setting_description,
        "STREAMER" to R.string.streamer_setting_description,
        "RECOMMENDEDLIVE" to R.string.live_rec_description,
        "3PDEVELOPERS" to R.string.developer_setting_description,
        "GUEST_STAR" to R.string.guest_star_notification_setting_description,
        "STREAMSTATS" to R.string.stream_stats_notification_setting_description,
        "NEWSTORIES" to R.string.brief_new_posts_setting_description,
        "MENTIONEDINSTORY" to R.string.story_mentions_setting_description,
        "STORIESREACTION" to R.string.brief_new_reaction_setting_description,
        "CLIPSHAREDINSTORY" to R.string.brief_clip_shared_setting_description
    )
}
