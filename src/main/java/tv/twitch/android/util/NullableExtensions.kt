/*
 * Guards one to five nullable values. Each overload checks all its arguments, smart-casts them to
 * non-null types, and only then calls the block. Because the functions are inline, the block may
 * use return to leave the calling function. A null result can mean either a null argument or a
 * block that itself returned null.
 */
package tv.twitch.android.util

// Runs the block only when every value is non-null; otherwise returns null.

inline fun <T1 : Any, R> T1?.ifNotNull(block: (T1) -> R): R? =
    if (this != null) block(this) else null

/**
 * The JVM name keeps this receiver form apart from the top-level two-value overload, whose
 * parameters would otherwise compile to the same signature.
 */
@JvmName("ifNotNullWith")
inline fun <T1 : Any, T2 : Any, R> T1?.ifNotNull(value2: T2?, block: (T1, T2) -> R): R? =
    if (this != null && value2 != null) block(this, value2) else null

inline fun <T1 : Any, T2 : Any, R> ifNotNull(value1: T1?, value2: T2?, block: (T1, T2) -> R): R? =
    if (value1 != null && value2 != null) block(value1, value2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> ifNotNull(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    block: (T1, T2, T3) -> R
): R? = if (value1 != null && value2 != null && value3 != null) block(value1, value2, value3) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> ifNotNull(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? = if (value1 != null && value2 != null && value3 != null && value4 != null) {
    block(value1, value2, value3, value4)
} else {
    null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> ifNotNull(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    value5: T5?,
    block: (T1, T2, T3, T4, T5) -> R
): R? = if (value1 != null && value2 != null && value3 != null && value4 != null && value5 != null) {
    block(value1, value2, value3, value4, value5)
} else {
    null
}
