/*
 * View ids for a vertical item's thumbnail and title.
 */
package tv.twitch.android.shared.verticals;

public final class R$id {
  public static int vertical_thumbnail = 2131432410;
  
  public static int vertical_title = 2131432411;
}
