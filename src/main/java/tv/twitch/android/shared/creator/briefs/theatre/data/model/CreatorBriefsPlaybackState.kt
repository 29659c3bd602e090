/*
 * Holds one creator's briefs in insertion order, plus paging state in hasMore and cursor. Briefs
 * enter through addBrief, keyed by id; reset clears the briefs and paging state but keeps
 * currentBriefId.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data.model

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

/**
 * Playback state for the briefs of a single creator
 */
data class CreatorBriefsPlaybackState(
    val creatorId: String,
    var currentBriefId: String?,
    private val briefs: LinkedHashMap<String, CreatorBrief> = linkedMapOf(),
    internal var hasMore: Boolean = true,
    internal var cursor: String? = null,
    private val moveDuplicateInserts: Boolean = true,
) {

    fun reset() {
        briefs.clear()
        hasMore = true
        cursor = null
    }

    fun addBrief(newBrief: CreatorBrief): Boolean {
        // If the first brief has a sourceType, copy it onto all further briefs
        briefs.values.firstOrNull()?.sourceType?.let { newBrief.sourceType = it }
        val isUniqueBrief = !briefs.containsKey(newBrief.id)
        // A duplicate id is removed first so that reinserting it moves it to the end; when
        // moveDuplicateInserts is false, the brief is replaced but keeps its old position.
        if (!isUniqueBrief && moveDuplicateInserts) {
            briefs.remove(newBrief.id)
        }
        briefs[newBrief.id] = newBrief
        // Returns false for a duplicate, even though the stored brief was still replaced.
        return isUniqueBrief
    }

    fun addBriefs(newBriefs: List<CreatorBrief>) {
        newBriefs.forEach { addBrief(it) }
    }

    fun getBriefs() = briefs.values.toList()

    fun getFirstBrief() = briefs.values.firstOrNull()
}
