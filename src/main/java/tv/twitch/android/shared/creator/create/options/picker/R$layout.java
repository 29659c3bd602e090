/*
 * Integer layout id for the create-options picker layout.
 */
package tv.twitch.android.shared.creator.create.options.picker;

public final class R$layout {
    public static int creator_create_options_picker_layout = 2131624214;
}
