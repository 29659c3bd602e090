package credentials.service;

public final class SilentStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
