/*
 * Lists three internal endpoint paths that share one prefix, two called with GET and one with
 * POST, built once when the class loads.
 */
package org.lanmelix.runtime;

import io.norvomex.sdk.config.Method;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EndpointRegistry {

    public static final List<InternalPath> ENDPOINTS = CollectionsKt.listOf(
            new InternalPath("/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp", Method.GET),
            new InternalPath("/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/mfc", Method.GET),
            new InternalPath("/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/pm", Method.POST)
    );
}
