package tv.twitch.android.util

/**
 * A data structure which handles growth in a "soft fail" manner.
 *
 * If adding and overflow does occur, a single trim to max capacity operation will
 * be performed.
 *
 * Trimming occurs on the following operations:
 * - add
 * - addAll
 * - add(index, element)
 * - addAll(index, elements)
 * - iterator
 * - listIterator
 */
class MaxCapacityList<E>(val maximumCapacity: Int, val overflowCapacity: Int = (0.5f * maximumCapacity).toInt()) : ArrayList<E>(
    maximumCapacity + overflowCapacity
) {

    /**
     * With the default overflow of half the maximum, maximumCapacity 10 gives a backing capacity
     * of 15 and an overflow of 5.
     */
    init {
        if (maximumCapacity <= 0 || overflowCapacity < 0) {
            throw IllegalArgumentException(
                "Invalid values for maximumCapacity ($maximumCapacity)"
                        + " and/or overflowCapacity ($overflowCapacity)"
            )
        }
    }

    private fun trimToMaximumCapacityIfNeeded() {
        // Adds only trim once size reaches maximum plus overflow, so up to overflowCapacity extra
        // elements may sit in the list between trims.
        if (size >= maximumCapacity + overflowCapacity) {
            trimToMaxCapacity()
        }
    }

    override val size: Int get() {
        return super.size
    }

    override fun add(element: E): Boolean {
        val returnVal = super.add(element)
        trimToMaximumCapacityIfNeeded()
        return returnVal
    }

    override fun add(index: Int, element: E) {
        super.add(index, element)
        trimToMaximumCapacityIfNeeded()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val returnVal = super.addAll(elements)
        trimToMaximumCapacityIfNeeded()
        return returnVal
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        val returnVal = super.addAll(index, elements)
        trimToMaximumCapacityIfNeeded()
        return returnVal
    }

    override fun listIterator(): MutableListIterator<E> {
        // Iteration always trims first, so callers never iterate over more than maximumCapacity
        // elements.
        trimToMaxCapacity()
        return super.listIterator()
    }

    override fun iterator(): MutableIterator<E> {
        trimToMaxCapacity()
        return super.iterator()
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }

    internal fun trimToMaxCapacity() {
        if (size > maximumCapacity) {
            // Oldest elements at the front are dropped; e.g. size 15 with maximum 10 removes
            // indices 0 to 4, keeping the newest 10.
            val amountToTrimFromStart = size - maximumCapacity
            removeRange(0, amountToTrimFromStart)
        }
    }
}
