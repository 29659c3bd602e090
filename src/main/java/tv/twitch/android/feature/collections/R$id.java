/*
 * Holds the collections fragment ids as mutable static ints, assigned once by the static
 * initializer.
 */
package tv.twitch.android.feature.collections;

public final class R$id {
  public static int collection_items_list_fragment;

  public static int collection_list_for_channel_fragment;

  static {
    collection_items_list_fragment = 2131428512;
    collection_list_for_channel_fragment = 2131428514;
  }
}
