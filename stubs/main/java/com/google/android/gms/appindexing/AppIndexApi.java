// Stand-in for the unserved play-services-appindexing library: only what the app calls.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Reports the start and end of user actions to app indexing.
 */
public interface AppIndexApi {
    /** Reports that the user started the action. */
    PendingResult<Status> start(GoogleApiClient apiClient, Action action);

    /** Reports that the user ended the action. */
    PendingResult<Status> end(GoogleApiClient apiClient, Action action);
}
