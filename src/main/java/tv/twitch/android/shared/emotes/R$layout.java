/*
 * Holds integer layout resource ids for the emote picker, its items and headers, and the locked
 * emote upsell screen.
 */
package tv.twitch.android.shared.emotes;

public final class R$layout {
    public static int emote_picker = 2131624342;
    public static int emote_picker_emote_item = 2131624343;
    public static int emote_picker_section_header = 2131624344;
    public static int locked_emote_upsell_layout = 2131624585;
    public static int modified_emote_picker = 2131624636;
    public static int related_emotes_count_header = 2131624896;
}
