/*
 * Declares an injectable class with a no-argument constructor and no members.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

class SubscriptionStatusModelParser @Inject constructor()
