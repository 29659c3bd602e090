/*
 * Holds one mutable int view id, headliner_ad_container, for this package's resources.
 */
package tv.twitch.android.feature.followed;

public final class R$id {
  public static int headliner_ad_container = 0x7f0b08ff;
}
