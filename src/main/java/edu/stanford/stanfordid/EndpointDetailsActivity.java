/*
 * Shows details of the first mobile key in the device's mobile-keys store, sliding in from the
 * left on open and out to the right on close. onCreate wires both close controls to onBackPressed,
 * so every close path plays the same exit animation, and then calls loadKeyValues once.
 * loadKeyValues reads the key list through Shared's mobile-keys object. If the list is empty or
 * cannot be read, an alert shows the endpoint ID instead of filling the labels.
 */
package edu.stanford.stanfordid;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.library.Shared;

import java.util.Collections;
import java.util.List;

public class EndpointDetailsActivity extends AppCompatActivity {

    private static final String TAG = EndpointDetailsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endpoint_details);
        // Replaces the default activity transition with a left-slide entry for this screen.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        ImageView imgClose = findViewById(R.id.imgEpDtClose);
        imgClose.setOnClickListener(v -> onBackPressed());

        TextView lblClose = findViewById(R.id.lblEpDtClose);
        lblClose.setOnClickListener(v -> onBackPressed());

        loadKeyValues();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the right-slide exit
        // overrides the default finish transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private void loadKeyValues() {
        List<OrigoMobileKey> keys = null;
        // A failed listing is only logged and leaves keys null; the null check below turns that
        // into an empty list, so failure and the no-key case reach the same alert.
        try {
            keys = Shared.getMobileKeys().listMobileKeys();
        } catch (OrigoMobileKeysException e) {
            Log.e(TAG, "=====> Failed to get keys", e);
            Shared.addLog("Failed to get keys: " + e.getCauseMessage());
        }

        if (keys == null) {
            keys = Collections.emptyList();
        }
        // No key means none has been issued to this endpoint yet, so the alert shows the endpoint
        // ID for the user. Reading that ID can itself throw, and then no alert appears and only
        // the log records it.
        if (keys.isEmpty()) {
            try {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Endpoint ID")
                        .setMessage("The Key is not issued yet, please wait a minute and try again!\n\n" +
                                "Your Endpoint Id: " + Shared.getMobileKeys().getEndpointInfo().getSeosId())
                        .setNeutralButton("OK", null)
                        .show();
            } catch (OrigoMobileKeysException e) {
                e.printStackTrace();
                Shared.addLog("Failed to show endpoint id: " + e.getCauseMessage());
            }
        } else {
            // Only the first key is shown; any further keys in the list are ignored.
            OrigoMobileKey key = keys.get(0);
            if (key != null) {
                // An exception from any getter skips the remaining setText calls, so later labels
                // keep their layout defaults.
                try{
                    TextView lblKeyId = findViewById(R.id.lblKeyId);
                    TextView lblEndpointId = findViewById(R.id.lblEndpointId);
                    TextView lblExternalId = findViewById(R.id.lblExternalId);
                    TextView lblKeyLabel = findViewById(R.id.lblKeyLabel);
                    TextView lblKeyType = findViewById(R.id.lblKeyType);
                    TextView lblCardNumber = findViewById(R.id.lblCardNumber);

                    lblKeyId.setText(key.getIdentifier().value());
                    lblEndpointId.setText(Shared.getMobileKeys().getEndpointInfo().getSeosId());
                    lblExternalId.setText(key.getExternalId());
                    lblKeyLabel.setText(key.getLabel());
                    lblKeyType.setText(key.getType());
                    lblCardNumber.setText(key.getCardNumber());
                } catch (OrigoMobileKeysException e) {
                    e.printStackTrace();
                    Log.e(TAG, "=====> Failed to show key info", e);
                    Shared.addLog("Failed to show key info: " + e.getCauseMessage());
                }
            }
        }
    }
}
