/*
 * Chooses when a section header appears: always, never, or only with content.
 */
package tv.twitch.android.core.adapters

enum class SectionHeaderDisplayConfig {
    ALWAYS_SHOW, NEVER_SHOW, IF_CONTENT
}
