/*
 * Declares an empty final class that has no fields or methods.
 */
package media.renderer.stubs;

public final class MediaRendererStub {
}
