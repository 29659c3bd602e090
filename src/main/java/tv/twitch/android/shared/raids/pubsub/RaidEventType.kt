/*
 * Maps the raw type strings of raid messages to known kinds.
 */
package tv.twitch.android.shared.raids.pubsub

enum class RaidEventType(val value: String) {
    RaidCancel("raid_cancel_v2"),
    RaidUpdate("raid_update_v2"),
    RaidGo("raid_go_v2");

    companion object {
        /**
         * Scans every constant; an unknown string returns null.
         */
        fun fromStr(value: String): RaidEventType? {
            for (type in RaidEventType.values()) {
                if (type.value == value) return type
            }
            return null
        }

    }
}
