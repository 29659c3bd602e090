package tv.twitch.android.core.adapters

/**
 * An adapter item with a stable identifier, used to find the item again among the adapter's items.
 */
interface AdapterItemIdProvider {
    val itemIdentifier: String?
}
