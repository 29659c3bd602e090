/*
 * Holds the integer id of the layout that the clip chooser panel binding inflates.
 */
package tv.twitch.android.shared.clip.chooser.panel;

public final class R$layout {
  public static int clip_chooser_panel_layout = 2131624135;
}
