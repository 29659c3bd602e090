/*
 * One shelf kind, Collection; VerticalShelfContent parcels it by its name.
 */
package tv.twitch.android.shared.verticals.pub

enum class ShelfType {
    Collection,
}
