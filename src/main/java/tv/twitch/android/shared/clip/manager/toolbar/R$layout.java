/*
 * Holds the integer id of the layout that the clip manager toolbar binding inflates.
 */
package tv.twitch.android.shared.clip.manager.toolbar;

public final class R$layout {
  public static int clip_manager_toolbar = 2131624138;
}
