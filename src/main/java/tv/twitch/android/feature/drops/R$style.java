/*
 * Holds one static int identifier for the RuleItemStyle style resource.
 */
package tv.twitch.android.feature.drops;

public final class R$style {
  public static int RuleItemStyle=2132148705;
}
