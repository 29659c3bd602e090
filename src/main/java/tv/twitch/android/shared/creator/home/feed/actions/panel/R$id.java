/*
 * Holds static int resource ids for the views in the actions panel layouts, one field per view id.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

public final class R$id {
  public static int actions_cards_container = 2131427548;

  public static int art = 2131427732;

  public static int body = 2131427942;

  public static int cta = 2131428747;

  public static int horizontal_list = 2131429682;

  public static int icon = 2131429711;

  public static int label = 2131429838;

  public static int pill = 2131430664;

  public static int title = 2131432140;
}
