package org.lanmelix.runtime;

/**
 * Enumeration for Span-related fields
 */
public enum SpanField {
    LABEL,
    DURATION_MS,
    METADATA
}
