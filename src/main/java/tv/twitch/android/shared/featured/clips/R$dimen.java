/*
 * Integer resource identifier for the minimum width dimension of a featured clip.
 */
package tv.twitch.android.shared.featured.clips;

public final class R$dimen {
  public static int featured_clip_min_width = 2131165679;
}
