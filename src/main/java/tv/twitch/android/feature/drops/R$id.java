/*
 * Static int fields holding view identifiers for the drops feature's layouts. The fields are
 * static but not final, so they are read at run time rather than copied into callers as constants,
 * and they cannot serve as switch case labels.
 */
package tv.twitch.android.feature.drops;

public final class R$id {
  /**
   * Since none of these fields are final, any code may reassign one, which would change what every
   * later read of it returns.
   */
  public static int blocked_explainer_text=2131427936;

  public static int campaign_content=2131428136;

  public static int campaign_details_button=2131428137;

  public static int campaign_end_time=2131428140;

  public static int campaign_name=2131428144;

  public static int campaign_start_time=2131428146;

  public static int campaign_title=2131428148;

  public static int claim_drop_button=2131428454;

  public static int claim_drop_container=2131428455;

  public static int connect_account_button=2131428575;

  public static int connect_account_text=2131428576;

  public static int connection_required=2131428580;

  public static int count=2131428674;

  public static int date_awarded=2131428789;

  public static int details_link=2131428865;

  public static int drop_details_fragment=2131428950;

  public static int drop_name=2131428951;

  /**
   * Progress IDs come in two sets, drop_progress_ and sub_drop_progress_, each with its own bar,
   * label and caption; mixing the prefixes picks a different view.
   */
  public static int drop_progress_bar=2131428952;

  public static int drop_progress_label=2131428953;

  public static int drops_campaign_fragment=2131428962;

  public static int drops_collapsing_toolbar=2131428963;

  public static int drops_page_appbar=2131428967;

  public static int drops_page_container=2131428968;

  public static int drops_page_toolbar=2131428970;

  public static int drops_pager_fragment=2131428971;

  public static int drops_unavailable=2131428974;

  public static int end_text=2131429164;

  public static int error_container=2131429175;

  public static int game_campaigns_fragment=2131429453;

  public static int game_info=2131429457;

  public static int game_name=2131429459;

  public static int game_publisher=2131429460;

  public static int game_thumbnail=2131429467;

  public static int icon=2131429711;

  public static int inventory_view_pager=2131429810;

  public static int inventory_view_pager_toolbar=2131429813;

  public static int last_awarded=2131429869;

  public static int loading_indicator=2131429947;

  public static int lock_icon=2131429952;

  public static int progress_caption=2131431059;

  public static int quantity_label=2131431104;

  public static int quantity_number=2131431105;

  public static int reward_icon=2131431325;

  public static int reward_name=2131431328;

  public static int reward_quantity=2131431330;

  /**
   * The section_ IDs are separate fields from similarly named ones such as connect_account_button,
   * each with its own value.
   */
  public static int section_connect_button=2131431476;

  public static int section_earn_instructions=2131431478;

  public static int section_redeem_instructions=2131431481;

  public static int section_rewards=2131431482;

  public static int see_channels_button=2131431488;

  public static int start_text=2131431731;

  public static int sub_drop_progress_bar=2131431873;

  public static int sub_drop_progress_caption=2131431874;

  public static int sub_drop_progress_label=2131431875;
}
