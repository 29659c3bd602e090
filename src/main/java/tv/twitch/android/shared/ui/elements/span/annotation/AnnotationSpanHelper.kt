/*
 * Builds styled Spannables from string and plurals resources whose text carries Android
 * `<annotation>` tags, such as `<annotation bold="name">%1$s</annotation>`. A public
 * `createAnnotatedSpannable` loads the resource text and hands it to `formatSpannedString`. That
 * method swaps `%N$s` placeholders for the caller's arguments, rebuilding the text so that an
 * annotation around a placeholder ends up around the inserted argument. `applyAnnotations` then
 * reads each annotation's key as an `AnnotationKeyAttribute` and its value as a key into the
 * caller's map, and sets bold, clickable, URL, colour or image spans over that range. The
 * companion object holds the key lookup table and the placeholder pattern; the only instance state
 * is the injected Context.
 */
package tv.twitch.android.shared.ui.elements.span.annotation

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import javax.inject.Inject
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.TwitchClickableSpan
import tv.twitch.android.shared.ui.elements.span.UrlDrawable
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * The Context is used only to load resource text and names and to load local drawables.
 */
class AnnotationSpanHelper @Inject constructor(private val context: Context) {

    /**
     * Appends to the builder everything from startIndex up to the placeholder, then the
     * replacement. Any annotation that encloses the placeholder is moved onto the replacement.
     * Example: "Hi %1$s now", annotation over 3..7, match 3..6, startIndex 0, replacement "Ana".
     * The annotation encloses the match, so it is copied onto "Ana" and the loop stops. "Hi " is
     * appended, then "Ana". The final call with offset 7 appends an empty section for that
     * annotation, then " now", giving "Hi Ana now" with the annotation over 3..6.
     */
    private fun SpannableStringBuilder.appendArgumentAndPriorByMatchResult(
        originalSpan: Spanned,
        startIndex: Int,
        sortedAnnotations: Array<out Annotation>,
        startMatchIndex: Int,
        endMatchIndex: Int,
        replacement: SpannableString? = null
    ) {
        // How far into originalSpan has already been appended; it only moves forward, to the end
        // of annotations it passes.
        var offset = startIndex
        // Set only when the current offset lies inside the annotation that also encloses the
        // placeholder; the text before the placeholder then also carries that annotation.
        var annotationToApply: Annotation? = null
        for (annotation in sortedAnnotations) {
            val annotationStart = originalSpan.getSpanStart(annotation)
            val annotationEnd = originalSpan.getSpanEnd(annotation)

            // the matched placeholder lies completely inside this annotation
            val matchesAnnotationBounds = !(startMatchIndex < annotationStart || endMatchIndex > annotationEnd)

            // Both ends are inclusive, so when offset equals annotationEnd the else branch appends
            // an empty section and leaves offset unchanged.
            val offsetWithinStartAndEndOfCurrentAnnotation = !(offset < annotationStart || offset > annotationEnd)
            if (offsetWithinStartAndEndOfCurrentAnnotation && matchesAnnotationBounds) {
                // found annotation we'll apply to replacement
                annotationToApply = annotation
            } else if (offsetWithinStartAndEndOfCurrentAnnotation) {
                // check if we need this section to retain annotations
                val section = SpannableString(originalSpan.subSequence(offset, annotationEnd))
                // Re-creates the annotation across the whole section, so the appended text keeps
                // its key and value in the builder.
                copyAnnotationAsSpan(section, annotation)
                append(section)
                offset = annotationEnd
            }

            // only apply replacement at the same annotation it was replacing
            if (replacement != null && matchesAnnotationBounds) {
                // The replacement gets this annotation's key and value over its full length. The
                // break stops the scan here, so annotations later in the sorted order are not
                // checked.
                copyAnnotationAsSpan(replacement, annotation)
                break
            }
        }

        // check for annotations between end of this span and start of the next materialized section
        val stringsBetweenArgument = SpannableString(originalSpan.subSequence(offset, startMatchIndex))
        // Text between offset and the placeholder also gets the enclosing annotation, if one was
        // found.
        annotationToApply?.let { copyAnnotationAsSpan(stringsBetweenArgument, it) }
        append(stringsBetweenArgument)
        // The trailing call from formatSpannedString passes no replacement, so only the remaining
        // text is appended.
        replacement?.let { append(replacement) }
    }

    /**
     * Turns each annotation left after formatting into real style spans. An annotation whose key
     * is not in supportedStyleArg, or whose value is missing from argMap, is logged and skipped,
     * leaving its text unstyled.
     */
    private fun applyAnnotations(
        text: SpannableString,
        argMap: Map<String, AnnotationSpanArgType>
    ): SpannableString {
        val annotations = text.getSpans(0, text.length, Annotation::class.java).toMutableList()
        if (annotations.size > 1) {
            // Sorting by start makes spans get set in reading order.
            annotations.sortBy { text.getSpanStart(it) }
        }
        for (annotation in annotations) {
            // The annotation key is the tag's attribute name, e.g. "bold" in `<annotation
            // bold="name">`.
            val annotationKeyAttribute = supportedStyleArg[annotation.key]
            if (annotationKeyAttribute == null) {
                Logger.e(LogTag.DEFAULT, "Failed to find annotation for annotation: $annotation")
                continue
            }

            // The annotation value, e.g. "name", picks the AnnotationSpanArgType the caller mapped
            // for it.
            argMap[annotation.value]?.let { argType ->
                val startSpan = text.getSpanStart(annotation)
                val endSpan = text.getSpanEnd(annotation)
                // Every branch yields a reference to a method with the same four parameters, so
                // one invoke call serves all seven keys.
                when (annotationKeyAttribute) {
                    AnnotationKeyAttribute.Bold -> ::applyBoldSpan
                    AnnotationKeyAttribute.BoldClickable -> ::applyClickableBoldSpan
                    AnnotationKeyAttribute.UnderlinedClickable -> ::applyClickableUnderlinedSpan
                    AnnotationKeyAttribute.URL -> ::applyURLSpan
                    AnnotationKeyAttribute.Image -> ::applyImageSpan
                    AnnotationKeyAttribute.ForegroundColor -> ::applyForegroundColorSpan
                    AnnotationKeyAttribute.ForegroundColorBold -> ::applyForegroundColorBoldSpan
                }.invoke(text, startSpan, endSpan, argType)
                // The let block returns a non-null Unit, so the elvis logging below runs only when
                // the map lookup gives null.
                return@let
            } ?: run { Logger.e(LogTag.DEFAULT, "Failed to find value in argMap for key: ${annotation.value}") }
        }

        return text
    }

    /**
     * Sets a bold StyleSpan only when the arg type's usesBoldStyle is true; otherwise nothing
     * changes.
     */
    private fun applyBoldSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        if (argType.usesBoldStyle) {
            spanned.setSpan(StyleSpan(Typeface.BOLD), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Applies only to a BoldClickable arg, adding bold (subject to usesBoldStyle), a click handler
     * and an optional colour. Any other arg type under this key is ignored.
     */
    private fun applyClickableBoldSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        if (argType is AnnotationSpanArgType.BoldClickable) {
            applyBoldSpan(spanned, startSpan, endSpan, argType)
            applyClickableSpan(spanned, startSpan, endSpan, argType.clickListener)
            argType.colorInt?.let { applyForegroundColorSpan(spanned, startSpan, endSpan, AnnotationSpanArgType.ForegroundColor(it)) }
        }
    }

    /**
     * Wraps the callback in a TwitchClickableSpan whose onClick ignores the view and runs the
     * block.
     */
    private fun applyClickableSpan(spanned: SpannableString, startSpan: Int, endSpan: Int, block: () -> Unit) {
        spanned.setSpan(
            object : TwitchClickableSpan() {
                override fun onClick(widget: View) = block()
            },
            startSpan,
            endSpan,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Uses a plain ClickableSpan, whose default draw state underlines the text. A colour is added
     * when colorInt is set; arg types other than UnderlinedClickable are ignored.
     */
    private fun applyClickableUnderlinedSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        if (argType is AnnotationSpanArgType.UnderlinedClickable) {
            spanned.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = argType.clickListener.invoke()
                },
                startSpan,
                endSpan,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            argType.colorInt?.let { applyForegroundColorSpan(spanned, startSpan, endSpan, AnnotationSpanArgType.ForegroundColor(it)) }
        }
    }

    /**
     * Colour is set only for the three arg types that carry colorInt; bold still depends on
     * usesBoldStyle.
     */
    private fun applyForegroundColorBoldSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        applyForegroundColorSpan(spanned, startSpan, endSpan, argType)
        applyBoldSpan(spanned, startSpan, endSpan, argType)
    }

    private fun applyForegroundColorSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        // Arg types without a colour give null, and no span is set.
        val colorInt = when (argType) {
            is AnnotationSpanArgType.BoldClickable -> argType.colorInt
            is AnnotationSpanArgType.ForegroundColor -> argType.colorInt
            is AnnotationSpanArgType.ForegroundColorBold -> argType.colorInt
            else -> null
        }
        colorInt?.let { spanned.setSpan(ForegroundColorSpan(it), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Builds a Drawable from the arg type and sets a CenteredImageSpan over the annotated range;
     * other arg types, or a null drawable from getDrawable, leave the text as is.
     */
    private fun applyImageSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        val drawable = when (argType) {
            is AnnotationSpanArgType.RemoteImage -> UrlDrawable(argType.url, argType.type)
            is AnnotationSpanArgType.LocalImage -> {
                context.getDrawable(argType.resId)?.apply {
                    // Local drawables are given square bounds, sizeDp converted to pixels on each
                    // side.
                    val size = Utility.dpToPixels(argType.type.sizeDp).toInt()
                    setBounds(0, 0, size, size)
                }
            }
            is AnnotationSpanArgType.LocalImageWithTint -> {
                // mutate() comes before setTint so the tint does not reach other users of the same
                // drawable resource's shared state.
                context.getDrawable(argType.resId)?.mutate()?.apply {
                    setTint(argType.tintColorInt)
                    val size = Utility.dpToPixels(argType.type.sizeDp).toInt()
                    setBounds(0, 0, size, size)
                }
            }
            else -> null
        }
        drawable?.let {
            spanned.setSpan(
                CenteredImageSpan(it),
                startSpan,
                endSpan,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun applyURLSpan(
        spanned: SpannableString,
        startSpan: Int,
        endSpan: Int,
        argType: AnnotationSpanArgType
    ) {
        // onClick is overridden, so a tap runs the caller's listener in place of URLSpan's default
        // link handling.
        if (argType is AnnotationSpanArgType.URLSpan) {
            spanned.setSpan(
                object : URLSpan("") {
                    override fun onClick(widget: View) = argType.clickListener.invoke()
                },
                startSpan,
                endSpan,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Drops the given annotation object from the text and sets a fresh Annotation with the same
     * key and value from 0 to text.length.
     */
    private fun copyAnnotationAsSpan(text: SpannableString, annotation: Annotation) {
        text.removeSpan(annotation)
        text.setSpan(
            Annotation(annotation.key, annotation.value),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * With no args, the text is only copied, and any placeholders stay literal. Otherwise the text
     * is rebuilt piece by piece around each placeholder match, followed by one final call for the
     * tail.
     */
    private fun formatSpannedString(spanned: Spanned, vararg formatArgs: String): SpannableString {
        return if (formatArgs.isNotEmpty()) {
            val builder = SpannableStringBuilder()
            val annotations = spanned.getSpans(
                0,
                spanned.length,
                Annotation::class.java
            ).toMutableList().apply {
                // appendArgumentAndPriorByMatchResult relies on the annotations being ordered by
                // start.
                if (size > 1) sortBy { spanned.getSpanStart(it) }
            }
            var trailingContentEndIndex = 0
            // The pattern takes a single digit, so only %1$s to %9$s are replaced; %10$s or %d
            // stay as they are.
            regex.findAll(spanned).forEach { matchResult ->
                val formatArg = matchResult.groups[1]?.value
                formatArg?.let {
                    // Placeholders are one-based: %1$s takes formatArgs[0]. A digit of 0 or above
                    // formatArgs.size makes this access throw.
                    val argIndex = formatArg.toInt() - 1
                    val replacement = SpannableString(formatArgs[argIndex])
                    builder.appendArgumentAndPriorByMatchResult(
                        originalSpan = spanned,
                        startIndex = trailingContentEndIndex,
                        sortedAnnotations = annotations.toTypedArray(),
                        startMatchIndex = matchResult.range.first,
                        endMatchIndex = matchResult.range.last,
                        replacement = replacement
                    )
                }
                // range.last is inclusive, so the next segment starts just after the "s" of the
                // placeholder.
                trailingContentEndIndex = matchResult.range.last + 1
            }
            // Appends the text after the last placeholder, passing the text length as the match so
            // all remaining text is copied.
            builder.appendArgumentAndPriorByMatchResult(
                originalSpan = spanned,
                startIndex = trailingContentEndIndex,
                sortedAnnotations = annotations.toTypedArray(),
                startMatchIndex = spanned.length,
                endMatchIndex = spanned.length
            )
            SpannableString.valueOf(builder)
        } else SpannableString(spanned)
    }

    /**
     * Applies TextAnnotations on a Spanned that matches up with the value of the annotation from a Resources-based string
     * to the AnnotationSpanArgType for that annotation value on the passed in Map
     */
    fun createAnnotatedSpannable(
        @StringRes resId: Int,
        annotationSpanArgTypeMap: Map<String, AnnotationSpanArgType>,
        vararg formatArgs: String
    ): Spannable {
        // getText keeps resource markup, so a string with `<annotation>` tags comes back as a
        // Spanned.
        val spanned = context.getText(resId)
        return if (spanned is Spanned) {
            applyAnnotations(
                text = formatSpannedString(spanned, *formatArgs),
                argMap = annotationSpanArgTypeMap
            )
        } else {
            // Text without spans cannot carry annotations; the failure is reported with the
            // resource name, and the text is returned unformatted and unstyled.
            CrashReporterUtil.throwDebugAndLogProd(
                R.string.annotation_span_helper_expected_spanned_for_x,
                LogArg.Safe(context.resources.getResourceName(resId))
            )
            SpannableString(spanned)
        }
    }

    /**
     * Applies TextAnnotations on a Spanned that matches up with the value of the annotation from a Resources-based quantity string
     * to the AnnotationSpanArgType for that annotation value on the passed in Map
     */
    fun createAnnotatedSpannable(
        @PluralsRes resId: Int,
        annotationSpanArgTypeMap: Map<String, AnnotationSpanArgType>,
        quantity: Int,
        vararg formatArgs: String
    ): Spannable {
        // Quantity only selects the plural form; it is not inserted into the text, so a count
        // placeholder needs its own string in formatArgs.
        val spanned = context.resources.getQuantityText(resId, quantity)
        return if (spanned is Spanned) {
            applyAnnotations(
                text = formatSpannedString(spanned, *formatArgs),
                argMap = annotationSpanArgTypeMap
            )
        } else {
            CrashReporterUtil.throwDebugAndLogProd(
                R.string.annotation_span_helper_expected_spanned_for_x,
                LogArg.Safe(context.resources.getResourceName(resId))
            )
            SpannableString(spanned)
        }
    }

    /**
     * Each key must match the attribute name used in the resource's annotation tags, for example
     * "foregroundColorBold".
     */
    enum class AnnotationKeyAttribute(
        val key: String
    ) {
        Bold("bold"),
        BoldClickable("boldClickable"),
        UnderlinedClickable("underlinedClickable"),
        URL("url"),
        Image("image"),
        ForegroundColor("foregroundColor"),
        ForegroundColorBold("foregroundColorBold")
    }

    companion object {
        /**
         * Maps each key string to its enum constant so applyAnnotations can find an annotation key
         * in one lookup.
         */
        private val supportedStyleArg: Map<String, AnnotationKeyAttribute> =
            AnnotationKeyAttribute.values().associateBy { it.key }
        /**
         * Group 1 captures the placeholder's digit; the escaped dollar sign is matched literally.
         */
        private val regex = "%(\\d)\\\$s".toRegex()
    }
}
