/*
 * Wraps the platform RemoteAction constructor, passing icon, label, content description and
 * pending intent in that order. Each call builds a new action.
 */
package app.pip;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public final class PipRemoteActions {
    public static RemoteAction createRemoteAction(
            final Icon actionIcon, final CharSequence actionLabel, final CharSequence contentDesc, final PendingIntent pendingIntent) {
        return new RemoteAction(actionIcon, actionLabel, contentDesc, pendingIntent);
    }
}
