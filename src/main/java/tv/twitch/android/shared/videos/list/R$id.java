/*
 * Holds view identifiers as static ints, each assigned once in the static initializer when the
 * class is first loaded.
 */
package tv.twitch.android.shared.videos.list;

public final class R$id {
  public static int delete_video_action;
  
  public static int root;
  
  public static int video_section_header_text;
  
  public static int view_all_button;
  
  static {
    delete_video_action = 2131428842;
    root = 2131431353;
    video_section_header_text = 2131432436;
    view_all_button = 2131432443;
  }
}
