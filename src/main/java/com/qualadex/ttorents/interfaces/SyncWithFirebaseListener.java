/*
 * Callbacks an implementer receives when a sync begins and when it finishes.
 */
package com.qualadex.ttorents.interfaces;

public interface SyncWithFirebaseListener {

  void onSyncStarted();
  void onSyncFinished();

}
