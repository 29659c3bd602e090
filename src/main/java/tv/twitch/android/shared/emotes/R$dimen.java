/*
 * Holds integer resource ids for the emote module's dimension resources, which are resolved to
 * sizes at runtime.
 */
package tv.twitch.android.shared.emotes;

public final class R$dimen {
    public static int emote_descriptor_icon_size = 2131165646;
    public static int emote_picker_emote_padding = 2131165657;
    public static int emote_picker_emote_size = 2131165658;
    public static int emote_picker_long_click_icon_size = 2131165659;
}
