/*
 * Returns the first non-null value the getter extracts from the attributes under key, or null if
 * the key is absent or no attribute yields a value.
 */
@file:JvmName("MultiViewContentAttributeKt")

package tv.twitch.android.models.multiview

fun <T> Map<String, List<MultiViewContentAttribute>>.getFirstOrNull(key: String, getter: (MultiViewContentAttribute) -> T?): T? {
    return get(key)?.asSequence()?.mapNotNull(getter)?.firstOrNull()
}
