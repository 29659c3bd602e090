/*
 * Builds log text from string resources for a nullable Context, never throwing on a missing
 * context or failed formatting. The fallback strings embed the resource ID and the joined
 * arguments. The unsafe variant formats with each LogArg's unsafeArg, and the vararg safe variant
 * uses safeArg.
 */
package tv.twitch.android.core.crashreporter

import android.content.Context
import androidx.annotation.StringRes
import tv.twitch.android.util.LogArg

fun getSafeLogMessage(context: Context?, @StringRes messageResId: Int): String {
    return context?.getString(messageResId) ?: "(missing context) $messageResId"
}

/**
 * With a null context, resource ID 42 and args "a", "b", the result is "(missing context) 42 args:
 * a, b".
 */
fun getUnsafeLogMessage(context: Context?, @StringRes messageResId: Int, vararg args: LogArg): String {
    val formatArgs = args.map { it.unsafeArg }.toTypedArray()

    // Fall back to the raw args if formatting the resource fails
    return context?.let {
        try {
            // This return exits the whole function, since let is inline, so a successful format
            // skips the elvis fallback.
            return it.getString(messageResId, *formatArgs)
        } catch (e: Throwable) {
            return formatArgs.joinToString(prefix = "(context.getString failed) $messageResId args: ")
        }
    } ?: formatArgs.joinToString(prefix = "(missing context) $messageResId args: ")
}

fun getSafeLogMessage(context: Context?, @StringRes messageResId: Int, vararg args: LogArg): String {
    val formatArgs = args.map { it.safeArg }.toTypedArray()

    // Fall back to the raw args if formatting the resource fails
    return context?.let {
        try {
            return it.getString(messageResId, *formatArgs)
        } catch (e: Throwable) {
            formatArgs.joinToString(prefix = "(application.getString failed) $messageResId args: ")
        }
    } ?: formatArgs.joinToString(prefix = "(missing context) $messageResId args: ")
}
