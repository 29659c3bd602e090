/*
 * Android id constants, held as static non-final ints, which therefore cannot serve as switch case
 * labels.
 */
package tv.twitch.android.feature.category;

public final class R$id {
    public static int action_follow = 2131427525;
    public static int box_art = 2131427997;
    public static int category_name = 2131428246;
    public static int dj_callout = 2131428922;
    public static int follower_viewer_count_text = 2131429374;
    public static int tags_container = 2131432053;
}
