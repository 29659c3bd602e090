/*
 * Layout resource ids for the leaderboards package, read at run time because the fields are not
 * final.
 */
package tv.twitch.android.shared.leaderboards;

public final class R$layout {
    public static int embedded_webview = 2131624337;
    public static int leaderboards_contribution_suggestion_row_item = 2131624568;
    public static int leaderboards_detailed_rank_item = 2131624569;
    /**
     * Inflated by LeaderboardsHeaderPagerViewBinding.inflate, whose root must be a FrameLayout.
     */
    public static int leaderboards_header_pager_view = 2131624573;
    public static int leaderboards_header_view = 2131624574;
    public static int leaderboards_pager_view = 2131624575;
    public static int leaderboards_time_period_row_item = 2131624576;
    public static int subs_cta_header_view = 2131625057;
}
