/*
 * Integer IDs of the dsa package's views, used to look those views up in inflated layouts.
 */
package tv.twitch.android.shared.ads.dsa;

public final class R$id {
  public static int dsa_ad_text = 2131428975;

  public static int dsa_button_normal = 2131428977;

  public static int dsa_button_tag = 2131428978;

  public static int dsa_container = 2131428979;

  public static int web_view = 2131432605;
}
