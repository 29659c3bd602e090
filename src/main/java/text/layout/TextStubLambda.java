/*
 * Declares an empty final class that has no fields or methods.
 */
package text.layout;

public final class TextStubLambda {
}
