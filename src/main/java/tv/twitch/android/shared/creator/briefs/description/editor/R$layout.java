/*
 * Integer resource identifier of the description editor dialog layout, which its binding inflates.
 */
package tv.twitch.android.shared.creator.briefs.description.editor;

public final class R$layout {
    public static int description_editor_dialog_layout = 2131624258;
}
