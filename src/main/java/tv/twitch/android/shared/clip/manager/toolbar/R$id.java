/*
 * Integer ids for the clip manager toolbar's three button containers and its two guidelines, which
 * the toolbar binding looks up in the inflated layout.
 */
package tv.twitch.android.shared.clip.manager.toolbar;

public final class R$id {
  public static int delete_button_container = 2131428835;

  public static int download_button_container = 2131428937;

  public static int menu_item_button_end_guideline = 2131430054;

  public static int menu_item_button_start_guideline = 2131430056;

  public static int share_button_container = 2131431550;
}
