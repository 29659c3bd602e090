/*
 * Layout id for the upcoming stream recycler item.
 */
package tv.twitch.android.shared.upcoming.streams;

public final class R$layout {
  public static int upcoming_stream_recycler_item = 2131625157;
}
