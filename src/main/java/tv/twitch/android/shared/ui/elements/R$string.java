/*
 * Holds integer resource identifiers for string resources, resolved at runtime into localized
 * text.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$string {
    public static int annotation_span_helper_expected_spanned_for_x = 2132082868;
    public static int transition_helper_animating = 2132087188;
    public static int transition_manager_internal_crash = 2132087206;
}
