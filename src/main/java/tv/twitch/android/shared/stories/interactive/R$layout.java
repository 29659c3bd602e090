/*
 * Layout resource ID inflated by the interactive Compose view binding.
 */
package tv.twitch.android.shared.stories.interactive;

public final class R$layout {
    public static int interactive_compose_view = 2131624546;
}
