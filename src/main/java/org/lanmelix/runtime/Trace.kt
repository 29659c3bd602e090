/*
 * Holds one phase's measurement, with its spans, timing and priority metadata, and turns it into
 * the encoded key used as its wire form and size. toKey builds one segment per field, each
 * starting with the TraceEventField ordinal. Text fields are XOR-encoded, and spans go through
 * SpanFormatter. The result is cached after the first call. Equality and hashing use only id, type
 * and label.
 */
package org.lanmelix.runtime

import com.google.gson.Gson
import io.norvomex.sdk.NorvoMex
import java.util.UUID

internal class Trace(
    val traceId: String = UUID.randomUUID().toString(),
    val type: TraceType,
    val label: String = type.name.lowercase()
) : Measurement() {

    /**
     * Set by the first toKey call and never cleared, so later changes to durationMs or spans do
     * not appear in the key or in estimatedSize.
     */
    private var cachedSummary: String? = null

    val spans = ArrayList<Span>()
    val startTimeMillis = System.currentTimeMillis()
    var endTimeMillis: Long = 0
    var durationMs: Long = 0
    var lastUpdatedMillis = startTimeMillis
    /**
     * Read once, when the trace is built. If getSdkNorvoMex returns null, the priority is empty.
     */
    val metadata = MetricsMetadata(NorvoMex.getSdkNorvoMex()?.currentPriority()?.name?:"");

    override fun toKey(): String {
        cachedSummary?.let {
            return it
        }

        // mapOf keeps insertion order, which sets the order of the segments: id, label, type,
        // duration, spans, metadata.
        val map = mapOf(
          traceId to TraceEventField.TRACE_ID,
          label to TraceEventField.LABEL,
          type to TraceEventField.TYPE,
          durationMs to TraceEventField.DURATION_MS,
          spans to TraceEventField.SPANS,
          metadata to TraceEventField.METADATA
        )

        // Segments that come out empty are dropped by the filter. xorWithOrdinal always returns at
        // least the ordinal digit, so only the spans or metadata segment can be dropped.
        val traceKey = map.map { (value, field) ->
            when (field) {
                TraceEventField.TRACE_ID -> {
                    xorWithOrdinal(field.ordinal, value.toString())
                }
                TraceEventField.LABEL -> {
                    xorWithOrdinal(field.ordinal, value.toString())
                }
                // The type is sent as its ordinal digits, not its name; for example, ordinal 2
                // becomes "2" before the XOR.
                TraceEventField.TYPE -> {
                    value as TraceType
                    xorWithOrdinal(field.ordinal, value.ordinal.toString())
                }
                TraceEventField.DURATION_MS -> {
                    xorWithOrdinal(field.ordinal, value.toString())
                }
                // The spans are not XORed here; SpanFormatter's output is appended after the
                // ordinal as it is. An empty list drops the whole segment.
                TraceEventField.SPANS -> {
                    if (value is List<*> && value.isNotEmpty()) field.ordinal.toString() + value.joinToString("") {
                        SpanFormatter(
                            it as Span
                        ).toString()
                    } else ""
                }
                TraceEventField.METADATA -> {
                    if (value != null) {
                        // Gson turns the metadata into JSON, such as {"priority":"HIGH"}, and that
                        // whole text is then XOR-encoded.
                        xorWithOrdinal(field.ordinal, Gson().toJson(value as MetricsMetadata))
                    } else ""
                }
            }
        }
            .filter { it.isNotEmpty() }
            .joinToString("")

        cachedSummary = traceKey
        return traceKey
    }

    // Prefixes the field ordinal and XORs every character of the value with 9
    private fun xorWithOrdinal(ordinal: Int, s: String): String {
        // For example, ordinal 1 with "ab" gives "1hk", since 97 xor 9 is 104 ('h') and 98 xor 9
        // is 107 ('k'). Applying the XOR again restores the text.
        return ordinal.toString() + s.map { it.code.xor(9) }.map { it.toChar() }.joinToString("")
    }

    /**
     * Spans, times and metadata are left out, so a trace keeps the same equality and hash while it
     * gains spans or its duration changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Trace) return false

        if (traceId != other.traceId) return false
        if (type != other.type) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal traces always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = traceId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    /**
     * Leaves out spans and timing, and shows only the fields that make up identity.
     */
    override fun toString(): String {
        return "Trace(traceId=$traceId, type=$type, label=$label)"
    }
}
