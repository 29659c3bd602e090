/*
 * Holds integer string resource ids for the catalog module as mutable static fields.
 */
package tv.twitch.android.core.ui.catalog;

public final class R$string {
  public static int long_sample_text = 2132085221;
  public static int pattern_user_education_dialog_icon_hint = 2132085814;
  public static int pattern_user_education_dialog_image_hint = 2132085815;
}
