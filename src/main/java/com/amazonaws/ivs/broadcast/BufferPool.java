/*
 * Declares a final class that defines no members of any kind.
 */
package com.amazonaws.ivs.broadcast;

public final class BufferPool {}
