package tv.twitch.android.util

import android.view.View
import tv.twitch.android.core.buildconfig.BuildConfigUtil

object NullableUtils {

    @JvmStatic
    inline fun checkInDebugOnly(condition: Boolean, lazyMessage: () -> Any) {
        // The message lambda runs only when the check fails in a debug build; release builds never
        // throw here.
        if (!condition && BuildConfigUtil.isDebugConfigEnabled()) {
            val message = lazyMessage()
            throw IllegalStateException(message.toString())
        }
    }

    @JvmStatic
    fun assertNotNull(value: Any?) {
        if (value == null) {
            // Unlike checkInDebugOnly, this throws in every build type.
            throw IllegalStateException("Assertion failed, expected non null object")
        }
    }

    /**
     * Returns null both when the condition is false and when the block itself returns null, so
     * callers cannot tell the two apart.
     */
    inline fun <T> ifOrNull(condition: Boolean, executionBlock: () -> T): T? {
        return if (condition) executionBlock() else null
    }

    /**
     * The value when it is not null, otherwise what the block returns.
     */
    inline fun <T : Any> ifNull(value: T?, block: () -> T): T = value ?: block()

    /**
     * A function for wrapping a value that may or may not be null. Will only execute the execution
     * block is value is not null.
     *
     * Replaces code that looks like this
     * foo?.let { bar(it) }
     *
     * With code that looks like this
     * ifNotNull(foo) { bar(it) }
     */
    @JvmStatic
    inline fun <T1 : Any, R> ifNotNull(value: T1?, block: (T1) -> R): R? {
        return if (value != null) block(value) else null
    }

    /**
     * A function for wrapping a value that may or may not be null and a second value that may or may
     * not be null. Will only execute the execution block if both values are not null.
     *
     * Replaces code that looks like this
     * if (foo != null && bar != null) baz(foo, bar)
     *
     * With code that looks like this
     * ifNotNull(foo, bar) { fooVal, barVal -> baz(fooVal, barVal) }
     */
    @JvmStatic
    inline fun <T1 : Any, T2 : Any, R> ifNotNull(value1: T1?, value2: T2?, block: (T1, T2) -> R): R? {
        return if (value1 != null && value2 != null) block(value1, value2) else null
    }

    /**
     * A function for wrapping 3 values that may or may not be null. Will only execute the execution
     * block if all values are not null.
     *
     * Replaces code that looks like this
     * if (foo != null && bar != null && baz != null) qux(foo, bar, baz)
     *
     * With code that looks like this
     * ifNotNull(foo, bar, baz) { fooVal, barVal, bazVal -> qux(fooVal, barVal, bazVal) }
     */
    @JvmStatic
    inline fun <T1 : Any, T2 : Any, T3 : Any, R> ifNotNull(value1: T1?, value2: T2?, value3: T3?, block: (T1, T2, T3) -> R): R? {
        return if (value1 != null && value2 != null && value3 != null) block(value1, value2, value3) else null
    }

    /**
     * A function for wrapping 4 values that may or may not be null. Will only execute the execution
     * block if all values are not null.
     *
     * Replaces code that looks like this
     * if (foo != null && bar != null && baz != null && qux != null) blix(foo, bar, baz, qux)
     *
     * With code that looks like this
     * ifNotNull(foo, bar, baz, qux) { fooVal, barVal, bazVal, quxVal -> blix(fooVal, barVal, bazVal, quxVal) }
     */
    @JvmStatic
    inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> ifNotNull(
        value1: T1?,
        value2: T2?,
        value3: T3?,
        value4: T4?,
        block: (T1, T2, T3, T4) -> R
    ): R? {
        return if (value1 != null && value2 != null && value3 != null && value4 != null) {
            block(value1, value2, value3, value4)
        } else {
            null
        }
    }

    /**
     * A function for wrapping 5 values that may or may not be null. Will only execute the execution
     * block if all values are not null.
     *
     * Replaces code that looks like this
     * if (foo != null && bar != null && baz != null && qux != null && blix != null) quyzz(foo, bar, baz, qux, blix)
     *
     * With code that looks like this
     * ifNotNull(foo, bar, baz, qux, blix) { fooVal, barVal, bazVal, quxVal, blixVal -> quyzz(fooVal, barVal, bazVal, quxVal, blixVal) }
     */
    @JvmStatic
    inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> ifNotNull(
        value1: T1?,
        value2: T2?,
        value3: T3?,
        value4: T4?,
        value5: T5?,
        block: (T1, T2, T3, T4, T5) -> R
    ): R? {
        return if (value1 != null && value2 != null && value3 != null && value4 != null && value5 != null) {
            block(value1, value2, value3, value4, value5)
        } else {
            null
        }
    }

    inline fun <T1 : String, R> ifStringNotEmpty(value: T1?, block: (T1) -> R): R? {
        // isNullOrEmpty smart-casts value to non-null, so the block receives T1 without a cast; an
        // empty string is treated like null.
        return if (!value.isNullOrEmpty()) block(value) else null
    }

    /**
     * Behaves identically to ifOrNull.
     */
    inline fun <T> ifThenMaybe(condition: Boolean, executionBlock: () -> T): T? {
        return if (condition) executionBlock() else null
    }

    /**
     * T2 is a subtype of T so a value can be widened into a list of its supertype; null gives an
     * empty list, not a list holding null.
     */
    inline fun <T, T2: T> toList(value: T2?): List<T> {
        return if (value != null) listOf(value) else emptyList()
    }

    @JvmStatic
    fun <T> getOrDefault(value: T?, defaultValue: T): T {
        // The result is as nullable as the default: a non-null default gives a non-null result.
        return if (value == null) defaultValue else value
    }

    /**
     * A null receiver counts as having no match rather than throwing.
     */
    inline fun <T> Iterable<T>?.hasAny(predicate: (T) -> Boolean) = if (this == null) false else any(predicate)

    /**
     * The same check called as NullableUtils.hasAny(iterable) { ... }.
     */
    @JvmName("hasAnyIn")
    inline fun <T> hasAny(iterable: Iterable<T>?, predicate: (T) -> Boolean) = iterable.hasAny(predicate)

    @JvmStatic
    fun requireAtLeastOne(mandatoryValue: Any?, vararg args: Any?) {
        // Passes when any single argument is non-null; the mandatoryValue itself may be null if
        // one of the varargs is set.
        if (mandatoryValue == null && args.filterNotNull().isEmpty()) {
            throw IllegalStateException("At least one non-null argument is required")
        }
    }

    fun getVisibility(value: Any?): Int {
        // Null maps to GONE, not INVISIBLE, so the view takes no layout space.
        return if (value == null) View.GONE else View.VISIBLE
    }
}
