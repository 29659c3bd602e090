package slice.credentials;

public final class IdleStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
