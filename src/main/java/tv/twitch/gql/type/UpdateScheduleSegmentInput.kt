/*
 * Describes a schedule segment update in which only scheduleID and segmentID are required and
 * every other field is wrapped in Optional, so a caller can leave it absent. Constructor arguments
 * are stored in read-only properties, and equals, hashCode and toString all cover the same nine
 * fields in the same order.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class UpdateScheduleSegmentInput(
  categories: Optional<List<String>?>,
  durationMinutes: Optional<Int?>,
  firstOccurrenceDate: Optional<String>,
  isCancelled: Optional<Boolean?>,
  scheduleID: String,
  segmentID: String,
  start: Optional<SegmentStartTimeInput?>,
  timezone: Optional<String?>,
  title: Optional<String?>
) {
  /**
   * The nullable inner type gives three states: absent, present with a list, or present with null.
   */
  val categories: Optional<List<String>?> = categories

  val durationMinutes: Optional<Int?> = durationMinutes

  /**
   * Unlike the other optional fields, its inner type is non-null, so it can be absent or present
   * with a string but never present with null.
   */
  val firstOccurrenceDate: Optional<String> = firstOccurrenceDate

  val isCancelled: Optional<Boolean?> = isCancelled

  val scheduleID: String = scheduleID

  val segmentID: String = segmentID

  val start: Optional<SegmentStartTimeInput?> = start

  val timezone: Optional<String?> = timezone

  val title: Optional<String?> = title

  /**
   * Compares the Optional wrappers themselves, so whether an absent field equals a present one
   * rests on Optional's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateScheduleSegmentInput) return false
    if (categories != other.categories) return false
    if (durationMinutes != other.durationMinutes) return false
    if (firstOccurrenceDate != other.firstOccurrenceDate) return false
    if (isCancelled != other.isCancelled) return false
    if (scheduleID != other.scheduleID) return false
    if (segmentID != other.segmentID) return false
    if (start != other.start) return false
    if (timezone != other.timezone) return false
    if (title != other.title) return false
    return true
  }

  /**
   * Folds the nine field hashes with multiplier 31 in the order equals checks them, with Int
   * overflow wrapping silently.
   */
  override fun hashCode(): Int {
    var result = categories.hashCode()
    result = 31 * result + durationMinutes.hashCode()
    result = 31 * result + firstOccurrenceDate.hashCode()
    result = 31 * result + isCancelled.hashCode()
    result = 31 * result + scheduleID.hashCode()
    result = 31 * result + segmentID.hashCode()
    result = 31 * result + start.hashCode()
    result = 31 * result + timezone.hashCode()
    result = 31 * result + title.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateScheduleSegmentInput(categories=$categories, durationMinutes=$durationMinutes, firstOccurrenceDate=$firstOccurrenceDate, isCancelled=$isCancelled, scheduleID=$scheduleID, segmentID=$segmentID, start=$start, timezone=$timezone, title=$title)"
  }
}
