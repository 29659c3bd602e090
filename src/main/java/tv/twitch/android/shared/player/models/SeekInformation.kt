/*
 * Records the timing of one seek: the departure point, the target, the video length, the start
 * time, the end time once known, and what triggered it. Hand-written equals, hashCode and toString
 * cover all six properties, including the private ones, as a data class would.
 */
package tv.twitch.android.shared.player.models

import tv.twitch.android.models.player.SeekTrigger

/**
 * Four of the times are var and feed equals and hashCode, so changing one in place changes the
 * hash of an instance held in a hash-based collection.
 */
class SeekInformation constructor(var seekDepartTimeMs: Long,
                                  var seekTargetTimeMs: Long,
                                  private var videoDuration: Long,
                                  var seekStartTimeMs: Long,
                                  private var seekEndTimeMs: Long? = null,
                                  val seekTrigger: SeekTrigger = SeekTrigger.UNSPECIFIED) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeekInformation) return false

        if (seekDepartTimeMs != other.seekDepartTimeMs) return false
        if (seekTargetTimeMs != other.seekTargetTimeMs) return false
        if (videoDuration != other.videoDuration) return false
        if (seekStartTimeMs != other.seekStartTimeMs) return false
        // Comparing Long? values with != compares by value, so two null end times count as equal.
        if (seekEndTimeMs != other.seekEndTimeMs) return false
        if (seekTrigger != other.seekTrigger) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seekDepartTimeMs.hashCode()
        result = 31 * result + seekTargetTimeMs.hashCode()
        result = 31 * result + videoDuration.hashCode()
        result = 31 * result + seekStartTimeMs.hashCode()
        // A null seekEndTimeMs hashes as 0, which keeps the hash defined for a seek that has not
        // ended.
        result = 31 * result + (seekEndTimeMs?.hashCode() ?: 0)
        result = 31 * result + seekTrigger.hashCode()
        return result
    }

    override fun toString(): String =
        "SeekInformation(seekDepartTimeMs=$seekDepartTimeMs, " +
                "seekTargetTimeMs=$seekTargetTimeMs, " +
                "videoDuration=$videoDuration, " +
                "seekStartTimeMs=$seekStartTimeMs, " +
                "seekEndTimeMs=$seekEndTimeMs, " +
                "seekTrigger=$seekTrigger)"
}
