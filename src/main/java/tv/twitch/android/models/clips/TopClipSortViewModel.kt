/*
 * Pairs one top-clip sort with a mutable flag marking whether it is currently selected.
 */
package tv.twitch.android.models.clips

data class TopClipSortViewModel(
    val sort: TopClipsSort,
    var selected: Boolean
)
