/*
 * Holds a single string resource id for the clip editor as a static int.
 */
package tv.twitch.android.feature.clip.editor;

public final class R$string {
  public static int oom_bitmap_width_x_bitmap_height_y_throwable_z = 2132085755;
}
