package tv.twitch.android.shared.meow.components.typography.util

import android.text.Annotation
import android.text.SpannedString
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Invokes the click handlers assigned to the string annotations found at the clicked offset
 */
@Stable
fun AnnotatedString.annotationClickHandler(onClickHandlers: Map<String, () -> Unit>): (Int) -> Unit {
    // Only string annotations covering the clicked offset are considered, and keys without a
    // handler are ignored. Overlapping annotations all fire.
    return { offset ->
        this@annotationClickHandler
            .getStringAnnotations(offset, offset)
            .forEach { annotation ->
                onClickHandlers[annotation.item]?.invoke()
            }
    }
}

/**
 * Allows the mapping of a given annotation key to a span style
 */
private val defaultAnnotatedSpanStyleTypes: Map<String, AnnotatedSpanStyle> = mapOf(
    AnnotatedSpanStyleKeyAttribute.UnderlinedClickable.key to UnderlinedClickable(),
    AnnotatedSpanStyleKeyAttribute.TypographyBodySemiBoldSmall.key to FontPropertiesAnnotatedSpanType.SemiBoldSmall,
    AnnotatedSpanStyleKeyAttribute.TypographyFootNote.key to FontPropertiesAnnotatedSpanType.FootNote
)

/**
 * Creates an AnnotatedString for compose styling by taking in a resource string and mapping regions in that
 * string (denoted by span-mappings in res->strings) to annotation types and then to styles
 */
@Composable
fun createAnnotatedString(@StringRes resId: Int, spanStyleTypes: Map<AnnotatedSpanStyleKeyAttribute, AnnotatedSpanStyle>? = null): AnnotatedString {
    // getText keeps the resource's annotation spans, which a plain string lookup would drop.
    val annotatedString = LocalContext.current.getText(resId)
    return createAnnotatedString(annotatedString, spanStyleTypes)
}

@Composable
private fun getPluralAnnotatedString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: String): CharSequence {
    // Inspection mode (previews) falls back to the plain plural resource
    return if (LocalInspectionMode.current) {
        // In inspection mode the result is a plain String, so it takes the unstyled branch below.
        pluralStringResource(resId, quantity, *formatArgs)
    } else {
        // The helper is given an empty map, so only the resource's own annotation spans come
        // through.
        val annotationSpanHelper = AnnotationSpanHelper(LocalContext.current)
        SpannedString.valueOf(
            annotationSpanHelper.createAnnotatedSpannable(resId, emptyMap(), quantity, *formatArgs)
        )
    }
}

/**
 * Creates an AnnotatedString for compose styling by taking in a resource plural string and mapping regions in that
 * string (denoted by span-mappings in res->strings) to annotation types and then to styles
 */
@Composable
fun createAnnotatedString(@PluralsRes resId: Int, quantity: Int, spanStyleTypes: Map<AnnotatedSpanStyleKeyAttribute, AnnotatedSpanStyle>? = null, vararg formatArgs: String): AnnotatedString {
    // Format arguments are strings only.
    val annotatedString = getPluralAnnotatedString(resId, quantity, *formatArgs)
    return createAnnotatedString(annotatedString, spanStyleTypes)
}

@Composable
private fun createAnnotatedString(annotatedString: CharSequence, spanStyleTypes: Map<AnnotatedSpanStyleKeyAttribute, AnnotatedSpanStyle>? = null): AnnotatedString {
    // Custom entries override the defaults for the same key because the right-hand map wins in the
    // plus operation.
    val combinedSpanStyleTypes = if (spanStyleTypes == null) {
        defaultAnnotatedSpanStyleTypes
    } else {
        // Lookups below use the annotation's string key, so the custom styles are keyed the same way
        defaultAnnotatedSpanStyleTypes + spanStyleTypes.mapKeys { it.key.key }
    }

    // Only a SpannedString carries annotations. Any other CharSequence becomes plain text with no
    // styles.
    return if (annotatedString is SpannedString) {
        buildAnnotatedString {
            append(annotatedString)

            // The resource text is appended first so that the annotation offsets below line up
            // with the built string.
            val textAnnotations = annotatedString.getSpans(0, annotatedString.length, Annotation::class.java)
            for (textAnnotation: Annotation in textAnnotations) {
                val annotationSpanStart = annotatedString.getSpanStart(textAnnotation)
                val annotationSpanEnd = annotatedString.getSpanEnd(textAnnotation)

                val annotationKey = textAnnotation.key
                // Annotations whose key has no mapped style are skipped entirely, with no style
                // and no click annotation.
                val spanStyleProvider = combinedSpanStyleTypes[annotationKey]

                spanStyleProvider?.let {
                    addStyle(
                        style = spanStyleProvider.toSpanStyle(),
                        start = annotationSpanStart,
                        end = annotationSpanEnd
                    )

                    // Only clickable types get a string annotation. It uses the key as its tag and
                    // the resource's annotation value as its item, and that item is what
                    // annotationClickHandler looks up.
                    if(it is ClickableAnnotatedSpanType) {
                        addStringAnnotation(
                            tag = annotationKey,
                            annotation = textAnnotation.value,
                            start = annotationSpanStart,
                            end = annotationSpanEnd
                        )
                    }
                }
            }
        }
    } else AnnotatedString(annotatedString.toString())
}
