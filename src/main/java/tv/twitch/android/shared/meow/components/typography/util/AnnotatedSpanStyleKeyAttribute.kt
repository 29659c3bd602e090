package tv.twitch.android.shared.meow.components.typography.util

import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Maps the key used in resource string values to a assigned style in the (standard regular) text style map
 */
enum class AnnotatedSpanStyleKeyAttribute(val key: String) {
    /**
     * Reuses the helper's key so a string resource annotated for the view-based helper maps to the
     * same style here.
     */
    UnderlinedClickable(AnnotationSpanHelper.AnnotationKeyAttribute.UnderlinedClickable.key),
    /**
     * Each key must match the annotation key written in string resources exactly, including case.
     */
    TypographyBodySemiBoldSmall("typographyBodySemiboldSmall"),
    TypographyFootNote("typographyFootnote")
}
