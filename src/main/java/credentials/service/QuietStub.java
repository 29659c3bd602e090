package credentials.service;

public final class QuietStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
