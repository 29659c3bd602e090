/*
 * Holds a single integer view identifier, for the avatar stories halo.
 */
package tv.twitch.android.core.ui.kit;

public final class R$id {
    public static int avatar_stories_halo = 2131427808;
}
