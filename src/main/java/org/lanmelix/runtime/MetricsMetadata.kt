package org.lanmelix.runtime

/**
 * Metadata sent with each trace and span: the name of the priority the SDK runs with (empty when
 * no instance exists).
 */
data class MetricsMetadata(val priority: String)
