package org.lanmelix.runtime

/**
 * Encodes an outgoing span field the way traces encode theirs: every character XORed with the
 * given key. Null input gives null.
 */
class XorCrypt(private val key: Int) : (String?) -> String? {
    override fun invoke(value: String?): String? =
        value?.map { (it.code xor key).toChar() }?.joinToString("")
}
