/*
 * Holds the integer Android dimension resource id for the height of the emote party message
 * animation.
 */
package tv.twitch.android.shared.chat;

public final class R$dimen {
    public static int emote_party_message_animation_height = 2131165652;
}
