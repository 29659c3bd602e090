/*
 * Holds a layout resource id as a public static field that is not final.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

public final class R$layout {
    public static int portrait_clip_theatre_container = 2131624791;
}
