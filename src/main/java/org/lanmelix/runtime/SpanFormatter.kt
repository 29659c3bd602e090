/*
 * Builds the string form of a Span once and caches it in description, returning the cached value
 * on later calls. Label, duration and metadata are each written as their SpanField ordinal
 * followed by the value encoded through XorCrypt(9), and the pieces are joined with "w".
 */
package org.lanmelix.runtime

import com.google.gson.Gson

object SpanFormatter : (Any?) -> Any? {
    override fun invoke(ctx: Any?): Any? {
        val span = ctx as Span
        return span.description ?: run {
            val xorCipherInstance = XorCrypt(9)
            val dataMap = mapOf(
                span.label to SpanField.LABEL,
                span.durationMs to SpanField.DURATION_MS,
                span.metadata to SpanField.METADATA
            )
            // Each field is written as its ordinal followed by the XOR-encoded value
            span.description = dataMap
                .map { entry ->
                    when (entry.value) {
                        // toString() turns a null label into the text "null"; if the cipher
                        // returns null only the ordinal is kept, e.g. ordinal 1 with cipher output
                        // "xy" gives "1xy".
                        SpanField.LABEL, SpanField.DURATION_MS ->
                            "${entry.value.ordinal}${xorCipherInstance(entry.key.toString()) ?: ""}"

                        // Null metadata yields an empty piece that the filter drops, so no
                        // trailing field is written.
                        SpanField.METADATA -> entry.key?.let { metadata ->
                            Gson().toJson(metadata)
                                .let { syncEvent -> "${entry.value.ordinal}${xorCipherInstance(syncEvent) ?: ""}" }
                        } ?: ""
                    }
                }
                .filter { it.isNotEmpty() }
                .joinToString("w")
            // Returns from invoke directly out of the inline run block after caching the result.
            return span.description
        }
    }
}
