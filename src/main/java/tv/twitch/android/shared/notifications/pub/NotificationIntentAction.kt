/*
 * Maps the action strings carried on push-notification intents to enum entries, so a received
 * action string can be turned back into a typed action.
 */
package tv.twitch.android.shared.notifications.pub

enum class NotificationIntentAction(val value: String) {
    OPEN_CHANNEL_ACTION("ptv.nop.push.channel"),
    OPEN_STREAM_MANAGER("ptv.nop.push.dashboard"),
    OPEN_CREATOR_MODE_ACTION("ptv.nop.push.creatormode"),
    OPEN_STORY_COMPOSER("ptv.nop.push.storycomposer"),
    OPEN_STORY_STANDALONE_THEATRE("ptv.nop.push.storystandalonetheatre"),
    OPEN_STORY_SINGLE_CREATOR_THEATRE("ptv.nop.push.storysinglecreatortheatre"),
    OPEN_WHISPER_ACTION("ptv.nop.push.whisper"),
    OPEN_REPORT_ACTION("ptv.nop.push.report"),
    OPEN_NOTIFICATION_SETTINGS_ACTION("ptv.nop.push.notificationsettings"),
    OPEN_DISCOVER_ACTION("ptv.nop.push.discover"),
    DISMISS_ACTION("ptv.nop.push.dismiss"),
    OPEN_CATEGORY_ACTION("ptv.nop.push.category"),
    OPEN_EXTERNAL_LINK("ptv.nop.push.externallink"),
    OPEN_GUEST_STAR("ptv.nop.push.gueststar");

    companion object {
        /**
         * Scans every entry with an exact, case-sensitive match and returns null for any string no
         * entry uses, such as "ptv.nop.push.unknown".
         */
        fun fromStr(actionStr: String): NotificationIntentAction? {
            return values().firstOrNull { actionStr == it.value }
        }
    }
}
