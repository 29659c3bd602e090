/*
 * View ids inside an upcoming stream item: profile icon and title, the reminder button with its
 * icon and text, and the schedule bar, category, time and segment title.
 */
package tv.twitch.android.shared.upcoming.streams;

public final class R$id {
  public static int profile_icon = 2131431018;
  
  public static int profile_title = 2131431031;
  
  public static int reminder_button = 2131431227;
  
  public static int reminder_icon = 2131431230;
  
  public static int reminder_text = 2131431231;
  
  public static int schedule_bar = 2131431397;
  
  public static int schedule_category = 2131431399;
  
  public static int schedule_time = 2131431416;
  
  public static int segment_title = 2131431503;
}
