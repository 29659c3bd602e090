package tv.twitch.android.shared.clips.list;

/**
 * Integer layout identifiers for this package, one per layout. Like the view ids, they are static
 * but not final.
 */
public final class R$layout {
    public static int clip_item_auto_play = 2131624137;
    public static int clips_criteria = 2131624140;
    public static int clips_criteria_model_item = 2131624141;
    public static int loading_accessory_item = 2131624582;
}
