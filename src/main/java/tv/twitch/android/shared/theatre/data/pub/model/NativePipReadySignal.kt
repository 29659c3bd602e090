/*
 * A singleton signal with no payload, so every emission is the same instance.
 */
package tv.twitch.android.shared.theatre.data.pub.model

object NativePipReadySignal
