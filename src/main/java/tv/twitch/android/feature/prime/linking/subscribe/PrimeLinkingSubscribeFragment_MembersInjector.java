/*
 * Sets the subscribe fragment's two injected dependencies, the annotation span helper and the
 * presenter, each by a plain field assignment.
 */
package tv.twitch.android.feature.prime.linking.subscribe;

import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper;

public final class PrimeLinkingSubscribeFragment_MembersInjector {
    /**
     * Does not depend on injectPresenter, so the two can run in either order; each call overwrites
     * whatever its field held.
     */
    public static void injectAnnotationSpanHelper(PrimeLinkingSubscribeFragment instance, AnnotationSpanHelper annotationSpanHelper) {
        instance.annotationSpanHelper = annotationSpanHelper;
    }

    public static void injectPresenter(PrimeLinkingSubscribeFragment instance, PrimeLinkingSubscribePresenter primeLinkingSubscribePresenter) {
        instance.presenter = primeLinkingSubscribePresenter;
    }
}
