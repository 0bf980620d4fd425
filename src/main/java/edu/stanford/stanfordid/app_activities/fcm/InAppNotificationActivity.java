/*
 * Shows a received push message as a small window at the top of the screen. onCreate sizes the
 * window to 90% of the display width and 30% of its height, pins it to the top, and fills title
 * and body from the msgTitle, msgBody and msgTopic extras it was launched with. Tapping it
 * switches the main activity to a tab chosen by the topic and closes the window. Slide-down
 * animations play on entry and slide-up ones on pause.
 */
package edu.stanford.stanfordid.app_activities.fcm;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

public class InAppNotificationActivity extends Activity {
    private static final String TAG = Shared.createTag("InAppNotificationActivity");

    private String msgTopic;

    /*
     * onCreate()
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_in_app_notification);

        // Override the default animation
        this.overridePendingTransition(R.anim.trans_down_in,
                R.anim.trans_down_out
        );

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Example: on a 1080x2340 display the window becomes 972x702 pixels, the int casts
        // dropping any fraction.
        this.getWindow().setLayout((int)(width*0.90), (int)(height*0.30));

        WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.x = 0;   //x position
        wlp.y = 0;   //y position

        // The attributes are read, changed and written back, because edits to the copy take effect
        // only once setAttributes is called.
        this.getWindow().setAttributes(wlp);

        // Set params
        String msgTitle = this.getIntent().getExtras().getString("msgTitle");
        String msgBody = this.getIntent().getExtras().getString("msgBody");
        // msgTopic is kept in a field because the click listener reads it later. It may be
        // null, which the tap treats as a non-alert topic.
        msgTopic = this.getIntent().getExtras().getString("msgTopic");

        // prepare view
        ConstraintLayout layoutInAppNotification = findViewById(R.id.layoutInAppNotification);
        layoutInAppNotification.setOnClickListener(v -> {
            // The alert topic opens the activity tab; every other topic first leaves the
            // healthcheck message in Shared for the WebView and then opens the me tab, and the
            // window closes either way.
            if ("alert".equals(msgTopic)){
                // Alert
                Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_activity);
                finish();
            } else {
                // Health
                Shared.jsBridgeMsg = "healthcheck"; // message to WebView
                Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_me);
                finish();
            }
        });

        TextView txtTimePassed = findViewById(R.id.txtNotificationTimePassed);

        TextView txtTitle = findViewById(R.id.txtNotificationTitle);
        txtTitle.setText(msgTitle);
        TextView txtBody = findViewById(R.id.txtNotificationBody);
        txtBody.setText(msgBody);
    }

    /*
     * onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*
     * onPause()
     */
    @Override
    protected void onPause() {
        // Override the default animation
        this.overridePendingTransition(R.anim.trans_up_in,
                R.anim.trans_up_out
        );

        // The transition is set before super.onPause, so the slide-up pair is used as the window
        // leaves.
        super.onPause();
    }
}
