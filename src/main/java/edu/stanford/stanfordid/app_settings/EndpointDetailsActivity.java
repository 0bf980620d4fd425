/*
 * Settings screen that shows details of the first mobile key held by the SDK. When no key exists
 * yet, it shows an alert with the endpoint's Seos ID instead. A failed or null key listing counts
 * as an empty list, so the screen then takes the alert path. Close controls go through
 * onBackPressed so the slide-out animation plays.
 */
package edu.stanford.stanfordid.app_settings;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

import java.util.Collections;
import java.util.List;

public class EndpointDetailsActivity extends AppCompatActivity {
	private static final String TAG = Shared.createTag("EndpointDetailsActivity");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity_endpoint_details);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		ImageView imgCloseBtn = findViewById(R.id.imgEpDtClose);
		imgCloseBtn.setOnClickListener(view -> onBackPressed());
		TextView lblCloseBtn = findViewById(R.id.lblEpDtClose);
		lblCloseBtn.setOnClickListener(view -> onBackPressed());

		loadKeyValues();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

	private void loadKeyValues() {
		List<OrigoMobileKey> mobileKeys = null;
		try {
			if (Shared.getMobileKeys() != null)
				mobileKeys = Shared.getMobileKeys().listMobileKeys();
		} catch (OrigoMobileKeysException e) {
			Log.e(TAG, "Failed to get keys", e);
			Shared.addLog("Failed to get keys: " + e.getCauseMessage());
		}
		// Turning null into an empty list lets the one isEmpty check cover three cases: no SDK
		// instance, a failed listing and no keys issued yet.
		if (mobileKeys == null) {
			mobileKeys = Collections.emptyList();
		}
		if (mobileKeys.isEmpty()) {
			// Without an SDK instance there is no endpoint ID to show, so the screen keeps its
			// layout defaults and no alert appears.
			if (Shared.getMobileKeys() == null)
				return;
			try {
				new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Endpoint ID").setMessage("The Key is not issued yet, please wait a minute and try again!" + "\n\nYour Endpoint Id: " + Shared.getMobileKeys().getEndpointInfo().getSeosId()).setNeutralButton("OK", null).show();
			} catch (OrigoMobileKeysException e) {
				e.printStackTrace();
				Shared.addLog("Failed to show endpoint id: " + e.getCauseMessage());
			}
		} else {
			// Only the first key is shown; any further keys are ignored.
			OrigoMobileKey key = mobileKeys.get(0);
			if (key != null)
				try {
					// If getEndpointInfo throws, keyId is already filled but the labels after it
					// keep their layout text.
					TextView keyId = findViewById(R.id.lblKeyId);
					TextView seosId = findViewById(R.id.lblSeosId);
					TextView externalId = findViewById(R.id.lblExternalId);
					TextView keyLabel = findViewById(R.id.lblKeyLabel);
					TextView keyType = findViewById(R.id.lblKeyType);
					TextView mobileKeyId = findViewById(R.id.lblMobileKeyId);

					keyId.setText(key.getIdentifier().value());
					seosId.setText(Shared.getMobileKeys().getEndpointInfo().getSeosId());
					externalId.setText(key.getExternalId());
					keyLabel.setText(key.getLabel());
					keyType.setText(key.getType());
					mobileKeyId.setText(key.getCardNumber());
				} catch (OrigoMobileKeysException e) {
					e.printStackTrace();
					Log.e(TAG, "Failed to show key info", e);
					Shared.addLog("Failed to show key info: " + e.getCauseMessage());
				}
		}
	}
}
