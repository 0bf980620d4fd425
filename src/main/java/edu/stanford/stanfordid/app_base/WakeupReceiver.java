/*
 * Broadcast receiver that checks whether the application context is the StanfordID application
 * before calling startServices, and logs an error for any other context.
 */
package edu.stanford.stanfordid.app_base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WakeupReceiver extends BroadcastReceiver {

    private static final Logger LOGGER = LoggerFactory.getLogger(WakeupReceiver.class);


    @Override
    public void onReceive(Context context, Intent intent) {
        LOGGER.debug("onReceive");

        // The receiver's context is not the application itself, so the application context is
        // fetched and type-checked before the cast.
        Context parentContext = context.getApplicationContext();

        if (parentContext instanceof StanfordID) {
            StanfordID parentApplication = (StanfordID) parentContext;
            startServices(parentApplication);
        } else {
            LOGGER.error("Unknown parent application");
        }

    }


    private void startServices(StanfordID parentApplication) {
        LOGGER.debug("Starting contactless services");
    }
}
