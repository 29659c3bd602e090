/*
 * Static int fields holding layout resource identifiers for the drops feature, including recycler
 * item rows and page views; like the other resource classes here they are not final, so each read
 * fetches the current value.
 */
package tv.twitch.android.feature.drops;

public final class R$layout {
  public static int drop_campaign_recycler_item=2131624303;

  public static int drop_campaign_view=2131624304;

  public static int drop_detail_view=2131624308;

  public static int drops_inventory_list_header=2131624313;

  public static int empty_campaign_recycler_item=2131624348;

  public static int game_campaign_recycler_item=2131624438;

  public static int inventory_drop_recycler_item=2131624549;

  public static int inventory_pager_view=2131624550;

  public static int minutes_watched_drop_recycler_item=2131624632;

  public static int objective_header=2131624722;

  public static int reward_list_item=2131624902;

  public static int viewer_landing_drops_page_view=2131625208;

  public static int viewer_landing_inventory=2131625209;
}
