/*
 * Integer layout identifiers for the whisper screens; new_whisper_dialog_fragment is the name the
 * user search dialog inflates for its content view.
 */
package tv.twitch.android.feature.social;

public final class R$layout {
  public static int new_whisper_dialog_fragment = 2131624696;

  public static int whisper_list_container_fragment = 2131625221;

  public static int whisper_list_layout = 2131625222;

  public static int whisper_settings_bottomsheet = 2131625224;

  public static int whisper_settings_dialog_fragment = 2131625225;

  public static int whisper_widget = 2131625226;

  public static int whispers_item = 2131625227;
}
