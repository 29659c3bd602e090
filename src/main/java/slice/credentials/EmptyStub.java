package slice.credentials;

public final class EmptyStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
