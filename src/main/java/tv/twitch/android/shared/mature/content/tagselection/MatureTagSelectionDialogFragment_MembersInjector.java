/*
 * Sets the presenter and annotationSpanHelper fields of a MatureTagSelectionDialogFragment by
 * plain assignment with no null check; the two methods are independent, so a caller must run both
 * to fill both fields.
 */
package tv.twitch.android.shared.mature.content.tagselection;

import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public final class MatureTagSelectionDialogFragment_MembersInjector {
    public static void injectPresenter(MatureTagSelectionDialogFragment fragment, MatureTagSelectionPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectAnnotationSpanHelper(MatureTagSelectionDialogFragment fragment, AnnotationSpanHelper annotationSpanHelper) {
        fragment.annotationSpanHelper = annotationSpanHelper;
    }
}
