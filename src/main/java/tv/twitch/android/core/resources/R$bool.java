/*
 * Holds one boolean resource ID, read at run time with Resources.getBoolean.
 */
package tv.twitch.android.core.resources;

public final class R$bool {
  public static int isTablet = 2131034121;
}
