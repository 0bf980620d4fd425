/*
 * Entry activity that records an invitation code from a view link and logs any launch extras at
 * debug level. It then starts MainActivity and finishes, so it does not stay on the back stack.
 */
package edu.stanford.stanfordid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import edu.stanford.stanfordid.library.Shared;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only a VIEW intent with a data URI is read; a link without the invitationCode parameter
        // sets Shared.urlActiCode to null, since getQueryParameter returns null for a missing key.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            Shared.urlActiCode = data.getQueryParameter("invitationCode");
        }

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Each lookup falls back to "Not found!" when the key is missing.
                Log.d("=====> DataBundle 1", extras.getString("notification", "Not found!"));
                Log.d("=====> DataBundle 2", extras.getString("data", "Not found!"));
                Log.d("=====> DataBundle 3", extras.getString("message", "Not found!"));
                // Each of the three keys logs one of three outcomes: its string value, "No value!"
                // when present but null or not a string, or "Nup!" when absent.
                if (getIntent().getExtras().keySet().contains("title")) {
                    String value = getIntent().getStringExtra("title");
                    if (value == null) {
                        value="No value!";
                    }
                    Log.d("=====> title", value);
                } else {
                    Log.d("=====> title", "Nup!");
                }
                if (getIntent().getExtras().keySet().contains("notification")) {
                    String value = getIntent().getStringExtra("notification");
                    if (value == null) {
                        value="No value!";
                    }
                    Log.d("=====> notification", value);
                } else {
                    Log.d("=====> notification", "Nup!");
                }
                if (getIntent().getExtras().keySet().contains("data")) {
                    String value = getIntent().getStringExtra("data");
                    if (value == null) {
                        value="No value!";
                    }
                    Log.d("=====> data", value);
                } else {
                    Log.d("=====> data", "Nup!");
                }
            }
        }

        Intent newIntent = new Intent(this, MainActivity.class);
        startActivity(newIntent);
        finish();
    }
}
