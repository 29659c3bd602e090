/*
 * Enumerates the three kinds of remover for a queue request.
 */
package tv.twitch.android.shared.gueststar

enum class QueueRequestRemover {
    HOST, MODERATOR, SELF;
}
