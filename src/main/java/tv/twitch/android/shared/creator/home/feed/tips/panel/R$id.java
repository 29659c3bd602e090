/*
 * Holds the int view IDs for the tips panel layouts. The bind methods pass these to
 * findChildViewById, and to getResourceName when a view is missing.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel;

public final class R$id {
  public static int body = 2131427942;

  public static int cancel_button = 2131428154;

  public static int card_container = 2131428161;

  public static int cta_button = 2131428749;

  public static int image = 2131429731;

  public static int image_container = 2131429735;

  public static int panel_header = 2131430575;

  public static int radio_group = 2131431118;

  public static int submit_button = 2131431907;

  public static int title = 2131432140;

  public static int was_this_useful_button = 2131432572;
}
