/*
 * Holds integer view and item IDs for this module; the bindings below look up empty_layout,
 * recycler_view, image and title by these values.
 */
package tv.twitch.android.shared.creator.clips.list;

public final class R$id {
    public static int empty_layout = 2131429123;
    public static int image = 2131429731;
    public static int least_popular = 2131429895;
    public static int most_popular = 2131430181;
    public static int most_recent = 2131430182;
    public static int oldest = 2131430419;
    public static int recycler_view = 2131431202;
    public static int title = 2131432140;
    public static int trending = 2131432234;
}
