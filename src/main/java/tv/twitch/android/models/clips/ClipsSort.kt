/*
 * Sort orders as singleton objects; Trending and MostPopular sit under PublicSort, so code can
 * accept just that subset.
 */
package tv.twitch.android.models.clips

sealed class ClipsSort {
    sealed class PublicSort : ClipsSort() {
        object Trending : PublicSort()

        object MostPopular : PublicSort()
    }

    object LeastPopular : ClipsSort()

    object MostRecent : ClipsSort()

    object Oldest : ClipsSort()
}
