/*
 * Static int fields holding identifiers of the drops feature's drawable resources.
 */
package tv.twitch.android.feature.drops;

public final class R$drawable {
  public static int ic_date_end=2131231733;

  public static int ic_date_start=2131231734;

  public static int ic_drops_small=2131231750;
}
