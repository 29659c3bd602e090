/*
 * Holds the layout resource ids for the creator analytics screens as mutable statics.
 */
package tv.twitch.android.feature.creator.analytics;

public final class R$layout {
  public static int creator_analytics_all_stream_summaries_button_layout;

  public static int creator_analytics_all_stream_summaries_list_item_layout;

  public static int creator_analytics_all_stream_summaries_list_layout;

  public static int creator_analytics_fragment;

  static {
    // Runs on the first use of the class, so reads from other code see these values and not the
    // default zero.
    creator_analytics_all_stream_summaries_button_layout = 2131624187;
    creator_analytics_all_stream_summaries_list_item_layout = 2131624188;
    creator_analytics_all_stream_summaries_list_layout = 2131624189;
    creator_analytics_fragment = 2131624190;
  }
}
