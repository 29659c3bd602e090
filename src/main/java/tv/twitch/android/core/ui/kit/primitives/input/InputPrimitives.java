/*
 * Declares an empty final class; no fields, methods or constructors are written.
 */
package tv.twitch.android.core.ui.kit.primitives.input;

public final class InputPrimitives {
}
