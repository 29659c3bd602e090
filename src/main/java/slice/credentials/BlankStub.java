package slice.credentials;

public final class BlankStub {
    // Intentionally does nothing.
    public static void placeholder() {
    }
}
