package net.jodah.expiringmap;

/**
 * Loads values and returns the expiration for the given entry.
 */
public interface ExpiringEntryLoader<K, V> {
}
