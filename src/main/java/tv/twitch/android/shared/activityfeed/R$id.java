/*
 * Maps each activity feed view name to its integer view ID, so that code can refer to a view by
 * field instead of by a literal number; all thirteen fields are assigned in the static block
 * below.
 */
package tv.twitch.android.shared.activityfeed;

public final class R$id {
    public static int action_and_description;
    public static int banner;
    public static int channel_avatar;
    public static int channel_name;
    public static int comment;
    public static int content_body_text;
    public static int content_view;
    public static int follow;
    public static int icon;
    public static int overflow_menu;
    public static int report;
    public static int timestamp;
    public static int username;

    static {
        // Assignments do not follow declaration order, and each field gets one value, so the order
        // of these lines makes no difference.
        R$id.banner = 2131427865;
        R$id.channel_avatar = 2131428296;
        R$id.channel_name = 2131428306;
        R$id.timestamp = 2131432138;
        R$id.overflow_menu = 2131430539;
        R$id.content_body_text = 2131428591;
        R$id.icon = 2131429711;
        R$id.action_and_description = 2131427509;
        R$id.username = 2131432337;
        R$id.comment = 2131428525;
        R$id.content_view = 2131428617;
        R$id.follow = 2131429344;
        R$id.report = 2131431239;
    }
}
