package org.lanmelix.runtime

/**
 * A trace is kept per session phase: the reporter keys its pending traces by phase and creates
 * each one with the phase as its type.
 */
typealias TraceType = SessionPhase
