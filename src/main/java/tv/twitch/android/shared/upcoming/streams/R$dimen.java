/*
 * One dimension id, the minimum width of an upcoming stream item.
 */
package tv.twitch.android.shared.upcoming.streams;

public final class R$dimen {
  public static int upcoming_stream_min_width = 2131166882;
}
