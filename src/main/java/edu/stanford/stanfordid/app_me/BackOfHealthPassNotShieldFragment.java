/*
 * Shows the back of the health pass for a user without shield status, with a description whose
 * links open in an in-app browser tab. onViewCreated picks a built-in student or non-student
 * description as the fallback. For a signed-in user, a Firestore listener on the appSettings
 * collection replaces it with remote HTML from the notVacMsg document. setTextViewHTML and
 * makeLinkClickable turn each HTML link into a span that checks connectivity before opening.
 * onDestroyView removes the listener.
 */
package edu.stanford.stanfordid.app_me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BackOfHealthPassNotShieldFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(BackOfHealthPassNotShieldFragment.class.getName());

    private FirebaseAuth mAuth;
    private SnackbarFactory snackbarFactory;
    private Context mContext;
    /**
     * act is captured when the fragment object is constructed, not when a link is clicked.
     */
    private Activity act = Shared.getMainActivity();
    private TextView lblBackShieldCardDsc;
    /**
     * isStudent and descStr are set once in onViewCreated; the snapshot listener reads them to
     * choose the remote key and the fallback text.
     */
    private boolean isStudent;
    private String descStr;
    private ListenerRegistration settingsListener;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.back_of_card_page));
    }

    public static BackOfHealthPassNotShieldFragment newInstance(String param1, String param2) {
        return new BackOfHealthPassNotShieldFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_back_of_health_pass_not_shield, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        View snackbarContainer = view.findViewById(R.id.backOfHealthPassNotShieldFrag);
        snackbarFactory = new SnackbarFactory(snackbarContainer);
        ImageView btnBackToHealthPass = view.findViewById(R.id.btnBackToHealthPass);
        btnBackToHealthPass.setOnClickListener(this);
        lblBackShieldCardDsc = view.findViewById(R.id.lblBackShieldCardDsc);
        // The label shares this click handler, but its id matches no branch, so tapping it only
        // shows the offline snackbar when there is no connection.
        lblBackShieldCardDsc.setOnClickListener(this);
        lblBackShieldCardDsc.setLinksClickable(true);
        lblBackShieldCardDsc.setMovementMethod(LinkMovementMethod.getInstance());

        // Connect to firebase
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        // set desc based on affiliation
        if (Shared.isUserStudent()) {
            // user is student
            isStudent = true;
            // This built-in text is the fallback whenever remote text is missing, unreadable or
            // unavailable.
            descStr = getString(R.string.card_back_not_shield_desc_student);
        } else {
            isStudent = false;
            descStr = getString(R.string.card_back_not_shield_desc_others);
        }

        // A signed-out user gets the fallback rendered once, and no listener is registered.
        if ((mAuth.getCurrentUser() == null) || (mAuth.getUid() == null)){
            // user not logged in
            setTextViewHTML(lblBackShieldCardDsc, descStr);
        } else {
            // user logged in
            // Set up the database listener
            settingsListener = db.collection("appSettings").addSnapshotListener((querySnapshot, e) -> {
                // On a listen error or a null snapshot, the fallback is set as plain text, so its
                // markup is not parsed into links.
                if (e != null) {
                    Log.w(TAG, "appSettings - Listen failed.", e);
                    lblBackShieldCardDsc.setText(descStr);
                    return;
                }
                if (querySnapshot == null) {
                    Log.w(TAG, "appSettings - No record found!");
                    lblBackShieldCardDsc.setText(descStr);
                    return;
                }
                // Only the document with id notVacMsg is used; if none exists the label keeps its
                // earlier text. Each later change to the collection runs this loop again.
                for (QueryDocumentSnapshot docSnapshot : querySnapshot) {
                    if (!docSnapshot.getId().equals("notVacMsg")) {
                        continue;
                    }
                    String audienceKey;
                    // For example, a student reads the field "student" of notVacMsg; every other
                    // user reads "others".
                    if (isStudent) {
                        audienceKey = "student";
                    } else {
                        audienceKey = "others";
                    }
                    try {
                        // A missing or null field falls back to descStr; any other value is
                        // converted with toString and rendered as HTML.
                        if (docSnapshot.getData().get(audienceKey) != null) {
                            String infoStr = Objects.requireNonNull(docSnapshot.getData().get(audienceKey)).toString();
                            setTextViewHTML(lblBackShieldCardDsc, infoStr);
                        } else {
                            setTextViewHTML(lblBackShieldCardDsc, descStr);
                        }
                    } catch (Exception ex) {
                        // An error while reading the document's fields also falls back to descStr;
                        // the message is logged only when it is non-null.
                        setTextViewHTML(lblBackShieldCardDsc, descStr);
                        if (ex.getMessage() != null) {
                            Log.e(TAG, ex.getMessage());
                        }
                    }
                    // Stops after the matching document, so later documents in the snapshot are
                    // never examined.
                    break;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The registration is removed before the view is torn down; nulling it makes a repeated
        // call a no-op and covers the signed-out path.
        if (settingsListener != null) {
            settingsListener.remove();
            settingsListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if(!InternetConnection.checkConnection(mContext)){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        if((v.getId() == R.id.btnBackToHealthPass) && (Shared.getHealthPassFragment() != null)){
            // User pressed back to front
            Shared.getHealthPassFragment().loadFrontOfCardFragment();
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same start, end and flags, so tapping the
     * link keeps its text range but runs this fragment's own handler.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Open url
                if(!InternetConnection.checkConnection(mContext)){
                    snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
                    return;
                }
                // The URL opens only while both the current main activity and the one captured at
                // construction are non-null; the tab is launched on act's UI thread.
                if ((Shared.getMainActivity() != null) && (act != null)) {
                    act.runOnUiThread(() -> Shared.openChromeCustomTab(span.getURL(), mContext));
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the URLSpan leaves the new span as the only clickable one on that range, so the
        // connectivity check cannot be bypassed by the default link action.
        strBuilder.removeSpan(span);
    }

    private void setTextViewHTML(TextView text, String html){
        // For example, "Read <a href=...>this</a>" becomes "Read this" with one URLSpan over
        // characters 5 to 9, which the loop below replaces.
        CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // LinkMovementMethod is what dispatches taps to ClickableSpan.onClick; without it the
        // links would render but do nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
