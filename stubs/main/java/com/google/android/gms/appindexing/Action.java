// Stand-in for the unserved play-services-appindexing library: only what the app calls.
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * A user action to report to app indexing. This stand-in keeps nothing: no index is ever updated.
 */
public final class Action {
    /** Viewing a piece of content. */
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    /**
     * Builds an action of the given type on the content with the given title,
     * web URL and app deep link.
     */
    public static Action newAction(String actionType, String objectName, Uri objectId, Uri objectAppUri) {
        // All arguments are ignored here; the real action carries them.
        return new Action();
    }
}
