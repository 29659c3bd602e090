/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api;

public enum SigninOption { WebviewSignin }
