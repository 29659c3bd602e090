/*
 * Resource ID of the Compose host view that the interactive binding looks up.
 */
package tv.twitch.android.shared.stories.interactive;

public final class R$id {
    public static int compose_view = 2131428558;
}
