/*
 * Names the survey trigger events, and each constant carries the string that is sent to the Sprig
 * SDK as the event name.
 */
package tv.twitch.android.shared.sprig

/**
 * eventName is the value SprigHelper.trackEventForSurvey places into the EventPayload, and
 * MOBILE_LAUNCH is the constant that trackAppLaunchEvent sends.
 */
enum class SprigEvent(val eventName: String) {
    CREATOR_STORIES("creator_stories"),
    MDF_LIVE_EXIT_FEED("mdf_live_exit_feed"),
    MDF_LIVE_OVERFLOW_NOT_INTERESTED("mdf_live_overflow_not_interested"),
    MDF_LIVE_OVERFLOW_BACK("mdf_live_overflow_back"),
    MDF_LIVE_SCROLL_5("mdf_live_scroll_5"),
    MDF_LIVE_SCROLL_10("mdf_live_scroll_10"),
    MDF_LIVE_SCROLL_20("mdf_live_scroll_20"),
    MDF_CLIPS_EXIT_FEED("mdf_clips_exit_feed"),
    MDF_CLIPS_OVERFLOW_NOT_INTERESTED("mdf_clips_overflow_not_interested"),
    MDF_CLIPS_OVERFLOW_BACK("mdf_clips_overflow_back"),
    MDF_CLIPS_SCROLL_5("mdf_clips_scroll_5"),
    MDF_CLIPS_SCROLL_10("mdf_clips_scroll_10"),
    MDF_CLIPS_SCROLL_20("mdf_clips_scroll_20"),
    VIEWERS_STORIES("viewers_stories"),
    MOBILE_LAUNCH("mobile_launch")
}
