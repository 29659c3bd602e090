/*
 * Names the six fields of a trace event, from trace id to metadata.
 */
package org.lanmelix.runtime;

public enum TraceEventField {
    TRACE_ID,
    TYPE,
    LABEL,
    DURATION_MS,
    SPANS,
    METADATA
}
