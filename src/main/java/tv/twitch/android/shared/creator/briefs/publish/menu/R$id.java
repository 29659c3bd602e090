/*
 * Holds five public, non-final static int fields named after views; being non-final, each can be
 * reassigned at run time.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu;

public final class R$id {
    public static int public_publish_button = 2131431077;
    public static int public_publish_button_card = 2131431078;
    public static int save_button_compose_view = 2131431389;
    public static int subscribers_publish_button = 2131431939;
    public static int subscribers_publish_button_card = 2131431940;
}
