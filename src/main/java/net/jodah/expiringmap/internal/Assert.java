package net.jodah.expiringmap.internal;

/**
 * Helper for runtime operations/argument assertion.
 */
public final class Assert {

    /**
     * Asserts that an {@code operation} is being performed in an valid state.
     *
     * @throws UnsupportedOperationException if {@code condition} is false:
     */
    public static void operation(boolean condition, String message) {
        // Signals a state error rather than an argument error.
        if (!condition)
            throw new UnsupportedOperationException(message);
    }

    /**
     * Asserts the {@code reference} is non-null.
     *
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T notNull(T reference, String message) {
        // The message gets the suffix " cannot be null".
        if (reference == null)
            throw new NullPointerException(message + " cannot be null");
        return reference;
    }
}
