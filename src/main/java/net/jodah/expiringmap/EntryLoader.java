package net.jodah.expiringmap;

/**
 * Handles entry loading.
 */
public interface EntryLoader<K, V> {
}
