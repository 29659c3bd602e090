/*
 * Holds the optional filters for a game's clip query as an input value compared, hashed and
 * printed over all nine fields. Each field is an Optional, so a caller sets only the filters it
 * needs and leaves the rest absent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so GameClipsInput() sets no filter at all; an
 * Optional.Present value, even one holding null, counts as set and is not equal to Absent.
 */
class GameClipsInput(
  val broadcasterID: Optional<String?> = Optional.Absent,
  val curatorID: Optional<String?> = Optional.Absent,
  val endAt: Optional<String?> = Optional.Absent,
  val filter: Optional<ClipsFilter?> = Optional.Absent,
  val isFeatured: Optional<Boolean?> = Optional.Absent,
  val languages: Optional<List<Language>?> = Optional.Absent,
  val period: Optional<ClipsPeriod?> = Optional.Absent,
  val sort: Optional<ClipsSort?> = Optional.Absent,
  val startAt: Optional<String?> = Optional.Absent
) {
  /**
   * Compares the nine fields in declaration order and returns false at the first mismatch, so
   * inputs are equal only when every Optional matches, including absent against absent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameClipsInput) return false
    if (broadcasterID != other.broadcasterID) return false
    if (curatorID != other.curatorID) return false
    if (endAt != other.endAt) return false
    if (filter != other.filter) return false
    if (isFeatured != other.isFeatured) return false
    if (languages != other.languages) return false
    if (period != other.period) return false
    if (sort != other.sort) return false
    if (startAt != other.startAt) return false
    return true
  }

  /**
   * Begins with broadcasterID's hash and folds in each later field as 31 times the running result
   * plus that field's hash, in the order equals checks them; Int overflow wraps.
   */
  override fun hashCode(): Int {
    var result = broadcasterID.hashCode()
    result = 31 * result + curatorID.hashCode()
    result = 31 * result + endAt.hashCode()
    result = 31 * result + filter.hashCode()
    result = 31 * result + isFeatured.hashCode()
    result = 31 * result + languages.hashCode()
    result = 31 * result + period.hashCode()
    result = 31 * result + sort.hashCode()
    result = 31 * result + startAt.hashCode()
    return result
  }

  /**
   * Prints every field through its own toString, so unset fields show as Absent.
   */
  override fun toString(): String =
      "GameClipsInput(broadcasterID=$broadcasterID, curatorID=$curatorID, endAt=$endAt, filter=$filter, isFeatured=$isFeatured, languages=$languages, period=$period, sort=$sort, startAt=$startAt)"
}
