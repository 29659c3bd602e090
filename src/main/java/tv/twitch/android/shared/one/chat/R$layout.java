/*
 * Integer resource ids of three chat module layouts, passed to an inflater to build them.
 */
package tv.twitch.android.shared.one.chat;

public final class R$layout {
    public static int one_chat_highlight_pill = 2131624727;

    public static int one_chat_layout = 2131624728;

    public static int one_chat_settings = 2131624731;
}
