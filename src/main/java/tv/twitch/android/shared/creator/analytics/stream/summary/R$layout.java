/*
 * Lists integer identifiers for this package's layout resources, one static int per layout name,
 * sorted by name with values rising in the same order.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary;

/**
 * As in the id table, the fields are not final, so they cannot serve as switch case labels.
 */
public final class R$layout {
    public static int creator_analytics_stream_summary_date_switcher = 2131624191;
    public static int creator_analytics_stream_summary_fragment = 2131624192;
    public static int stream_summary_definition_item = 2131625033;
    public static int stream_summary_definitions_item = 2131625035;
    public static int stream_summary_definitions_list = 2131625036;
    public static int stream_summary_graph_item = 2131625037;
    public static int stream_summary_graph_marker = 2131625038;
    public static int stream_summary_item = 2131625040;
    public static int stream_summary_notification_performance = 2131625042;
    public static int stream_summary_referral_item = 2131625043;
    public static int stream_summary_referral_row = 2131625044;
    public static int stream_summary_row = 2131625045;
}
