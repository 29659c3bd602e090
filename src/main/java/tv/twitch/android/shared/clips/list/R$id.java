/*
 * Integer view identifiers for this package, one field per named view. The fields are static but
 * not final, so they are not compile-time constants and cannot be used as switch case labels.
 */
package tv.twitch.android.shared.clips.list;

public final class R$id {
    public static int bottom_content = 2131427960;
    public static int broadcaster_name = 2131428075;
    public static int clip_length = 2131428476;
    public static int clip_title = 2131428486;
    public static int clips_criteria_recycler = 2131428489;
    public static int creation_date_text = 2131428694;
    public static int criteria_selected = 2131428745;
    public static int criteria_text = 2131428746;
    public static int moderation_button = 2131430161;
    public static int player_container = 2131430698;
    public static int profile_icon = 2131431018;
    public static int root = 2131431353;
    public static int viewers_count = 2131432538;
}
