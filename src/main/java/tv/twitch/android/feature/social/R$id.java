/*
 * Integer view identifiers for the social feature's whisper and user search screens, one constant
 * per view name. Several names, such as search_input, loading_indicator, suggestions_list and
 * cancel, match the ids the user search dialog looks up with findViewById. The fields are public
 * static but not final, so they are not compile-time constants: their values are read at each use
 * rather than inlined, and they cannot serve as switch case labels.
 */
package tv.twitch.android.feature.social;

public final class R$id {
  public static int archive_text = 2131427730;

  public static int autocomplete_list = 2131427754;

  public static int cancel = 2131428150;

  public static int chat_message_list = 2131428379;

  public static int close_button = 2131428494;

  public static int creator_mode_toolbar = 2131428734;

  public static int disable_whisper_access_text = 2131428889;

  public static int get_started = 2131429473;

  public static int ignore_text = 2131429728;

  public static int info_button = 2131429771;

  public static int loading_indicator = 2131429947;

  public static int message_input_view_container_whispers = 2131430087;

  public static int mute_text = 2131430280;

  public static int name_text = 2131430298;

  public static int no_search_results = 2131430358;

  public static int privacy_settings_text = 2131431003;

  public static int recently_whispered = 2131431179;

  public static int report_text = 2131431262;

  public static int search_input = 2131431443;

  public static int settings_button = 2131431536;

  public static int start_a_whisper = 2131431721;

  public static int stranger_whisper_container = 2131431805;

  public static int suggestions_list = 2131431972;

  public static int unverified_whisperer_container = 2131432307;

  public static int whisper_list_container = 2131432613;

  public static int whisper_more_messages_below_text = 2131432614;

  public static int whispers_list = 2131432620;

  public static int widget_container = 2131432623;
}
