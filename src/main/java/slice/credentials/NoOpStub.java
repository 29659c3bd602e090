package slice.credentials;

public final class NoOpStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
