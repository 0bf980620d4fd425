/*
 * Runs at launch to record how the app was opened, then starts MainActivity and finishes itself. A
 * VIEW intent that carries data stores its invitationCode query parameter and sets the
 * universal-link flag in Shared. A "topic" extra, when present and non-null, is stored in
 * Shared.openedByMessageTopic.
 */
package edu.stanford.stanfordid.app_base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import edu.stanford.stanfordid.library.Shared;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = Shared.createTag("SplashActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate. The always-true keep condition
        // holds the splash on screen until this activity finishes.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(() -> true);
        // Handle incoming intent/deep link
        Intent intent = getIntent();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            // getQueryParameter gives null when the link has no invitationCode, and that null is
            // stored as it is.
            Shared.urlActiCode = data.getQueryParameter("invitationCode");
            Shared.isUniversalLink = true;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().keySet().contains("topic")) {
                String value = getIntent().getStringExtra("topic");
                Log.d(TAG, value == null ? "No value!" : value);
                if (value != null) {
                    Shared.openedByMessageTopic = value;
                } else {
                    Log.d(TAG, "Is null!");
                }
            } else {
                Log.d(TAG, "no topic found!");
            }
        }

        Intent mainAct = new Intent(this, MainActivity.class);
        startActivity(mainAct);
        finish();
    }
}
