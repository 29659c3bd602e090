/*
 * Maps six view names in the channel skins layout to integer resource ids, held as mutable static
 * fields.
 */
package tv.twitch.android.feature.channelskins;

public final class R$id {
  public static int brand_avatar = 2131427998;

  public static int creator_avatar = 2131428698;

  public static int cta_arrow = 2131428748;

  public static int cta_message_container = 2131428753;

  public static int cta_message_text = 2131428754;

  public static int ximg = 2131432645;
}
