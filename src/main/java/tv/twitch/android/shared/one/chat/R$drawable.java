/*
 * Integer resource ids for the chat module's drawables; code passes these to resource lookups
 * rather than using the numbers themselves.
 */
package tv.twitch.android.shared.one.chat;

public final class R$drawable {
    public static int one_chat_action_button_background = 2131232427;

    public static int one_chat_animated_background = 2131232428;

    public static int one_chat_background = 2131232429;

    public static int one_chat_show_chat_icon_background = 2131232432;

    public static int one_chat_user_notice_background = 2131232433;
}
