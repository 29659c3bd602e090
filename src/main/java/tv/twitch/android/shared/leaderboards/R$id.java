/*
 * View id constants for the leaderboards package, looked up by the binding classes below; they are
 * not final, so they cannot be switch case labels.
 */
package tv.twitch.android.shared.leaderboards;

public final class R$id {
    /**
     * callout_text through contributor_name, plus top_contributor_badge, are the ids
     * LeaderboardsHeaderItemBinding.bind requires inside each rank row.
     */
    public static int callout_text = 2131428126;
    public static int contribute_cta_button = 2131428623;
    public static int contribution_quantity = 2131428624;
    public static int contribution_quantity_condensed = 2131428625;
    public static int contribution_quantity_icon = 2131428626;
    public static int contribution_quantity_icon_condensed = 2131428627;
    public static int contribution_rank_icon = 2131428628;
    public static int contribution_suggestion = 2131428629;
    public static int contributor_name = 2131428630;
    public static int contributor_username = 2131428631;
    public static int dismiss_button = 2131428911;
    public static int header_title = 2131429630;
    /**
     * LeaderboardsHeaderViewBinding.bind requires both of these header children.
     */
    public static int leaderboards_condensed_view = 2131429880;
    public static int leaderboards_flat_view = 2131429883;
    /**
     * The RecyclerView id that LeaderboardsHeaderPagerViewBinding.bind looks for.
     */
    public static int leaderboards_header_pager = 2131429884;
    public static int leaderboards_pager = 2131429887;
    public static int leaderboards_pager_header = 2131429888;
    public static int leaderboards_pager_tabs = 2131429889;
    /**
     * The three rank rows that the condensed and flat header bindings each require, checked in the
     * order 1, 2, 3.
     */
    public static int rank_1_contribution = 2131431146;
    public static int rank_2_contribution = 2131431147;
    public static int rank_3_contribution = 2131431148;
    public static int rank_icon = 2131431150;
    public static int rank_number = 2131431151;
    public static int reset_text = 2131431299;
    public static int subs_cta_header_button = 2131431915;
    public static int subs_cta_header_separator = 2131431916;
    public static int subs_cta_header_thumbnail = 2131431917;
    public static int subs_cta_header_title = 2131431918;
    public static int top_contributor_badge = 2131432192;
}
