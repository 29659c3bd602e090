/*
 * Holds one static int identifier for the drops navigation graph resource.
 */
package tv.twitch.android.feature.drops;

public final class R$navigation {
  public static int drops_navigation=2131886087;
}
