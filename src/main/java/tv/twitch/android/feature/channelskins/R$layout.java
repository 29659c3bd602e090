/*
 * Holds the integer resource id of the channel skins view layout.
 */
package tv.twitch.android.feature.channelskins;

public final class R$layout {
  public static int channelskins_view = 2131624099;
}
