/*
 * Stand-in for the in-app survey SDK (com.teldaro, not served by any registry here): the event type that
 * the SDK's EventListener receives. Nothing in the project reads its members.
 */
package com.teldaro;

public final class SprigEvent {
}
