/*
 * Shows the activity_cant_connect layout in an activity whose window background is set to color 0,
 * which is fully transparent, so whatever lies behind the layout shows through.
 */
package edu.stanford.stanfordid;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CantConnectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cant_connect);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
