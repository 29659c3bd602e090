/*
 * Declares an empty final class; nothing here can be called or configured.
 */
package app.stubs;

public final class AppStubEpsilon {
}
