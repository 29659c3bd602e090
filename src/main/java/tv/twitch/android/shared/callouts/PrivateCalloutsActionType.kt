/*
 * Action types a callout can carry, each paired with the string that identifies it.
 */
package tv.twitch.android.shared.callouts

enum class PrivateCalloutsActionType(val value: String) {
    MODAL("modal"),
    CLICK("click"),
    OPEN_ANIMATED_EMOTES_SETTINGS("openAnimatedEmotesSettings"),
    CLAIM_MOMENT("claimMoment"),
    GUEST_STAR_ACCEPT_INVITE("gsAcceptInvite"),
    DROP_IN("dropIn"),
    NEW_CHEER_ICON("newCheerIcon");

    companion object {
        /**
         * A linear scan that matches exact, case-sensitive strings. For example, "dropIn" gives
         * DROP_IN, while "DropIn" or any unknown value gives null.
         */
        fun fromString(value: String): PrivateCalloutsActionType? {
            for (actionType in PrivateCalloutsActionType.values()) {
                if (actionType.value == value) {
                    return actionType
                }
            }
            return null
        }
    }
}
