/*
 * Wraps a single view delegate container and adds no other state or behavior.
 */
package tv.twitch.android.shared.subscriptions.models

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer

class SubscriberBadgeContainerUpdate(val container: ViewDelegateContainer)
