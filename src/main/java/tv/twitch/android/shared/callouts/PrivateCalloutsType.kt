/*
 * Lists the kinds of private callout, each paired with a string value, and lets callers look up a
 * kind from its string.
 */
package tv.twitch.android.shared.callouts

enum class PrivateCalloutsType(val value: String) {
    ANIMATED_EMOTES_AVAILABLE("animatedEmotesAvailable"),
    COMMUNITY_MOMENT("communityMoment"),
    GUEST_STAR_INVITE("gsInvite"),
    RESUB_ANNIVERSARY("resubAnniversary"),
    WATCH_STREAK_REACHED("viewer_milestone_watch_streak_user_confirmation_creator_and_chat"),
    DROP_INS("dropIns"),
    NEW_CHEER_ICON("new_cheer"),
    UNKNOWN(""),

    ;

    companion object {
        private val map = PrivateCalloutsType.values().associateBy(PrivateCalloutsType::value)

        /**
         * Returns null, not UNKNOWN, when the string matches no entry's value.
         */
        operator fun get(value: String) = map.get(value)
    }
}
