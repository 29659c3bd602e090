/*
 * Holds one mutable int layout id, following_header, for this package's resources.
 */
package tv.twitch.android.feature.followed;

public final class R$layout {
  public static int following_header = 0x7f0e01cb;
}
