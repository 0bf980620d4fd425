/*
 * Shows the user's activity feed as a sectioned RecyclerView merged from three record lists.
 * Signed-out users get a Firestore listener on publicNotifications. Signed-in users get listeners
 * on two updateTrigger documents, and their events call a Firebase callable function for private
 * records. Each path ends in fetchCampusNotifications, which swaps in one campusNotifications
 * listener, keeps records matching the campus topics, merges and sorts all three lists into
 * notiRecords, and draws them through loadToListNotifications. The lists, progress dialog and
 * listener registrations are shared fields, and onDestroyView removes every listener.
 */
package edu.stanford.stanfordid.app_activities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.functions.FirebaseFunctions;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_activities.adapters.ActivitiesAdapter;
import edu.stanford.stanfordid.app_activities.adapters.ActivitiesSectionAdapter;
import edu.stanford.stanfordid.app_activities.models.ActivityNotificationModel;
import edu.stanford.stanfordid.comparators.ActivityNotificationComparator;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(ActivityFragment.class.getName());
    private OnFragmentInteractionListener mListener;
    private Context context;
    private RecyclerView rvNotifications;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ConstraintLayout layoutNoNewNotifications;
    /**
     * Records with recType 0 from publicNotifications; only the signed-out listener fills this
     * list.
     */
    ArrayList<ActivityNotificationModel> publicRecords = new ArrayList<>();
    /**
     * Every map returned by the getNotifications callable, with no type filtering.
     */
    ArrayList<ActivityNotificationModel> privateRecords = new ArrayList<>();
    /**
     * Campus records kept by topic and recType; cleared at the start of each campus snapshot.
     */
    ArrayList<ActivityNotificationModel> campusRecords = new ArrayList<>();
    /**
     * Merged and sorted list handed to the adapter; it is cleared and refilled in place rather
     * than reassigned.
     */
    ArrayList<ActivityNotificationModel> notiRecords = new ArrayList<>();
    /**
     * Created lazily by Shared.setProgressDialog, which may yield null, so every show and dismiss
     * checks it first; shown when a load starts and dismissed by the next callback that answers.
     */
    private Dialog progressDialog = null;
    /**
     * 0 = no event yet, 1 = topic listener fired first, 2 = the uid event was skipped or came first.
     */
    private int isFetching = 0;
    /**
     * Registrations made in onViewCreated, kept so onDestroyView can remove them.
     */
    private final List<ListenerRegistration> listeners = new ArrayList<>();
    /**
     * The one live campusNotifications listener; fetchCampusNotifications removes the old one
     * before adding another, so repeated calls do not stack listeners.
     */
    private ListenerRegistration campusListener = null;

    private FirebaseAuth mAuth;
    private FirebaseFunctions mFunctions;

    public ActivityFragment() {
        // Required empty public constructor
    }

    public static ActivityFragment newInstance(String param1, String param2) {
        return new ActivityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activities_fragment_activity, container, false);
    }

    /**
     * Starts the load: shows the progress dialog, then registers listeners chosen by sign-in
     * state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();
        layoutNoNewNotifications = view.findViewById(R.id.layoutNoNewNotifications);
        rvNotifications = view.findViewById(R.id.rvNotifications);

        if ( null == progressDialog) {
            progressDialog = Shared.setProgressDialog(getActivity());
        }
        if (null != progressDialog) {
            try {
                // A failing show is logged and swallowed so the listeners below are still
                // registered.
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Show Error:" + e.getMessage());
            }
        }

        Shared.updateFcmCampusTopics();


        FirebaseFirestore db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();
        // Callable functions are addressed in the us-central1 region.
        mFunctions = FirebaseFunctions.getInstance("us-central1");

        // Both the user object and the uid must be present for the signed-in path; either one
        // missing counts as signed out.
        if ((mAuth.getCurrentUser() == null) || (mAuth.getUid() == null))
        {
            // Public notifications newer than the history cutoff, newest first; each snapshot
            // carries the full result set, so the list is rebuilt from scratch.
            listeners.add(db.collection("publicNotifications")
                    .whereGreaterThan("timestamp", Shared.getNotifyHistoryTimeUnix() )
                    .orderBy("timestamp", Query.Direction.DESCENDING)
                    .addSnapshotListener((value, e) -> {
                        // Dismissed before the error checks so the dialog closes even when the
                        // listen fails.
                        if (null != progressDialog) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e1) {
                                Log.e(TAG, "progressDialog Dismiss Error:" + e1.getMessage());
                            }
                        }

                        if (e != null) {
                            Log.w(TAG, "Listen failed.", e);
                            return;
                        }
                        if (null == value) {
                            Log.w(TAG, "No record found!");
                            return;
                        }

                        publicRecords.clear();

                        for (QueryDocumentSnapshot doc : value) {
                            ActivityNotificationModel item = new ActivityNotificationModel(doc.getData());
                            // Only type 0 records are kept as public; other types in this
                            // collection are dropped.
                            if (item.recType == 0) {
                                publicRecords.add(item);
                            }
                        }

                        // Every public snapshot recreates the campus listener, whose first event
                        // remerges and redraws with the new public list.
                        fetchCampusNotifications();
                    }));
        }
        else
        {
            String uid = mAuth.getUid();

            // Any event on the shared @publicTopic trigger document refetches the private list.
            listeners.add(db.collection("updateTrigger").document("@publicTopic")
                    .addSnapshotListener((value, e) ->
                        {
                            if (e != null) {
                                Log.w(TAG, "Listen failed.", e);
                                return;
                            }

                            if (null == value) {
                                Log.w(TAG, "No record found!");
                                return;
                            }

                            // Trace: if this listener fires first it moves 0 to 1 and fetches, and
                            // the uid listener's next event moves 1 to 2 and is skipped, so the
                            // two initial snapshots cause one fetch. This listener fetches on
                            // every event whatever the state.
                            if (isFetching == 0) {
                                isFetching = 1;
                            }

                            fetchNotifications();
                        }));
            // Per-user trigger document keyed by the uid, the same value sent as sunetid to the
            // function.
            listeners.add(db.collection("updateTrigger").document(uid)
                    .addSnapshotListener((value, e) ->
                    {
                        if (e != null) {
                            Log.w(TAG, "Listen failed.", e);
                            return;
                        }

                        if (null == value) {
                            Log.w(TAG, "No record found!");
                            return;
                        }

                        // Once the state is 2, every later uid event falls through to a fetch.
                        if (isFetching == 1) {
                            isFetching = 2;
                            return;
                        }
                        if (isFetching == 0) {
                            isFetching = 2;
                        }

                        fetchNotifications();
                    }));
        }
    }

    /**
     * Clears the registration list so a recreated view registers a fresh set, and nulls
     * campusListener so the next fetchCampusNotifications does not remove it a second time; the
     * dialog is dismissed so it is not left showing after the view goes.
     */
    @Override
    public void onDestroyView() {
        for (ListenerRegistration registration : listeners) {
            registration.remove();
        }
        listeners.clear();
        if (null != campusListener) {
            campusListener.remove();
            campusListener = null;
        }
        if (null != progressDialog) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Dismiss Error:" + e.getMessage());
            }
        }
        super.onDestroyView();
    }


    /**
     * Calls the function, replaces privateRecords with its result and merges them with
     * publicRecords; a failed call only logs, leaving earlier records and the drawn list as they
     * were.
     */
    private void fetchNotifications() {
        getNotifications().addOnCompleteListener(task -> {
            if (null != progressDialog) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, "progressDialog Dismiss Error:" + e.getMessage());
                }
            }

            if (!task.isSuccessful()) {
                Exception e = task.getException();
                Log.e(TAG, "fetchNotifications:onFailure", e);
                return;
            }

            privateRecords.clear();

            for (Map<String, Object> doc : task.getResult()) {
                ActivityNotificationModel item = new ActivityNotificationModel(doc);
                privateRecords.add(item);
            }

            notiRecords.clear();
            notiRecords.addAll(publicRecords);
            notiRecords.addAll(privateRecords);

            notiRecords.sort(new ActivityNotificationComparator());

            // The merge above is rebuilt, with campus records added, once the recreated campus
            // listener delivers a snapshot.
            fetchCampusNotifications();
        });
    }


    /**
     * Sends the uid as sunetid and casts the callable's data to a list of maps. If the call
     * failed, getResult inside continueWith throws, so the returned task fails and
     * fetchNotifications takes its failure branch; a null payload fails it the same way at
     * result.size().
     */
    private Task<ArrayList<Map<String, Object>>> getNotifications() {
        Map<String, Object> data = new HashMap<>();
        data.put("sunetid", mAuth.getUid());

        return mFunctions.getHttpsCallable("userNotifications-getNotifications")
                .call(data)
                .continueWith(task -> {
                    ArrayList<Map<String, Object>> result = (ArrayList<Map<String, Object>>) task.getResult().getData();
                    Log.d(TAG, "getNotifications - result size:" + result.size());
                    return result;
                });
    }


    /**
     * Rebuilds notiRecords from all three lists and redraws. Each call replaces the listener
     * on campusNotifications.
     */
    private void fetchCampusNotifications() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Shown again for each campus listen, since an earlier callback may already have dismissed
        // it.
        if ( null == progressDialog) {
            progressDialog = Shared.setProgressDialog(getActivity());
        }
        if (null != progressDialog) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Show Error:" + e.getMessage());
            }
        }

        if (null != campusListener) {
            campusListener.remove();
        }
        // The campus window uses Shared.notiCampusDaysBefore, a separate cutoff from the public
        // query.
        campusListener = db.collection("campusNotifications")
                .whereGreaterThan("timestamp", Shared.getNotifyHistoryTimeUnix(Shared.notiCampusDaysBefore) )
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((value, e) -> {
                    // Cleared first so an error snapshot leaves no stale campus records behind.
                    campusRecords.clear();

                    if (null != progressDialog) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e1) {
                            Log.e(TAG, "progressDialog Dismiss Error:" + e1.getMessage());
                        }
                    }

                    boolean error = false;

                    if (e != null) {
                        Log.w(TAG, "Listen failed.", e);
                        error = true;
                    }
                    if (null == value) {
                        Log.w(TAG, "No record found!");
                        error = true;
                    }
                    // On error the feed is still drawn from public and private records, without
                    // campus ones.
                    if ( error ) {
                        notiRecords.clear();
                        notiRecords.addAll(publicRecords);
                        notiRecords.addAll(privateRecords);
                        notiRecords.sort(new ActivityNotificationComparator());

                        loadToListNotifications();
                        return;
                    }

                    // Signed-in users see campus types 2 and 3, signed-out users only type 2; both
                    // need the record's topic in Shared.fcmCampusTopics.
                    if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null))
                    {
                        for (QueryDocumentSnapshot doc : value) {
                            ActivityNotificationModel item = new ActivityNotificationModel(doc.getData());
                            if (Shared.fcmCampusTopics.contains(item.topic) &&
                                    (item.recType == 2 || item.recType == 3)) {
                                campusRecords.add(item);
                            }
                        }
                    }
                    else
                    {
                        for (QueryDocumentSnapshot doc : value) {
                            ActivityNotificationModel item = new ActivityNotificationModel(doc.getData());
                            if (Shared.fcmCampusTopics.contains(item.topic) &&
                                    (item.recType == 2 )) {
                                campusRecords.add(item);
                            }
                        }
                    }

                    notiRecords.clear();
                    notiRecords.addAll(publicRecords);
                    notiRecords.addAll(privateRecords);
                    notiRecords.addAll(campusRecords);

                    notiRecords.sort(new ActivityNotificationComparator());

                    loadToListNotifications();
                });
    }


    /**
     * Splits notiRecords into New and Earlier sections at the first record whose timeStamp is at
     * or before Shared.getEarlierTimeStamp(). Example: five records whose third is the first at or
     * before the cutoff give earlierPos 2, so headers New at 0 and Earlier at 2. An empty list
     * hides the RecyclerView and shows the no-new banner.
     */
    private void loadToListNotifications(){
        if ( notiRecords.size() > 0 ) {
            List<ActivitiesSectionAdapter.Section> sections = new ArrayList<>();

            int earlierPos = -1;
            long compareTs = Shared.getEarlierTimeStamp();

            for (int i = 0; i < notiRecords.size(); i++) {
                if ((notiRecords.get(i)).timeStamp <= compareTs) {
                    earlierPos = i;
                    // Only the first match counts; the Earlier header is placed at that index.
                    break;
                }
            }

            layoutNoNewNotifications.setVisibility(View.GONE);
            rvNotifications.setVisibility(View.VISIBLE);

            // use a linear layout manager
            layoutManager = new LinearLayoutManager(context);
            rvNotifications.setLayoutManager(layoutManager);
            // This runs on every snapshot, so the divider is added only once instead of stacking.
            if (rvNotifications.getItemDecorationCount() == 0) {
                rvNotifications.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            }

            // specify an adapter
            mAdapter = new ActivitiesAdapter(context, notiRecords);

            // 0 means the first record is already at or before the cutoff: there is one Earlier
            // header and the no-new banner stays visible. -1, where none is, gives one New header.
            if (earlierPos == 0) {
                layoutNoNewNotifications.setVisibility(View.VISIBLE);
                sections.add(new ActivitiesSectionAdapter.Section(0,"Earlier"));
                // Sized to the section count so toArray fills this array directly.
                ActivitiesSectionAdapter.Section[] dummySection = new ActivitiesSectionAdapter.Section[sections.size()];

                ActivitiesSectionAdapter mSectionedAdapter = new
                        ActivitiesSectionAdapter(context,R.layout.activities_list_section,R.id.section_text,mAdapter);
                mSectionedAdapter.setSections(sections.toArray(dummySection));
                // Set the Adapter with mSectionedAdapter
                rvNotifications.setAdapter(mSectionedAdapter);
            }
            else {
                sections.add(new ActivitiesSectionAdapter.Section(0,"New"));
                // earlierPos above 0 means some records are newer than the cutoff, so both headers
                // appear.
                if (earlierPos > 0) {
                    sections.add(new ActivitiesSectionAdapter.Section(earlierPos,"Earlier"));
                }
                ActivitiesSectionAdapter.Section[] dummySection = new ActivitiesSectionAdapter.Section[sections.size()];

                ActivitiesSectionAdapter mSectionedAdapter = new
                        ActivitiesSectionAdapter(context,R.layout.activities_list_section,R.id.section_text,mAdapter);
                mSectionedAdapter.setSections(sections.toArray(dummySection));
                // Set the Adapter with mSectionedAdapter
                rvNotifications.setAdapter(mSectionedAdapter);
            }
        }
        else {
            // No records: banner shown and list hidden.
            layoutNoNewNotifications.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the host activity's title each time the fragment starts.
        getActivity().setTitle(R.string.activity_page);
    }


    /**
     * Forwards the uri only when a listener has been set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stored here as well; onViewCreated later overwrites it with the view's context.
        this.context = context;

        // The host must implement OrigoKeysApiFacade; any other context throws at attach time.
        if (context instanceof OrigoKeysApiFacade) {
            // Nothing to do
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
