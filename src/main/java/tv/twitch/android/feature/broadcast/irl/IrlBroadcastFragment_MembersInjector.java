/*
 * Hands dependencies to an IrlBroadcastFragment by writing them straight into its fields, with one
 * static method per field. The caller passes a fragment that already exists, plus the value to
 * store. Each method is a single assignment: it does no null check, makes no copy, and needs no
 * particular order relative to the others. A field stays at its default until its own method is
 * called.
 */
package tv.twitch.android.feature.broadcast.irl;

import android.content.ContextWrapper;

import javax.inject.Named;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.fragments.ToolbarProvider;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;
import tv.twitch.android.shared.ui.elements.util.ImmersiveMode;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class IrlBroadcastFragment_MembersInjector {
    @Named
    public static void injectContextWrapper(IrlBroadcastFragment instance, ContextWrapper contextWrapper) {
        instance.contextWrapper = contextWrapper;
    }

    public static void injectExperience(IrlBroadcastFragment instance, Experience experience) {
        instance.experience = experience;
    }

    public static void injectImmersiveMode(IrlBroadcastFragment instance, ImmersiveMode immersiveMode) {
        instance.immersiveMode = immersiveMode;
    }

    /**
     * Replaces any presenter the fragment already holds, so if this is called twice the fragment
     * keeps the second presenter.
     */
    public static void injectPresenter(IrlBroadcastFragment instance, IrlBroadcastPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The parameter type fixes the element type to StreamInfoSummary, so an updater of any other
     * type cannot be assigned to this field.
     */
    public static void injectStreamInfoSummaryUpdater(IrlBroadcastFragment instance, DataUpdater<StreamInfoSummary> dataUpdater) {
        instance.streamInfoSummaryUpdater = dataUpdater;
    }

    public static void injectToolbarProvider(IrlBroadcastFragment instance, ToolbarProvider toolbarProvider) {
        instance.toolbarProvider = toolbarProvider;
    }

    public static void injectTransitionHelper(IrlBroadcastFragment instance, TransitionHelper transitionHelper) {
        instance.transitionHelper = transitionHelper;
    }
}
