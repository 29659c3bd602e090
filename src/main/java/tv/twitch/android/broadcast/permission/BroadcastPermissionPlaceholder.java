/*
 * An empty final class that declares no fields, methods or constructors.
 */
package tv.twitch.android.broadcast.permission;

public final class BroadcastPermissionPlaceholder {}
