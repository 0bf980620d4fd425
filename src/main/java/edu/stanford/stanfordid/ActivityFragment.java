/*
 * Shows a live list of notifications from the Firestore "notifications" collection that are newer
 * than Shared.getNotifyHistoryTimeUnix, newest first. A snapshot listener registered in
 * onViewCreated rebuilds the list and its adapter on every change. It keeps type-0 records and
 * type-1 records whose suNetId matches the signed-in user's uid, then switches between the list
 * and an empty-state layout. A blocking progress dialog stays up until the first callback. The
 * listener is removed in onDestroyView. The host must implement OrigoKeysApiFacade, but the facade
 * is not kept.
 */
package edu.stanford.stanfordid;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.adapter.ActivitiesAdapter;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.models.ActivityNotificationRec;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = SettingsFragment.class.getName();

    private Context context = null;
    private RecyclerView rvNotifications;
    private ConstraintLayout layoutNoNewNotifications;
    private OnFragmentInteractionListener mListener;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    FirebaseAuth mAuth;
    private ProgressDialog progressDialog = null;
    /**
     * Kept so onDestroyView can detach the Firestore listener. Otherwise snapshots would keep
     * arriving after the views are gone.
     */
    private ListenerRegistration notificationsRegistration = null;

    public ActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment ActivityFragment.
     */
    public static ActivityFragment newInstance(String param1, String param2) {
        return new ActivityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.context = view.getContext();

        layoutNoNewNotifications = (ConstraintLayout) view.findViewById(R.id.layoutNoNewNotifications);
        rvNotifications = view.findViewById(R.id.rvNotifications);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Downloading Data...");
        progressDialog.setCancelable(false);
        // Not cancelable by the user. Only the first listener callback, success or failure,
        // dismisses it.
        progressDialog.show();

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();

        notificationsRegistration = db.collection("notifications")
                .whereGreaterThan("timestamp", Shared.getNotifyHistoryTimeUnix())
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((value, e) -> {
                    progressDialog.dismiss();
                    if (e != null) {
                        Log.w(TAG, "=====> Listen failed.", e);
                        return;
                    }

                    if (value == null) {
                        Log.w(TAG, "=====> No record found!");
                        return;
                    }

                    // With no signed-in user the id stays "***", so a type-1 record is kept only
                    // if its suNetId is that exact string.
                    String sNetID = "***";
                    if (mAuth.getCurrentUser() != null) {
                        if (mAuth.getUid() != null) {
                            sNetID = mAuth.getUid();
                        }
                    }

                    // Keep broadcasts (type 0) and notifications addressed to the current user (type 1)
                    ArrayList<ActivityNotificationRec> notifyList = new ArrayList<> ();
                    for (QueryDocumentSnapshot doc : value) {
                        ActivityNotificationRec rec = new ActivityNotificationRec(doc.getData());
                        if (rec.recType == 0 || (rec.recType == 1 && rec.suNetId.equals(sNetID)) ) {
                            notifyList.add(rec);
                        }
                    }

                    if (notifyList.size() > 0) {
                        int i;

                        // Floors the current time to whole days, steps back one day, then steps
                        // back notiDaysEarlier more days. For example, time 1,000,000 gives 11
                        // days, then 10 × 86400 = 864,000, and with notiDaysEarlier 2 the result
                        // is 864,000 − 172,800 = 691,200.
                        long backTimeUnix = (Shared.getUnixTimeStampPST() / 86400 - 1) * 86400
                                - Shared.notiDaysEarlier * 86400;
                        // Because the records are in descending timestamp order, i ends at the
                        // count of leading records newer than backTimeUnix.
                        for (i = 0 ; (i < notifyList.size()) && (notifyList.get(i).timeStamp > backTimeUnix) ; i++) {
                        }

                        layoutNoNewNotifications.setVisibility(View.GONE);
                        rvNotifications.setVisibility(View.VISIBLE);

                        // A new layout manager is set on every snapshot.
                        layoutManager = new LinearLayoutManager(context);
                        rvNotifications.setLayoutManager(layoutManager);
                        // Without this guard, each snapshot would add one more divider decoration.
                        if (rvNotifications.getItemDecorationCount() == 0) {
                            rvNotifications.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                        }

                        // A new adapter is built for each snapshot, replacing the old list
                        // wholesale rather than updating it.
                        mAdapter = new ActivitiesAdapter(context, notifyList);
                        rvNotifications.setAdapter(mAdapter);
                    } else {
                        // Shown when the query result is empty or when no record passes the type
                        // and user filter.
                        layoutNoNewNotifications.setVisibility(View.VISIBLE);
                        rvNotifications.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (notificationsRegistration != null) {
            // Nulled after removal so a second onDestroyView does not try to remove the listener
            // again.
            notificationsRegistration.remove();
            notificationsRegistration = null;
        }
        super.onDestroyView();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // The check only enforces the host type. The facade itself is not stored here.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
