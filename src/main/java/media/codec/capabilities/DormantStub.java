package media.codec.capabilities;

public final class DormantStub {
    // Intentionally does nothing.
    public static void placeholder() {

    }
}
