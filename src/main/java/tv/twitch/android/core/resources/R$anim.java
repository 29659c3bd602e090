/*
 * Maps animation resource names to the integer IDs the build assigns them, for calls such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition that take an ID. The fields
 * are static but not final, so callers read them at run time and no value is inlined into their
 * code.
 */
package tv.twitch.android.core.resources;

public final class R$anim {
  public static int default_exit_anim = 2130771995;
  public static int fade_in_slow = 2130772004;
  public static int fade_out_fast = 2130772005;
  public static int grow_fade_enter = 2130772008;
  public static int overshoot_slide_up_long = 2130772030;
  public static int shrink_fade_exit = 2130772031;
  public static int slide_in_from_left_400ms_ease_in_out = 2130772034;
  public static int slide_in_from_left_slow = 2130772035;
  public static int slide_in_from_right = 2130772036;
  public static int slide_in_from_right_400ms_ease_in_out = 2130772037;
  public static int slide_out_to_left_slow = 2130772038;
  public static int slide_out_to_right = 2130772039;
  public static int slide_up_300ms_ease_in_out = 2130772041;
  public static int slide_up_400ms_ease_in_out = 2130772042;
}
