/*
 * Holds integer Android color resource ids for pinned cheer backgrounds, grouped by level from 1
 * to 8 and then by step within each level. The number of steps differs by level: levels 1 to 3
 * have two, levels 4 and 5 have three, level 6 has four, level 7 has six and level 8 has five.
 * Code that picks a color by level and step must stay inside these ranges. For example, level 7
 * step 6 exists but level 8 step 6 does not.
 */
package tv.twitch.android.shared.chat;

public final class R$color {
    public static int pinned_cheer_background_lvl_1_step_1 = 2131100933;
    public static int pinned_cheer_background_lvl_1_step_2 = 2131100934;
    public static int pinned_cheer_background_lvl_2_step_1 = 2131100935;
    public static int pinned_cheer_background_lvl_2_step_2 = 2131100936;
    public static int pinned_cheer_background_lvl_3_step_1 = 2131100937;
    public static int pinned_cheer_background_lvl_3_step_2 = 2131100938;
    /**
     * Level 4 is the first level with a third step.
     */
    public static int pinned_cheer_background_lvl_4_step_1 = 2131100939;
    public static int pinned_cheer_background_lvl_4_step_2 = 2131100940;
    public static int pinned_cheer_background_lvl_4_step_3 = 2131100941;
    public static int pinned_cheer_background_lvl_5_step_1 = 2131100942;
    public static int pinned_cheer_background_lvl_5_step_2 = 2131100943;
    public static int pinned_cheer_background_lvl_5_step_3 = 2131100944;
    public static int pinned_cheer_background_lvl_6_step_1 = 2131100945;
    public static int pinned_cheer_background_lvl_6_step_2 = 2131100946;
    public static int pinned_cheer_background_lvl_6_step_3 = 2131100947;
    public static int pinned_cheer_background_lvl_6_step_4 = 2131100948;
    /**
     * Level 7 has six steps, more than any other level here.
     */
    public static int pinned_cheer_background_lvl_7_step_1 = 2131100949;
    public static int pinned_cheer_background_lvl_7_step_2 = 2131100950;
    public static int pinned_cheer_background_lvl_7_step_3 = 2131100951;
    public static int pinned_cheer_background_lvl_7_step_4 = 2131100952;
    public static int pinned_cheer_background_lvl_7_step_5 = 2131100953;
    public static int pinned_cheer_background_lvl_7_step_6 = 2131100954;
    /**
     * Level 8 is the highest level and has five steps, one fewer than level 7.
     */
    public static int pinned_cheer_background_lvl_8_step_1 = 2131100955;
    public static int pinned_cheer_background_lvl_8_step_2 = 2131100956;
    public static int pinned_cheer_background_lvl_8_step_3 = 2131100957;
    public static int pinned_cheer_background_lvl_8_step_4 = 2131100958;
    public static int pinned_cheer_background_lvl_8_step_5 = 2131100959;
}
