package tv.twitch.android.shared.notifications.impl;

/**
 * Empty placeholder class.
 */
public final class NotificationPlaceholderB {}
