/*
 * Integer IDs of the dsa package's layouts, used when inflating them.
 */
package tv.twitch.android.shared.ads.dsa;

public final class R$layout {
  public static int dsa_adoverlay_icon = 2131624315;

  public static int dsa_embedded_webview = 2131624316;

  public static int dsa_panel_widget = 2131624317;
}
