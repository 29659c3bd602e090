package tv.twitch.android.shared.meow.components.typography.util

/**
 * Marks span styles whose annotated ranges also receive a string annotation, so that click events
 * on those ranges can be resolved to a handler.
 */
interface ClickableAnnotatedSpanType {
}
