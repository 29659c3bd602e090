/*
 * Holds the layout resource ids for the clip title editor and the clip creation panel.
 */
package tv.twitch.android.feature.clip.editor;

public final class R$layout {
  public static int clip_edit_title = 2131624136;

  public static int create_clip_panel = 2131624186;
}
