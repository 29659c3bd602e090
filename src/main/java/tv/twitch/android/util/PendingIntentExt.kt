/*
 * Wraps the three PendingIntent factories so that each call adds one mutability flag to the
 * caller's flags. isMutable defaults to false.
 */
package tv.twitch.android.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

// PendingIntents are immutable unless asked otherwise; Android 12 and later require one of the two
// flags.

private fun mutabilityFlags(flags: Int, isMutable: Boolean): Int =
    flags or if (isMutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE

/**
 * Example: flags FLAG_UPDATE_CURRENT with isMutable false reach PendingIntent.getActivity as
 * FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE. The broadcast and service forms combine their flags the
 * same way.
 */
fun Context.getPendingIntentForActivity(
    requestCode: Int,
    intent: Intent,
    flags: Int,
    isMutable: Boolean = false
): PendingIntent = PendingIntent.getActivity(this, requestCode, intent, mutabilityFlags(flags, isMutable))

fun Context.getPendingIntentForBroadcast(
    requestCode: Int,
    intent: Intent,
    flags: Int,
    isMutable: Boolean = false
): PendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, mutabilityFlags(flags, isMutable))

fun Context.getPendingIntentForService(
    requestCode: Int,
    intent: Intent,
    flags: Int,
    isMutable: Boolean = false
): PendingIntent = PendingIntent.getService(this, requestCode, intent, mutabilityFlags(flags, isMutable))
