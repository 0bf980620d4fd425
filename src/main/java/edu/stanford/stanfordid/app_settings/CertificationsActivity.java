/*
 * Settings screen that shows the Seos ID and endpoint app version from the mobile keys SDK, plus a
 * fixed HID SDK version. It slides in when opened. Both close controls go through onBackPressed,
 * so the slide-out animation runs however the screen is closed.
 */
package edu.stanford.stanfordid.app_settings;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

public class CertificationsActivity extends AppCompatActivity {
	private static final String TAG = Shared.createTag("CertificationsActivity");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity_certifications);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		ImageView imgCertCloseBtn = findViewById(R.id.imgCertClose);
		imgCertCloseBtn.setOnClickListener(view -> onBackPressed());

		TextView lblCertCloseBtn = findViewById(R.id.lblCertClose);
		lblCertCloseBtn.setOnClickListener(view -> onBackPressed());

		loadKeyValues();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so this transition replaces the default closing
		// animation.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

	private void loadKeyValues() {
		TextView seosId = findViewById(R.id.lblSeosId);
		TextView seosVersion = findViewById(R.id.lblSeosVersion);
		TextView hidSdkVersion = findViewById(R.id.lblHidSdkVersion);
		// With no Seos ID, both fields read "N/A" and the SDK version label keeps its layout text.
		if (Shared.seosId == null) {
			seosId.setText("N/A");
			seosVersion.setText("N/A");
		} else {
			// If an SDK call throws, fields set before the failure keep their new text and the
			// rest keep their layout defaults; the cause goes to Logcat and to the shared log.
			try {
				seosId.setText(Shared.getMobileKeys().getEndpointInfo().getSeosId());
				seosVersion.setText(Shared.getMobileKeys().getEndpointInfo().getEndpointAppVersion());
				hidSdkVersion.setText("3.1.0");
			} catch (OrigoMobileKeysException e) {
				e.printStackTrace();
				Log.e(TAG, "Failed to show certifications info" + e.getCauseMessage());
				Shared.addLog("Failed to show certifications info: " + e.getCauseMessage());
			}
		}
	}
}
