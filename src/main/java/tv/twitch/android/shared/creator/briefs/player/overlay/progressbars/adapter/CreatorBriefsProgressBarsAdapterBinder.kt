/*
 * Feeds progress bar items for a list of brief keys to a TwitchAdapter, and notifies the rows
 * whose values change. All items share one value map. Calling setBriefsKeys rebuilds the rows.
 * Calling setCurrentlyActiveBrief fills earlier bars and resets the rest, and
 * updateProgressForCurrentBrief writes live progress to the active bar.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.progressbars.adapter

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter

class CreatorBriefsProgressBarsAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter
){
    private val progressValuesMap = mutableMapOf<String, Int>()
    /**
     * The order of this list matches adapter positions, so an index here is used as a row
     * position.
     */
    private val progressBarKeys = mutableListOf<String>()
    private var currentlyActiveBriefKey: String? = null

    fun keysCount() = progressBarKeys.size

    fun setBriefsKeys(briefKeys: List<String>) {
        adapter.clear()
        progressBarKeys.clear()
        setItems(briefKeys)
    }

    fun setCurrentlyActiveBrief(briefKey: String) {
        currentlyActiveBriefKey = briefKey
        updateProgressBars()
    }

    fun updateProgressForCurrentBrief(progress: Int) {
        // This does nothing until an active brief has been set.
        currentlyActiveBriefKey?.let { updateProgressForKey(it, progress) }
    }

    private fun setItems(briefKeys: List<String>) {
        // If no active key is set, or it is not in the list, indexOf gives -1 and every bar starts
        // at 0. For keys [a, b, c] with b active, a becomes 100, and b and c become 0.
        val activeBriefIndex = briefKeys.indexOf(currentlyActiveBriefKey)
        briefKeys.forEachIndexed { index, key ->
            // Briefs before the active one are shown as fully watched
            val isFinished = key != currentlyActiveBriefKey && index < activeBriefIndex
            progressValuesMap[key] = if (isFinished) 100 else 0
            progressBarKeys.add(key)
            adapter.addItem(CreatorBriefsProgressBarAdapterItem(progressValuesMap, key))
        }
    }

    private fun updateProgressBars() {
        val activeIndex = progressBarKeys.indexOf(currentlyActiveBriefKey)
        progressBarKeys.forEachIndexed { index, key ->
            val currentValue = progressValuesMap[key] ?: 0
            val shouldMark100 = key != currentlyActiveBriefKey && index < activeIndex

            // This also resets the active bar to 0, dropping any live progress it had.
            progressValuesMap[key] = if (shouldMark100) 100 else 0
            val newValue = progressValuesMap[key]
            // Only rows whose value actually changed are redrawn.
            if (newValue == null || currentValue != newValue) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun updateProgressForKey(briefKey: String, progress: Int) {
        progressValuesMap[briefKey] = progress
        adapter.notifyItemChanged(progressBarKeys.indexOf(briefKey))
    }
}
