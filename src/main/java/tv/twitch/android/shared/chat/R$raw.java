/*
 * Holds integer Android raw resource ids for three chat message animations: cosmic abyss, emote
 * party and rainbow eclipse.
 */
package tv.twitch.android.shared.chat;

public final class R$raw {
    public static int cosmic_abyss_message_animation = 2132017202;
    public static int emote_party_message_animation = 2132017203;
    public static int rainbow_eclipse_message_animation = 2132017244;
}
