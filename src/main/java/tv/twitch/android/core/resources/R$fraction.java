/*
 * Holds fraction IDs; Resources.getFraction(id, base, pbase) multiplies the stored fraction by
 * base.
 */
package tv.twitch.android.core.resources;

public final class R$fraction {
  public static int landscape_width_fraction = 2131361792;
  public static int narrow_landscape_width_fraction = 2131361793;
  public static int tablet_landscape_width_none = 2131361794;
}
