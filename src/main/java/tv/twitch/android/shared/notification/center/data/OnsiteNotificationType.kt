package tv.twitch.android.shared.notification.center.data

/**
 * This enum has the values of all onsite notification types.
 */
enum class OnsiteNotificationType(private val text: String) {
    AffiliateInvite("affiliateinvite"),
    CommunityGuidelinesChange("communityguidelineschange"),
    DropsAvailable("dropsavailable"),
    GuestStarInvite("gueststar_invite"),
    GuestStarInviteInbox("gueststar_invite_inbox_only"),
    HotClip("hotclip"),
    HotClipFollower("hotclipfollower"),
    /**
     * The wire value carries a year suffix, and fromString matches any string starting with it, so
     * other years also parse as Recaps.
     */
    Recaps("annual_recap_2023"),
    SmartAnnouncement("smartannouncement"),
    SubGiftReceived("subgiftreceived"),
    VodUpload("vodupload"),
    VodComment("vodcomment"),
    VodCommentMod("vodcommentmod"),
    VodCommentReply("vodcommentreply");

    companion object {

        /* Companion method to parse String into enum; returns null for unknown values.
         */
        @JvmStatic
        fun fromString(text: String): OnsiteNotificationType? {
            // Any text starting with the annual recap ID maps to Recaps
            if (text.startsWith(Recaps.text)) return Recaps
            // Exact match on the wire string; the prefix check above runs first so every annual
            // recap variant maps to Recaps, and an unknown string yields null.
            return values().find { it.text == text }
        }
    }
}
