/*
 * Maps drawable names to int values through public static, non-final fields of a final class with
 * no methods. As in the color table, the values rise strictly in the text order of the names, so
 * all are distinct. Since no field is final, any code may reassign one at runtime.
 */
package tv.twitch.android.core.ui.kit.resources;

public final class R$drawable {
    /**
     * None of these fields is a compile-time constant, so none can serve as a switch case label or
     * annotation argument.
     */
    public static int account = 2131230878;
    public static int add_reaction = 2131230885;
    public static int align_bottom = 2131230893;
    public static int arrow_back_android = 2131230900;
    public static int ban = 2131230940;
    public static int bits = 2131230982;
    public static int browse = 2131230993;
    public static int cake = 2131231017;
    /**
     * channel_points (2131231091) and channel_points_chest (2131231092) are adjacent here because
     * the longer name extends the shorter one and no other name falls between them.
     */
    public static int channel_points = 2131231091;
    public static int channel_points_chest = 2131231092;
    public static int check = 2131231106;
    public static int close = 2131231140;
    public static int compose = 2131231173;
    public static int crowd_control = 2131231209;
    public static int crystal_ball = 2131231211;
    public static int dashboard = 2131231215;
    public static int edit = 2131231250;
    public static int email_unread = 2131231254;
    public static int emote_add = 2131231256;
    public static int emotes = 2131231261;
    public static int error_filled = 2131231266;
    public static int fill = 2131231290;
    public static int filter = 2131231292;
    public static int fit = 2131231293;
    public static int flame = 2131231542;
    /**
     * follow and follow_active hold 2131231549 and 2131231550 as two separate fields. subscribe
     * and subscribe_active follow the same pattern at 2131232815 and 2131232816.
     */
    public static int follow = 2131231549;
    public static int follow_active = 2131231550;
    public static int format_round_robin = 2131231560;
    public static int ghost = 2131231566;
    public static int gift = 2131231567;
    public static int glyph_down = 2131231583;
    public static int glyph_open = 2131231585;
    public static int glyph_up = 2131231587;
    public static int home = 2131231618;
    public static int info_filled = 2131232211;
    public static int like_active = 2131232242;
    public static int linked = 2131232246;
    public static int media_image = 2131232294;
    public static int mention = 2131232298;
    public static int more_vertical = 2131232313;
    public static int pause = 2131232482;
    public static int phone = 2131232485;
    public static int play = 2131232498;
    public static int plus = 2131232510;
    public static int poll = 2131232512;
    public static int question = 2131232597;
    public static int recommended = 2131232616;
    public static int report = 2131232621;
    public static int search = 2131232686;
    public static int share_android = 2131232705;
    public static int small_caret_right = 2131232723;
    public static int small_verified = 2131232741;
    public static int sound_off = 2131232750;
    public static int stream_elements = 2131232807;
    public static int streaming = 2131232813;
    public static int streamlabs = 2131232814;
    public static int subscribe = 2131232815;
    public static int subscribe_active = 2131232816;
    public static int success_filled = 2131232821;
    /**
     * These follow text order, not visual order: text_align_center (2131232856) precedes
     * text_align_left (2131232858) and text_align_right (2131232859). So the three values can't be
     * read as left-to-right positions.
     */
    public static int text_align_center = 2131232856;
    public static int text_align_left = 2131232858;
    public static int text_align_right = 2131232859;
    public static int throne = 2131232864;
    public static int timer = 2131232868;
    public static int trophy = 2131232881;
    public static int user = 2131232921;
    public static int user_guest_star = 2131232927;
    public static int videos = 2131232943;
    public static int visibility = 2131232950;
    public static int volume_max = 2131232957;
    public static int volume_mute = 2131232959;
    public static int warning_filled = 2131232960;
}
