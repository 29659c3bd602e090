/*
 * Declares an empty final class that has no members at all.
 */
package app.settings;

public final class SettingsPlaceholderB {
}
