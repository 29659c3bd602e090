/*
 * Integer view identifiers for the message input package, passed to findViewById on inflated
 * layouts to reach the matching child views.
 */
package tv.twitch.android.shared.messageinput.impl;

public final class R$id {
  /**
   * AutoCompleteAdapter.getView looks up this id and autocomplete_image inside views inflated from
   * autocomplete_dropdown_item, so the layout must contain views with both ids.
   */
  public static int autocomplete_image = 0x7f0b01a9;

  public static int autocomplete_text = 0x7f0b01ab;

  public static int auxiliary_icon = 0x7f0b01c7;

  public static int auxiliary_label = 0x7f0b01c8;

  /**
   * The banner_ ids name separate child views of a banner (description, dismiss icon, icon
   * container, title), each found by its own lookup.
   */
  public static int banner_description = 0x7f0b021c;

  public static int banner_dismiss_icon = 0x7f0b021d;

  public static int banner_icon_container = 0x7f0b021f;

  public static int banner_title = 0x7f0b0222;

  public static int bit_picker = 0x7f0b023d;

  /**
   * Shares its name with R$drawable.chat_input_background but holds a different value, because
   * view ids and drawables are separate resource types; passing the drawable value to findViewById
   * would not find this view.
   */
  public static int chat_input_background = 0x7f0b0413;

  public static int chat_message_input_container = 0x7f0b0418;

  public static int chat_message_send = 0x7f0b041d;

  /**
   * The chat_restrictions_ ids identify the parts of the restrictions UI; R$layout also has
   * chat_restrictions_label and chat_restrictions_bottom_sheet, which are layout resources, not
   * these view ids.
   */
  public static int chat_restrictions_action_layout = 0x7f0b0427;

  public static int chat_restrictions_action_text = 0x7f0b0428;

  public static int chat_restrictions_container = 0x7f0b042a;

  public static int chat_restrictions_label = 0x7f0b042b;

  public static int chat_restrictions_label_text = 0x7f0b042c;

  public static int chat_restrictions_text_body = 0x7f0b042d;

  public static int chat_restrictions_title = 0x7f0b042e;

  public static int chat_tray_container = 0x7f0b043a;

  public static int emoticon_picker = 0x7f0b0701;

  public static int follow_heart_icon = 0x7f0b07f0;

  public static int generic_banner_icon = 0x7f0b085f;

  public static int input_container = 0x7f0b09a3;

  public static int message_cancel_text = 0x7f0b0ac3;

  /**
   * Has the same name as R$layout.message_input but a different value; one names a view inside a
   * layout and the other the layout file, so the two cannot be swapped.
   */
  public static int message_input = 0x7f0b0ac4;

  public static int message_input_send = 0x7f0b0ac5;

  public static int rewards_banner_icon = 0x7f0b0fa5;

  /**
   * The vac_ ids, used as they are named, sit next to the viewer_alert_customization ids at the
   * end of the list.
   */
  public static int vac_accordion_icon = 0x7f0b13a4;

  public static int vac_customize_msg = 0x7f0b13ae;

  public static int vac_image_icon = 0x7f0b13b5;

  public static int vac_sound_icon = 0x7f0b13bc;

  public static int view_chat_settings = 0x7f0b13fe;

  public static int viewer_alert_customization_accordion_container = 0x7f0b142a;

  public static int viewer_alert_customization_view = 0x7f0b142b;
}
