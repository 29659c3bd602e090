/*
 * Integer view IDs for the stream stats header: follower count, live status, session timestamp and
 * viewer count each have a value view, a label and an accessibility overlay.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats;

public final class R$id {
    public static int follower_count = 2131429371;
    public static int follower_count_accessibility_overlay = 2131429372;
    public static int follower_count_label = 2131429373;
    public static int live_status_indicator = 2131429935;
    public static int live_status_indicator_accessibility_overlay = 2131429936;
    /**
     * Only the live status, session timestamp and viewer count stats have a guideline ID; follower
     * count has none.
     */
    public static int live_status_indicator_guideline = 2131429937;
    public static int live_status_indicator_label = 2131429938;
    public static int session_timestamp = 2131431529;
    public static int session_timestamp_accessibility_overlay = 2131431530;
    public static int session_timestamp_guideline = 2131431531;
    public static int session_timestamp_label = 2131431532;
    public static int viewer_count = 2131432497;
    public static int viewer_count_accessibility_overlay = 2131432498;
    public static int viewer_count_guideline = 2131432500;
    public static int viewer_count_label = 2131432501;
}
