/*
 * Holds three string identifiers as static ints, each assigned once in the static initializer when
 * the class is first loaded.
 */
package tv.twitch.android.shared.videos.list;

public final class R$string {
  public static int channel_info_must_not_be_null;
  
  public static int game_name_must_not_be_null;
  
  public static int showing_collections_for_a_particular_game_is_not_currently_supported;
  
  static {
    channel_info_must_not_be_null = 2132083211;
    game_name_must_not_be_null = 2132084631;
    showing_collections_for_a_particular_game_is_not_currently_supported = 2132086564;
  }
}
