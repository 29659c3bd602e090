package media.codec.capabilities;

public final class InertStub {
    // Intentionally does nothing.
    public static void placeholder() {

    }
}
