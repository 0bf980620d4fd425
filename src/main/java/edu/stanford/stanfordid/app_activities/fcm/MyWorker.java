/*
 * A WorkManager worker whose doWork only writes a debug log line and then reports success. It does
 * no other work.
 */
package edu.stanford.stanfordid.app_activities.fcm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import edu.stanford.stanfordid.library.Shared;

/**
 * The long-running work that MyFirebaseMessagingService.scheduleJob hands to WorkManager.
 */
public class MyWorker extends Worker {
    private static final String TAG = Shared.createTag("MyWorker");

    public MyWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        // Success tells WorkManager the work has finished, so it is not retried.
        return Result.success();
    }
}
