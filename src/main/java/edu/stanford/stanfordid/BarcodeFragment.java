/*
 * Shows the signed-in user's card barcode, read live from Realtime Database at sunets/<uid>, and
 * raises the screen brightness while the card is on screen. Brightness control needs the
 * write-settings permission. Without it, the fragment sends the user to that system screen and
 * pops itself. getCurrentBrightness stores the system level in curBrightness and defBrightness.
 * setBrightnessToMax ramps the window brightness to full over one second when data loads and on
 * resume. setBrightnessToDefault ramps it back on pause and when the view is destroyed, and on its
 * last frame hands brightness back to the system. Shared.isBarcodeOpen is true from view creation
 * until the view is destroyed.
 */
package edu.stanford.stanfordid;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.models.UserRec;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BarcodeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BarcodeFragment extends Fragment {

    private static final String TAG = BarcodeFragment.class.getName();
    Context context;

    private FirebaseAuth mAuth;

    TextView lblUserNameBadgeType;
    TextView lblBarcodeImage;
    TextView lblBarcode;
    ConstraintLayout vwBarcode;

    private ContentResolver cResolver;
    private Window window;
    /**
     * System brightness on the 0–255 scale, read once in getCurrentBrightness. It is the starting
     * point of both animations.
     */
    private int curBrightness;
    /**
     * Set to the same reading as curBrightness. It is the start value when brightness is restored.
     */
    private int defBrightness;
    /**
     * Shared by both animators, which re-read it from the window on every frame.
     */
    WindowManager.LayoutParams layoutpars;
    private DatabaseReference userRef;
    private ValueEventListener userListener;

    public BarcodeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment BarcodeFragment.
     */
    public static BarcodeFragment newInstance(String param1, String param2) {
        return new BarcodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_barcode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Shared.isBarcodeOpen = true;
        this.context = view.getContext();

        mAuth = FirebaseAuth.getInstance();

        vwBarcode = view.findViewById(R.id.vwBarcode);

        lblUserNameBadgeType = view.findViewById(R.id.lblUserNameBadgeType);
        lblBarcodeImage = view.findViewById(R.id.lblBarcodeImage);
        lblBarcode = view.findViewById(R.id.lblBarcode);

        ImageView btnCloseBarcode = view.findViewById(R.id.btnCloseBarcode);
        btnCloseBarcode.setOnClickListener( view1 -> {
            Shared.getMainActivity().popFragment();
        });

        // Checked before anything else, because both brightness animations write system settings.
        if( Settings.System.canWrite(context)) {
            getCurrentBrightness();
        } else {
            // Brightness control needs the write-settings permission; ask for it and leave
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The fragment is popped right after launching the settings screen. The database
            // listener is never registered in that case, so userRef stays null.
            Shared.getMainActivity().popFragment();
            return;
        }

        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            String sNetID = mAuth.getUid();
            userRef = mDatabase.child("sunets").child(sNetID);
            userListener = userRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing record shows the no-data label and leaves brightness as it is.
                    if (dataSnapshot.getValue() != null) {
                        UserRec rec = new UserRec(dataSnapshot.getValue());

                        lblUserNameBadgeType.setText(rec.cardData.lastName + ", " + rec.cardData.firstName + " - " + rec.cardData.badgeType);
                        lblBarcode.setText(rec.cardData.magStripe);

                        String barcode = rec.cardData.magStripe;
                        // Drops the first five characters when the value is longer than five. For
                        // example, "1234567890" becomes "67890". Values of five characters or
                        // fewer are used whole.
                        if (barcode.length() > 5) {
                            barcode = barcode.substring(5);
                        }

                        // The listener fires on every database change, so the ramp to full
                        // brightness restarts with each update.
                        setBrightnessToMax();
                        // The image label shows the trimmed value wrapped in asterisks, while
                        // lblBarcode shows the full magStripe.
                        lblBarcodeImage.setText("*" + barcode + "*");
                    } else {
                        lblUserNameBadgeType.setText(R.string.no_data_available);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w(TAG, "=====> Failed to read value.", error.toException());
                }
            });
        } else {
            lblUserNameBadgeType.setText(R.string.not_logged_in);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Shared.isBarcodeOpen = false;
        if (userRef != null && userListener != null) {
            // Detaches the live listener so database updates no longer reach the destroyed views.
            userRef.removeEventListener(userListener);
            userListener = null;
        }
        // Also runs in onPause, so brightness is restored both when the app goes to the background
        // and when the view is torn down.
        setBrightnessToDefault();
    }

    @Override
    public void onPause() {
        super.onPause();
        setBrightnessToDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        setBrightnessToMax();
    }

    private void getCurrentBrightness(){
        // Repeated here because the permission can be revoked while the fragment is alive.
        if (!Settings.System.canWrite(context)) {
            return;
        }

        cResolver = context.getContentResolver();
        window = Shared.getMainActivity().getWindow();
        try {
            curBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            defBrightness = curBrightness;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting cannot be read, both levels keep their default of 0, and the
            // animations then start from 0.
            Log.e("Error", "=====> Cannot access system brightness");
            e.printStackTrace();
        }
    }

    private void setBrightnessToMax() {
        if (!Settings.System.canWrite(context)) {
            return;
        }

        float maxBright = (float)255.0;
        // Animates from the stored system level up to 255. For example, starting from 127.5 the
        // first frames set screenBrightness to 0.5.
        ValueAnimator brightAnim = ValueAnimator.ofFloat((float)curBrightness, maxBright);
        brightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame writes the stored curBrightness to the system setting. Only the
                // window attribute carries the animated value.
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, curBrightness);
                layoutpars = window.getAttributes();
                // Window brightness uses a 0–1 fraction, so the 0–255 value is divided by 255.
                layoutpars.screenBrightness = value / 255;
                window.setAttributes(layoutpars);
            }
        });
        brightAnim.setDuration(1000);
        brightAnim.start();
    }

    private void setBrightnessToDefault() {
        if (!Settings.System.canWrite(context)) {
            return;
        }

        // Animates from defBrightness to curBrightness. Both hold the same reading from
        // getCurrentBrightness, and nothing in this class changes either one afterwards.
        ValueAnimator brightAnim = ValueAnimator.ofFloat((float)defBrightness, (float)curBrightness);
        brightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, curBrightness);
                layoutpars = window.getAttributes();
                // On the last frame the window override is set to BRIGHTNESS_OVERRIDE_NONE, so the
                // screen follows the system setting again.
                layoutpars.screenBrightness = animation.getAnimatedFraction() < 1f
                        ? value / 255 : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                window.setAttributes(layoutpars);
            }
        });
        brightAnim.setDuration(1000);
        brightAnim.start();
    }
}
