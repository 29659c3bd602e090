/*
 * Holds the id of the menu resource with the clip title editing actions.
 */
package tv.twitch.android.feature.clip.editor;

public final class R$menu {
  public static int clip_edit_title_actions = 2131755012;
}
