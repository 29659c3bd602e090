/*
 * Computes greatest common divisors with Euclid's remainder loop and least common multiples from
 * them, either for two values or folded across a list.
 */
package tv.twitch.android.util

import javax.inject.Inject
import kotlin.math.abs

class MathUtil @Inject constructor() {

    fun greatestCommonDenominator(a: Int, b: Int): Int {
        // Euclidean algorithm
        var leftSide = abs(a)
        var rightSide = abs(b)
        // Example: for 12 and 18 the pairs go (12,18), (18,12), (12,6), (6,0), returning 6.
        while (rightSide > 0) {
            val temp = leftSide
            leftSide = rightSide
            rightSide = temp % rightSide
        }
        return leftSide
    }

    fun leastCommonMultiple(values: List<Int>): Int {
        if (values.isEmpty()) return -1

        var runningProduct: Int = values.first()
        // The fold starts by pairing the first element with itself. For [4, 6] this gives 4, then
        // 12.
        values.forEach { runningProduct = leastCommonMultiple(runningProduct, it) }
        return runningProduct
    }

    fun leastCommonMultiple(a: Int, b: Int): Int {
        // least common multiple via the greatest common divisor
        val leftNum = abs(a)
        val rightNum = abs(b)
        // Dividing before multiplying keeps intermediates small: 4 * (6 / 2) = 12.
        return leftNum * (rightNum / greatestCommonDenominator(leftNum, rightNum))
    }
}
