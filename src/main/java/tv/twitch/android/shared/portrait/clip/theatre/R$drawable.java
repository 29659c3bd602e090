/*
 * Holds a drawable resource id as a public static field that is not final.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

public final class R$drawable {
    public static int avatar_preview = 2131230926;
}
