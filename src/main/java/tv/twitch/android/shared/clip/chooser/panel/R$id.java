/*
 * Integer ids for the clip chooser panel's child views, which the panel layout binding uses to
 * look up each required child.
 */
package tv.twitch.android.shared.clip.chooser.panel;

public final class R$id {
  public static int clips_pager_container = 2131428491;

  public static int dismiss_button = 2131428911;

  public static int header_container = 2131429624;

  public static int header_title = 2131429630;

  public static int sort_button = 2131431650;
}
