/*
 * Holds four view ids for the creator analytics screens as mutable statics, which the static
 * initializer sets.
 */
package tv.twitch.android.feature.creator.analytics;

public final class R$id {
  public static int all_stream_summaries_button;

  public static int broadcast_date;

  public static int list_container;

  public static int time_interval;

  static {
    all_stream_summaries_button = 2131427657;
    broadcast_date = 2131428015;
    list_container = 2131429926;
    time_interval = 2131432134;
  }
}
