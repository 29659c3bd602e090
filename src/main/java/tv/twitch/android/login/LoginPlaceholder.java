/*
 * Empty final class with no members; constructing it creates no state and runs no code.
 */
package tv.twitch.android.login;

public final class LoginPlaceholder {}
