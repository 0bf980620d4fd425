/*
 * Shows the back of the ID card, with a description chosen by the user's role and, for students
 * only, a block of dial buttons. The text comes from the "cardBack" document of the Firestore
 * appSettings collection through a snapshot listener. That listener is attached in onViewCreated
 * and removed in onDestroyView. A string resource is the fallback for listener errors, a missing
 * field or a signed-out user. Each contact button maps to an index in contactNumbers and opens the
 * dialer, and the back button asks the keys fragment held in Shared to show the card front.
 */
package edu.stanford.stanfordid.app_me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BackOfCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BackOfCardFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(BackOfCardFragment.class.getName());
    private TextView lblBackCardDsc;
    private FirebaseAuth mAuth;
    /**
     * Fallback string resource, set before the listener is attached so every fallback path can use
     * it.
     */
    int descStrId;
    /**
     * Selects the appSettings field that is read: "student" when true, "others" otherwise.
     */
    boolean isStudent;
    private SnackbarFactory snackbarFactory;
    private Context mContext;
    /**
     * Kept so onDestroyView can detach the listener; without that, snapshot updates would keep
     * writing to a destroyed view.
     */
    private ListenerRegistration appSettingsRegistration;
    /**
     * Indexed by callContact: btnContact1 to btnContact5 use 0 to 4 and btnContact7 uses 5.
     */
    private final String[] contactNumbers = {"+1(650)555-0101","+1(650)555-0102","+1(650)555-0103", "+1(650)555-0104", "+1(650)555-0105", "+1(800)273-8255"};

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.back_of_card_page));
    }

    /**
     * Creates a new instance of this fragment; the parameters are unused.
     *
     * @return A new instance of fragment BackOfCardFragment.
     */
    public static BackOfCardFragment newInstance(String param1, String param2) {
        return new BackOfCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_back_of_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        View parentView = view.findViewById(R.id.backOfCardFrag);
        snackbarFactory = new SnackbarFactory(parentView);

        ImageView imgBack = view.findViewById(R.id.btnBackToID);
        imgBack.setOnClickListener(this);

        lblBackCardDsc = view.findViewById(R.id.lblBackCardDsc);

        // Call Contact Numbers
        view.findViewById(R.id.btnContact1).setOnClickListener(this);
        view.findViewById(R.id.btnContact2).setOnClickListener(this);
        view.findViewById(R.id.btnContact3).setOnClickListener(this);
        view.findViewById(R.id.btnContact4).setOnClickListener(this);
        view.findViewById(R.id.btnContact5).setOnClickListener(this);
        view.findViewById(R.id.btnContact7).setOnClickListener(this);

        FirebaseFirestore fStore = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        ConstraintLayout layoutContacts = view.findViewById(R.id.layout_back_card_contacts);

        // Role decides both the fallback text and whether the contacts block is shown; GONE also
        // removes it from layout.
        if (Shared.isUserStudent()) {
            isStudent = true;
            descStrId = R.string.card_back_desc_student;
            layoutContacts.setVisibility(View.VISIBLE);
        } else {
            isStudent = false;
            descStrId = R.string.card_back_desc_others;
            layoutContacts.setVisibility(View.GONE);
        }

        // Attaches the listener only when signed in; otherwise the fallback text is set at once.
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            // Listens to the whole collection and scans it for the document with id "cardBack";
            // each change re-runs the scan, so an edited text appears without reopening the
            // screen.
            appSettingsRegistration = fStore.collection("appSettings").addSnapshotListener((value, error) -> {
                if (error != null) {
                    Log.w(TAG, "appSettings - Listen failed.", error);
                    lblBackCardDsc.setText(descStrId);
                    return;
                }

                if (value == null) {
                    Log.w(TAG, "appSettings - No record found!");
                    lblBackCardDsc.setText(descStrId);
                } else {
                    // If no document in the snapshot has that id, the loop ends without setting
                    // text and the label keeps its previous content.
                    for (QueryDocumentSnapshot doc : value) {
                        if (!doc.getId().equals("cardBack"))
                            continue;

                        String strKey;
                        if (isStudent) {
                            strKey = "student";
                        } else {
                            strKey = "others";
                        }
                        try {
                            // A missing field shows the resource text; any other value is shown
                            // through toString. Example: data {student: "Call us"} shows "Call us"
                            // to a student and the others fallback to everyone else.
                            if (doc.getData().get(strKey) != null) {
                                lblBackCardDsc.setText(java.util.Objects.requireNonNull(doc.getData().get(strKey)).toString());
                            } else {
                                lblBackCardDsc.setText(descStrId);
                            }
                        } catch (Exception ex) {
                            lblBackCardDsc.setText(descStrId);
                            if (ex.getMessage() != null)
                                Log.e(TAG, ex.getMessage());
                        }
                        // Stops after the first cardBack document.
                        break;
                    }
                }
            });
        } else {
            lblBackCardDsc.setText(descStrId);
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before super and then nulled, so a later call finds nothing to remove.
        if (appSettingsRegistration != null) {
            appSettingsRegistration.remove();
            appSettingsRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Every click, the back button included, needs a connection; offline only the snackbar
        // appears.
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        final int clickedViewId = v.getId();
        if (clickedViewId == R.id.btnContact1) {
            callContact(0);
        } else if (clickedViewId == R.id.btnContact2) {
            callContact(1);
        } else if (clickedViewId == R.id.btnContact3) {
            callContact(2);
        } else if (clickedViewId == R.id.btnContact4) {
            callContact(3);
        } else if (clickedViewId == R.id.btnContact5) {
            callContact(4);
        } else if (clickedViewId == R.id.btnContact7) {
            callContact(5);
        } else if (clickedViewId == R.id.btnBackToID) {
            // Does nothing when no keys fragment is registered in Shared.
            if (Shared.getKeysFragment() != null)
                Shared.getKeysFragment().loadFrontOfCardFragment();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself; callIndex
     * must be 0 to 5 or the array access throws.
     */
    void callContact(int callIndex){
        String dial = "tel:" + contactNumbers[callIndex];
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(dial));
        startActivity(intent);
    }
}
