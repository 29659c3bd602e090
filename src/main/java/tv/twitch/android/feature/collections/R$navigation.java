/*
 * Holds the collections navigation graph resource id, which the static initializer assigns.
 */
package tv.twitch.android.feature.collections;

public final class R$navigation {
  public static int collections_navigation;

  static {
    collections_navigation = 2131886081;
  }
}
