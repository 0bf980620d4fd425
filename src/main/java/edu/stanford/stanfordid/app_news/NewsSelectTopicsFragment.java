/*
 * Lets the user pick which news topics to follow and sends the picks to a Firebase callable
 * function. On view creation the fragment registers itself with Shared and wires the close and
 * done controls. It chooses settings mode or first-time mode by whether a "settingsFragment" is on
 * the stack; first-time mode shows a message and starts the button as Skip. If online,
 * loadDataToLists shows a progress dialog, calls getData for the "getNewsTopics" endpoint, stores
 * the parsed topics in newsTopicList and binds an adapter. setDoneButtonMode switches Skip and
 * Done from the selection flags in newsTopicList. Pressing the button while it reads Done sends
 * the selected ids through saveData, then leaves the screen.
 */
package edu.stanford.stanfordid.app_news;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_news.adapters.NewsTopicsSelectListAdapter;
import edu.stanford.stanfordid.app_news.models.NewsTopicModel;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsSelectTopicsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag("NewsSelectTopicsFragment");
    /**
     * Created lazily on the first load and reused on later loads.
     */
    private Dialog progressDialog;

    private Context mContext;
    /**
     * Kept as a field because setDoneButtonMode and onClick read and change its label after
     * onViewCreated.
     */
    TextView btnNewsTopicSelDone;
    private RecyclerView rvNewsTopicsList;
    /**
     * Starts empty and is replaced only on a successful load; after a failure it keeps its
     * previous contents, which are then bound.
     */
    private ArrayList<NewsTopicModel> newsTopicList;

    private SnackbarFactory snackbarFactory;

    /**
     * True only when no settings fragment is on the stack; setDoneButtonMode changes the label
     * only in that mode.
     */
    private boolean isFirstTime = false;
    /**
     * Appended to the save-failure alert, so first-time mode reads "Please try again from
     * Settings." and settings mode "Please try again."
     */
    private String firstTimeText = "";

    public NewsSelectTopicsFragment() {
        progressDialog = null;
        newsTopicList = new ArrayList<>();
    }

    public static NewsSelectTopicsFragment newInstance(String param1, String param2) {
        NewsSelectTopicsFragment fragment = new NewsSelectTopicsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.news_fragment_select_topics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();
        Shared.setNewsSelectTopicsFragment(this);

        View layout = view.findViewById(R.id.newsSelectTopicsFrag);
        snackbarFactory = new SnackbarFactory(layout);

        //News Topics Select - Header
        ImageView imgNewsTopicSelClose = view.findViewById(R.id.imgNewsTopicSelClose);
        imgNewsTopicSelClose.setOnClickListener(this);
        TextView lblNewsTopicSelClose = view.findViewById(R.id.lblNewsTopicSelClose);
        lblNewsTopicSelClose.setOnClickListener(this);

        //News Topics Select - Footer
        TextView lblNewsTopicSelMsg = view.findViewById(R.id.lblNewsTopicSelMsg);
        btnNewsTopicSelDone = view.findViewById(R.id.btnNewsTopicSelDone);
        btnNewsTopicSelDone.setOnClickListener(this);


        rvNewsTopicsList = view.findViewById(R.id.rvNewsTopicsList);

        view.announceForAccessibility(getString(R.string.list_of_news_topics));

        // Settings mode always shows Done, so every press of the button there saves the current
        // selection.
        if (Shared.getMainActivity().isFragmentExists("settingsFragment")) {
            isFirstTime = false;
            lblNewsTopicSelMsg.setVisibility(View.GONE);
            firstTimeText = "";
            btnNewsTopicSelDone.setText(R.string.done);
            btnNewsTopicSelDone.setContentDescription(this.getContext().getResources().
                    getString(R.string.done_button));
        } else {
            isFirstTime = true;
            lblNewsTopicSelMsg.setVisibility(View.VISIBLE);
            firstTimeText = " from Settings";
            btnNewsTopicSelDone.setText(R.string.skip);
            btnNewsTopicSelDone.setContentDescription(this.getContext().getResources().
                    getString(R.string.skip_button));
        }

        // Offline, no adapter is bound and the progress dialog is never shown.
        if(!InternetConnection.checkConnection(getContext())){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
        else {
            loadDataToLists();
        }
    }

    private void loadDataToLists() {

        Shared.isNewsTopicsSelectChanged = false;

        // Shared.setProgressDialog may return null, hence the separate null check before showing.
        if(progressDialog == null) {
            progressDialog = Shared.setProgressDialog(getActivity());
        }
        if (progressDialog != null) {
            // Showing or dismissing a dialog can throw when the activity window is no longer
            // valid, so errors are only logged.
            try {
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Show Error:" + e.getMessage());
            }
        }

        // Google Play Tasks run completion listeners on the main thread by default, so the
        // RecyclerView is touched from the UI thread.
        getData().addOnCompleteListener(task -> {

            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    Log.e(TAG, "progressDialog Dismiss Error: " + ex.getMessage());
                }
            }

            // getData's continuation catches call failures and returns null, so a failed call
            // usually arrives here as a success with a null result.
            if (!task.isSuccessful()) {
                Exception e2 = task.getException();
                Log.e(TAG, "getData:onFailure" + e2.getMessage());
                return;
            } else {
                // Status starts at 0, so a missing or unparseable status falls into the error
                // branch and the list is left unchanged.
                int status = 0;
                String msg = "";
                Map result = task.getResult();
                if(result != null) {
                    try {
                        // toString then parseInt accepts either the number 200 or the string
                        // "200"; a value such as 200.0 throws and leaves status at 0.
                        status = Integer.parseInt(result.get("status").toString());
                        msg = (String) result.get("message");
                    } catch (Exception e2) {
                        Log.e(TAG, "onViewCreated - status Error: " + e2.getMessage());
                    }

                    if (status == 200) {
                        try {
                            // Unchecked cast of the response's "newsTopics" entry; if it or the
                            // conversion fails, newsTopicList keeps its old contents.
                            ArrayList<Map<String, Object>> newsTopics = (ArrayList<Map<String, Object>>) result.get("newsTopics");
                            newsTopicList = NewsTopicModel.getData4Select(newsTopics);
                        } catch (Exception e2) {
                            Log.e(TAG, "onViewCreated - newsTopicList Error: " + e2.getMessage());
                        }
                    } else {
                        Log.e(TAG, "onViewCreated - Error in loading `News Topics` data: " + msg);
                    }
                }
            }

            // Runs on every completed path, including failures, so the list is always bound to
            // whatever newsTopicList holds at that point.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvNewsTopicsList.setLayoutManager(linearLayoutManager);
            // The copy shares the model objects, so if the adapter changes isSelected on them,
            // newsTopicList sees the change used by setDoneButtonMode and onClick.
            ArrayList<NewsTopicModel> topicsCopy = new ArrayList<>(newsTopicList);
            NewsTopicsSelectListAdapter adpTopics = new NewsTopicsSelectListAdapter(this.getContext(),
                    topicsCopy);
            rvNewsTopicsList.setAdapter(adpTopics);
        });
    }

    /**
     * Only in first-time mode: one selected topic turns the label to Done, none turns it back to
     * Skip. Because onClick saves only when the label reads Done, a first-time user with nothing
     * selected skips saving.
     */
    public void setDoneButtonMode(){
        if(isFirstTime) {
            boolean isChecked = false;
            for (int i = 0; i < newsTopicList.size(); i++) {
                if (newsTopicList.get(i).isSelected) {
                    isChecked = true;
                    break;
                }
            }
            if (isChecked) {
                btnNewsTopicSelDone.setText(R.string.done);
                btnNewsTopicSelDone.setContentDescription(this.getContext().getResources().
                        getString(R.string.done_button));
            } else {
                btnNewsTopicSelDone.setText(R.string.skip);
                btnNewsTopicSelDone.setContentDescription(this.getContext().getResources().
                        getString(R.string.skip_button));
            }
        }
    }

    /**
     * Builds a payload of the signed-in user's uid and the "getNewsTopics" endpoint name and calls
     * the callable in the us-central1 region. The continuation unwraps the response map. It
     * returns null when the call itself failed and returns the map whatever its status, logging
     * statuses other than 200.
     */
    private Task<Map < String, Object>> getData() {

        Map<String, Object> payload = new HashMap<>();

        FirebaseFunctions firebaseFunctions = FirebaseFunctions.getInstance("us-central1");

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        String uid = "";
        // Leaves uid as an empty string when no user is signed in; the request is still sent.
        if (firebaseAuth != null) {
            if (firebaseAuth.getCurrentUser() != null) {
                if (firebaseAuth.getUid() != null) {
                    uid = firebaseAuth.getUid();
                }
            }
        }

        payload.put("sunetid", uid);
        payload.put("endpoint", "getNewsTopics");

        String apiEndpoint = "stanfordData-getData";
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            apiEndpoint = "stanfordData-getData";
        }
        return firebaseFunctions
                .getHttpsCallable(apiEndpoint)
                .call(payload)
                .continueWith(task -> {
                    // getResult() throws if the call failed
                    Map<String, Object> retData = null;
                    try {
                        HttpsCallableResult firebaseData = task.getResult();
                        retData = (Map<String, Object>) firebaseData.getData();
                    } catch (Exception e) {
                        Log.e(TAG, "getData - getNewsTopics Error: " + e.getMessage());
                        // Returning null makes the outer task succeed with a null result, which
                        // loadDataToLists treats as no data.
                        return null;
                    }

                    int status = 0;
                    if (retData != null) {
                        try {
                            status = Integer.parseInt(retData.get("status").toString());
                        } catch (Exception e) {
                            Log.e(TAG, "getData - status Error: " + e.getMessage());
                            // The map is still returned with an unreadable status; loadDataToLists
                            // repeats its own status parsing.
                            return retData;
                        }
                    }
                    if (status != 200) {
                        Log.e(TAG, "getData - status: " + status);
                    }
                    return retData;
                });
    }

    /**
     * Sends the selected topic ids with the "saveNewsTopics" endpoint through the same callable.
     * The returned task is not kept, and onClick navigates away right after calling, so the result
     * is reported only through the log and the alert below.
     */
    private void saveData(ArrayList<Integer> selectedTopics) {

        Map<String, Object> payload = new HashMap<>();

        FirebaseFunctions firebaseFunctions = FirebaseFunctions.getInstance("us-central1");

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        String uid = "";
        if (firebaseAuth != null) {
            if (firebaseAuth.getCurrentUser() != null) {
                if (firebaseAuth.getUid() != null) {
                    uid = firebaseAuth.getUid();
                }
            }
        }

        payload.put("sunetid", uid);
        payload.put("endpoint", "saveNewsTopics");
        // The list holds only titleId values above 0, collected in onClick.
        payload.put("selectedTopics", selectedTopics);

        String apiEndpoint = "stanfordData-getData";
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            apiEndpoint = "stanfordData-getData";
        }
        firebaseFunctions
                .getHttpsCallable(apiEndpoint)
                .call(payload)
                .continueWith(task -> {
                    // getResult() throws if the call failed
                    Map<String, Object> retData = null;
                    try {
                        HttpsCallableResult firebaseData = task.getResult();
                        retData = (Map<String, Object>) firebaseData.getData();
                    } catch (Exception e) {
                        Log.e(TAG, "saveData - retData Error: " + e.getMessage());
                        // A failed call returns here without an alert; only a response with a
                        // status other than 200 shows the alert.
                        return null;
                    }

                    int status = 0;
                    if (retData != null) {
                        try {
                            status = Integer.parseInt(retData.get("status").toString());
                        } catch (Exception e) {
                            Log.e(TAG, "saveData - status Error: " + e.getMessage());
                            return retData;
                        }
                    }
                    if (status == 200) {
                        Log.e(TAG, "saveData - status: " +  status);
                    } else {
                        // A null response leaves status at 0 and lands here too, logging a null
                        // message and still showing the alert.
                        String error_message = retData != null ? String.valueOf(retData.get("message")) : null;
                        Log.e(TAG, "saveData - error message: " +  error_message);
                        // Built with mContext, the context captured in onViewCreated.
                        new AlertDialog.Builder(mContext)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Alert")
                                .setMessage("Uh oh! Something went wrong while saving your topic selections. " +
                                        "Please try again" + firstTimeText + ".")
                                .setNeutralButton(R.string.neutral_button_action, null).show();
                    }

                    return retData;
                });
    }

    @Override
    public void onClick(View v) {

        // The offline check comes first, so neither closing nor saving works offline.
        if(!InternetConnection.checkConnection(mContext)){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        if (v.getId() == R.id.imgNewsTopicSelClose ||
                v.getId() == R.id.lblNewsTopicSelClose) {

            // A positive Shared.settingsParent pops one fragment; otherwise, if
            // "newsGetStartedFragment" is on the stack, fragments are popped down to it with the
            // flag set to true; otherwise one fragment is popped.
            if(Shared.settingsParent > 0) {
                Shared.getMainActivity().popFragment();
            }
            else if(Shared.getMainActivity().
                    isFragmentExists("newsGetStartedFragment")) {
                Shared.getMainActivity().
                        popFragmentsTill("newsGetStartedFragment", true);
            }
            else {
                Shared.getMainActivity().popFragment();
            }
        } else if (v.getId() == R.id.btnNewsTopicSelDone) {

            // The label decides whether to save: Skip leaves the screen without calling saveData.
            if(btnNewsTopicSelDone.getText().equals(this.getContext().getResources().getString(R.string.done))){
                ArrayList<Integer> selectedTopics = new ArrayList<>();
                newsTopicList.forEach(t -> {
                    // Topics with titleId 0 or below are never sent, even when selected.
                    if(t.titleId > 0) {
                        if(t.isSelected){
                            selectedTopics.add(t.titleId);
                        }
                    }
                });
                saveData(selectedTopics);
            }
            // After saving or skipping, returns to settings when it is on the stack, otherwise
            // moves on to NewsFragment.
            if(Shared.getMainActivity().
                    isFragmentExists("settingsFragment")) {
                Shared.getMainActivity().popFragment();
            }
            else {
                Shared.getMainActivity().replaceFragmentSlideLeft(
                        NewsFragment.class.getName(), "newsFragment");
            }
        }
    }
}
