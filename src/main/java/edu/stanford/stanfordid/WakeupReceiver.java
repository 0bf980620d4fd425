/*
 * Handles OS broadcasts by checking that the application object is StanfordID and passing it to
 * startServices, which only writes a debug line; any other application type logs an error instead.
 */
package edu.stanford.stanfordid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BroadcastReceiver that logs OS broadcasts received by the application.
 */

public class WakeupReceiver extends BroadcastReceiver {
    private static final Logger LOGGER = LoggerFactory.getLogger(WakeupReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        LOGGER.debug("onReceive");
        // The receiver's own context need not be the Application, so the application context is
        // checked.
        if (context.getApplicationContext() instanceof StanfordID) {
            startServices((StanfordID) context.getApplicationContext());
        } else {
            LOGGER.error("Unknown parent application");
        }
    }

    // Logs the start of the contactless services.
    private void startServices(StanfordID application) {
        LOGGER.debug("Starting contactless services");
    }
}
