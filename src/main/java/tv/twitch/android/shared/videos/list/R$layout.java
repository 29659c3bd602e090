/*
 * Holds two layout identifiers as static ints, set once in the static initializer.
 */
package tv.twitch.android.shared.videos.list;

public final class R$layout {
  public static int video_options_menu;
  
  public static int video_section_header;
  
  static {
    video_options_menu = 2131625183;
    video_section_header = 2131625185;
  }
}
