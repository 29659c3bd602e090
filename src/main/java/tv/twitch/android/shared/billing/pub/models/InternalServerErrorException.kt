/*
 * An unchecked exception with no message or cause, so only its type identifies it.
 */
package tv.twitch.android.shared.billing.pub.models

class InternalServerErrorException: RuntimeException()
