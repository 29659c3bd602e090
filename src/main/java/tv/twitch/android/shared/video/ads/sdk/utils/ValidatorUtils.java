/*
 * Argument checks that throw IllegalArgumentException, with a message naming the field, when a
 * value is missing, empty or out of bounds, and otherwise return without effect. The methods keep
 * no state and can be called in any order. notEmpty builds on notNull, so a null collection
 * reports the same missing-field message as any other null value.
 */
package tv.twitch.android.shared.video.ads.sdk.utils;

import java.util.Collection;
import java.util.Locale;

/**
 * Utility functions to validate values.
 */
public final class ValidatorUtils {
    /**
     * Blankness is whatever StringUtils.isBlank reports, and it gets the same missing-field
     * message as notNull, so callers cannot tell the two cases apart from the exception alone.
     */
    public static void notBlank(String field, String value) {
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException(String.format("Missing required field : %s.", field));
        }
    }

    public static void notNull(String field, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("Missing required field : %s.", field));
        }
    }

    public static void notEmpty(String field, Collection value) {
        // The null check runs first, so a null collection fails with the missing-field message
        // instead of a NullPointerException from size().
        notNull(field, value);
        if (value.size() == 0) {
            throw new IllegalArgumentException(String.format("%s must contain at least 1 element.", field));
        }
    }

    /**
     * Zero passes here, while positive below rejects it; for example, -1 throws "Invalid value for
     * x (-1). Value must be non-negative."
     */
    public static void notNegative(String field, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.format("Invalid value for %s (%d). Value must be non-negative.", field, value));
        }
    }

    public static void positive(String field, long value) {
        if (value <= 0) {
            throw new IllegalArgumentException(String.format("Invalid value for %s (%d). Value must be positive.", field, value));
        }
    }

    /**
     * Both bounds are inclusive: with min 1 and max 10, a value of 10 passes and 11 throws
     * "Invalid value for x (11). Valid Range is [1,10]." Locale.ENGLISH keeps the number
     * formatting independent of the device locale.
     */
    public static void withinRange(String field, int value, int min, int max) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Invalid value for %s (%d). Valid Range is [%d,%d].", field, value, min, max));
        }
    }
}
