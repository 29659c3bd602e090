/*
 * Declares an empty final class; nothing in it ever runs.
 */
package app.pip;

public final class PipTag {}
