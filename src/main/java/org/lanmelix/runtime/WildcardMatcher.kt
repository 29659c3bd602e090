package org.lanmelix.runtime

import java.util.Locale
import java.util.Stack

internal object WildcardMatcher {
    // Matches any number of characters
    private const val WILDCARD = "*"

    // Matches any single character
    private const val ANY_CHARACTER = "?"

    fun matches(stringToMatch: String, wildcardMatcherString: String): Boolean {
        val _stringToMatch = stringToMatch.lowercase(Locale.ROOT)
        val _wildcardMatcherString = wildcardMatcherString.lowercase(Locale.ROOT)

        var patternParts: Array<String?>?
        if (_wildcardMatcherString.indexOf(ANY_CHARACTER) == -1 && _wildcardMatcherString.indexOf(
                WILDCARD
            ) == -1
        ) {
            patternParts = arrayOfNulls<String>(1)
            patternParts[0] = _wildcardMatcherString
        } else {
            patternParts =
                parsePatterns(_wildcardMatcherString)
        }

        var patternIndex = 0
        var strIndex = 0
        val stack = Stack<IntArray>()
        var canSkip = false
        var loop = true // First check current, then check stack
        while (loop || !stack.isEmpty()) {
            loop = false
            if (stack.size > 0) {
                val location = stack.pop()
                patternIndex = location[0]
                strIndex = location[1]
                canSkip = true
            }
            while (patternIndex < patternParts.size) {
                if (patternParts[patternIndex] == ANY_CHARACTER) {
                    strIndex++ // Matches any one character, advance one
                    // A wildcard before it still lets the next part skip ahead
                    patternIndex++
                } else if (patternParts[patternIndex] == WILDCARD) {
                    if (patternIndex == patternParts.size - 1) {
                        // If the last part is a wildcard...
                        // go to the end
                        strIndex = _stringToMatch.length
                    }
                    // Can skip to any point till we find our next match
                    canSkip = true
                    patternIndex++
                } else {
                    var matched: Boolean
                    if (canSkip) {
                        // If there are characters we can skip (ie: the wildcard test passed)
                        // best case is that we can skip to where this string was found,
                        strIndex = _stringToMatch.indexOf(patternParts[patternIndex]!!, strIndex)
                        if (strIndex != -1) {
                            // But there could be another situation where the string is found LATER
                            // which we will need to retest from this point onwards
                            var reTestIndex = _stringToMatch.indexOf(
                                patternParts[patternIndex]!!, strIndex + 1
                            )
                            if (reTestIndex >= 0) {
                                stack.push(intArrayOf(patternIndex, reTestIndex))
                            }
                        }
                        matched = strIndex != -1
                    } else {
                        matched = _stringToMatch.startsWith(patternParts[patternIndex]!!, strIndex)
                    }
                    if (matched!!) {
                        // Go to the next (possibly) check
                        strIndex += patternParts[patternIndex]!!.length
                        // No longer skipping
                        canSkip = false
                        patternIndex++
                    } else {
                        break
                    }
                }
            }
            // If it fails to match we'll try again after looking at the values on the stack.
            // If no more matches then we end up quitting
            if (patternIndex == patternParts.size
                && (strIndex == _stringToMatch.length || canSkip && strIndex <= _stringToMatch.length)
            ) {
                return true
            }
        }

        // If we get down here we've fallen through and failed
        return false
    }

    private fun parsePatterns(
        wildcardMatcherString: String
    ): Array<String?> {
        val patterns = ArrayList<String>()
        val sb = StringBuffer()

        for ((index, c) in wildcardMatcherString.withIndex()) {
            if (c == '?' || c == '*') {
                if (sb.isNotEmpty()) {
                    patterns.add(sb.toString())
                    sb.setLength(0)
                }
                when (c) {
                    '?' -> patterns.add(ANY_CHARACTER)
                    '*' -> if (patterns.isEmpty() || index > 0 && patterns[patterns.size - 1] != WILDCARD) {
                        patterns.add(WILDCARD)
                    }
                }
            } else {
                sb.append(c)
            }
        }

        if (sb.isNotEmpty()) {
            patterns.add(sb.toString())
        }

        return patterns.toTypedArray()
    }
}
