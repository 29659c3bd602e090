/*
 * Integer resource identifiers for drawables in this package, one public static field per
 * drawable, which code passes to Android resource lookups.
 */
package tv.twitch.android.shared.meow;

public final class R$drawable {
  public static int bg_rounded = 0x7f0800fc;

  public static int bg_rounded_left = 0x7f0800fd;

  public static int bg_rounded_right = 0x7f0800fe;

  public static int bg_rounded_top = 0x7f0800ff;

  public static int ic_glow_ghost = 0x7f08043a;

  public static int subtember2024_banner_bg = 0x7f080834;
}
