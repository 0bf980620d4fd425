/*
 * Hosts the news section: once its view exists it fetches landing data through a callable Cloud
 * Function, parses the response into the static lists, then shows a landing page in its child
 * container. Child pages are switched by loadNewsFragment, and each switch adds a child back stack
 * entry. showNewsList queries the Firestore news collection before pushing the list page. While
 * alive, the instance registers itself with Shared, so child pages call back into it through
 * Shared.getNewsFragment(). Closing pops child entries first, and asks the main activity to pop
 * this screen only when one entry or none is left.
 */
package edu.stanford.stanfordid.app_news;

import android.app.Dialog;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_news.models.NewsModel;
import edu.stanford.stanfordid.app_news.models.NewsTopicModel;
import edu.stanford.stanfordid.app_news.models.NewsTweetModel;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag("NewsFragment");

    /**
     * These are static, so the data outlives each fragment instance and child pages read it
     * directly. A failed request or parse leaves the previous contents in place, and a first load
     * that fails leaves them empty. The landing response replaces the first five lists, while
     * showNewsList replaces newsList.
     */
    public static ArrayList<NewsModel> newsLatestStoriesList = new ArrayList<>();
    public static ArrayList<NewsTweetModel> newsFromTwitterList = new ArrayList<>();
    public static ArrayList<NewsModel> newsInSpotlightList = new ArrayList<>();
    public static ArrayList<NewsTopicModel> newsExploreTopicsList = new ArrayList<>();
    public static ArrayList<NewsTopicModel> newsTopicsList = new ArrayList<>();
    public static ArrayList<NewsModel> newsList = new ArrayList<>();

    /**
     * Created lazily on first need and reused for the landing fetch and for every showNewsList
     * call. Each show and dismiss is wrapped in try/catch, so a dialog error is logged instead of
     * crashing.
     */
    private Dialog progressDialog = null;

    FragmentContainerView news_fragment_container;

    private Context mContext;

    private SnackbarFactory snackbarFactory;

    /**
     * Assigned in onViewCreated only after the connection check passes, just before getData reads
     * it.
     */
    private FirebaseFunctions mFunctions;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the shared reference makes NewsLandingFragment ignore its clicks once this
        // screen is gone, since it acts only when Shared.getNewsFragment() is non-null.
        Shared.setNewsFragment(null);
     }

    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for onClick and openStanfordTwitter, which run after this method has returned.
        mContext = view.getContext();

        view.announceForAccessibility(getText(R.string.news_page));

        // Registered before any data loads, so child pages created later can reach this instance.
        Shared.setNewsFragment(this);

        ImageView imgNewsClose = view.findViewById(R.id.imgNewsClose);
        imgNewsClose.setOnClickListener(this);
        TextView lblNewsClose = view.findViewById(R.id.lblNewsClose);
        lblNewsClose.setOnClickListener(this);

        ImageView btnNewsSettings = view.findViewById(R.id.btnNewsSettings);
        btnNewsSettings.setOnClickListener(this);

        TextView lblNewsTitle = view.findViewById(R.id.lblNewsTitle);
        View sepNews1 = view.findViewById(R.id.sepNews1);

        Guideline guidelineNewsTopEdge = view.findViewById(R.id.guidelineNewsTopEdge);

        news_fragment_container = view.findViewById(R.id.news_fragment_container);

        View newsFrag = view.findViewById(R.id.newsFrag);

        snackbarFactory = new SnackbarFactory(newsFrag);

        // Offline, the method stops here with no dialog, no fetch and no child page, so the child
        // container stays empty.
        if(!InternetConnection.checkConnection(getContext())) {
            //Snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }


        if (progressDialog == null) {

            progressDialog = Shared.setProgressDialog(getActivity());
        }

        if (progressDialog != null) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Show Error:"+e.getMessage());
            }
        }


        // Must be assigned before getData(), which reads this field to build the callable.
        mFunctions = FirebaseFunctions.getInstance("us-central1");
        getData().addOnCompleteListener(new OnCompleteListener<Map<String, Object>>() {
            @Override
            public void onComplete(@NonNull Task<Map<String, Object>> task) {

                // The dialog is dismissed first so it closes on every outcome, including the early
                // return below.
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Log.e(TAG, "progressDialog Dismiss Error: "+e.getMessage());
                    }
                }

                // A failed call is caught inside getData's continuation and arrives here as a
                // successful task with a null result, not through this branch.
                if (!task.isSuccessful()) {

                    Exception e = task.getException();


                    Log.e(TAG, "getData:onFailure" + e.getMessage());
                    return;
                }

                // A null result skips all parsing, yet the landing page is still loaded below with
                // whatever the static lists already hold.
                Map<String, Object> result = task.getResult();

                int status = 0;
                String message = "";


                if (result != null) {


                    try {
                        // toString lets a numeric 200 and a string "200" both parse to 200. A
                        // missing status throws and leaves 0. Text that is not a plain integer,
                        // such as 200.0, also fails and leaves 0, which leads to the error log in
                        // the else branch.
                        status = Integer.parseInt(result.get("status").toString());
                        message = (String) result.get("message");
                    } catch (Exception e) {

                        Log.e(TAG, "onViewCreated - status Error: " + e.getMessage());


                    }

                    if (status == 200) {

                        // Each list is parsed in its own try, so a missing or malformed key keeps
                        // only that list at its previous contents while the others still update.
                        try {
                            newsLatestStoriesList = NewsModel.getData((ArrayList) result.get("latestStories"));
                        } catch (Exception e) {

                            Log.e(TAG, "onViewCreated - newsLatestStoriesList Error: " + e.getMessage());


                        }

                        try {
                            newsFromTwitterList = NewsTweetModel.getData((ArrayList) result.get("fromTwitter"));
                        } catch (Exception e) {

                            Log.e(TAG, "onViewCreated - newsFromTwitterList Error: " + e.getMessage());


                        }

                        try {
                            newsInSpotlightList = NewsModel.getData((ArrayList) result.get("inSpotlight"));
                        } catch (Exception e) {

                            Log.e(TAG, "onViewCreated - newsInSpotlightList Error: " + e.getMessage());


                        }

                        try {
                            newsExploreTopicsList = NewsTopicModel.getData((ArrayList) result.get("exploreTopics"));
                        } catch (Exception e) {

                            Log.e(TAG, "onViewCreated - newsExploreTopicsList Error: " + e.getMessage());


                        }

                        try {
                            newsTopicsList = NewsTopicModel.getData((ArrayList) result.get("newsTopics"));
                        } catch (Exception e) {

                            Log.e(TAG, "onViewCreated - newsTopicsList Error: " + e.getMessage());


                        }

                    } else {
                        Log.e(TAG, "onViewCreated - Error in loading `getNewsLanding` data: " + message);
                    }

                }

                // Reached for every successful task, whether or not anything parsed.
                // loadNewsFragment drops the call if this screen has already been removed.
                loadNewsFragment(NewsPage.LANDING);





            }
        });

    }


    /**
     * Calls the stanfordData-getData callable with endpoint getNewsLanding and the user id under
     * key sunetid, or an empty string when nobody is signed in. The returned task yields the
     * response map even when its status is not 200, because status is checked here only for
     * logging.
     */
    private Task<Map<String, Object>> getData() {


        // Create the arguments to the callable function.
        Map<String, String> data = new HashMap<>();

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        String sunetid = "";

        if (mAuth.getCurrentUser()!=null && mAuth.getUid()!=null) {

            sunetid = mAuth.getUid();
        }

        data.put("sunetid", sunetid);
        data.put("endpoint", "getNewsLanding");

        return mFunctions
                .getHttpsCallable("stanfordData-getData")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> then(@NonNull Task<HttpsCallableResult> task) {


                        // This continuation runs on either success or failure; if the task
                        // has failed, getResult() throws and null is returned.
                        Map<String, Object> result = null;

                        try {

                            // The unchecked cast expects the function to return an object. A list
                            // or scalar throws ClassCastException, which is caught and turned into
                            // null like a failed call.
                            result = (Map<String, Object>) task.getResult().getData();

                        } catch (Exception e) {

                            Log.e(TAG, "getData - getNewsLanding Error: " + e.getMessage());

                            return null;

                        }

                        int status = 0;

                        if (result != null) {

                            try {
                                // If parsing fails, the map is returned unchanged, and the
                                // caller's own parse then ends with status 0.
                                status = Integer.parseInt(result.get("status").toString());
                            } catch (Exception e) {

                                Log.e(TAG, "getData - status Error: " + e.getMessage());

                                return result;

                            }

                        }

                        if (status != 200) {
                            //If something wrong as response status
                            Log.e(TAG, "getData - status: " + status);
                        }


                        return result;


                    }
                });


    }


    //region News Fragment Handling

    public enum NewsPage {LANDING, NEWS, TOPICS};

    /**
     * Every call while this screen is added adds a back stack entry, so the first page loaded
     * becomes the bottom entry that closeFragment and dumpChildFragments(false) leave in place.
     * commitAllowingStateLoss lets this run from async callbacks after the state is saved, where
     * commit() would throw.
     */
    public void loadNewsFragment(NewsPage newsPage) {

        // An answer that arrives after this screen was left has no page to show.
        if (!isAdded()) return;

        Fragment fragment;

        // Any page other than NEWS or TOPICS, LANDING included, gets the landing page.
        switch (newsPage) {
            case NEWS:
                fragment = new NewsListFragment();
                break;
            case TOPICS:
                fragment = new NewsTopicsListFragment();
                break;
            case LANDING:
            default:
                fragment = new NewsLandingFragment();
                break;
        }

        // setCustomAnimations comes before replace because it affects only operations added after
        // it. The four resources are the enter, exit, pop-enter and pop-exit animations, so going
        // back plays the right-hand pair.
        getChildFragmentManager().beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(
                        R.anim.trans_left_in,
                        R.anim.trans_left_out,
                        R.anim.trans_right_in,
                        R.anim.trans_right_out)
                .replace(R.id.news_fragment_container, fragment).commitAllowingStateLoss();

    }




    public void dumpChildFragments() {
        dumpChildFragments(false);
    }

    /**
     * With clearAll false, nothing happens unless more than one entry exists. Past that threshold,
     * popping with a null name and POP_BACK_STACK_INCLUSIVE removes every child entry. For
     * example, 3 entries with false are all popped, 1 entry with false is left alone, and 1 entry
     * with true is popped. The pop runs synchronously, so the work is done when this returns.
     */
    public void dumpChildFragments(boolean clearAll) {
        int nestedBackCount = 1; //Does not clear the parent Fragment if the entry not set
        FragmentManager nestedFM = getChildFragmentManager();

        if (clearAll) {
            nestedBackCount = 0;
        }

        if (nestedFM.getBackStackEntryCount() > nestedBackCount) {
            nestedFM.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE );

        }
    }

    /**
     * popBackStack is asynchronous, so the previous child page comes back after this returns. With
     * one entry or none, the main activity pops the whole news screen instead. For example,
     * landing then list gives 2 entries and a close returns to landing, while a close with only
     * the landing leaves the screen.
     */
    public void closeFragment() {

        FragmentManager nestedFM = getChildFragmentManager();

        int nestedBackCount = 1; //Does not clear the parent Fragment if the entry not set

        if (nestedFM.getBackStackEntryCount() > nestedBackCount) {
            nestedFM.popBackStack();
        } else {

            Shared.getMainActivity().popFragment();

        }

    }

    /**
     * Loads the Firestore "news" collection, newest dateTime first, then shows the list page. With
     * byTopic, only documents whose categoryIds contain any id derived from categoryId are
     * returned. An empty or failed result just dismisses the dialog and stays on the current page.
     */
    public void showNewsList(boolean byTopic, int categoryId, String title) {


        if (progressDialog == null) {

            progressDialog = Shared.setProgressDialog(Shared.getMainActivity());
        }

        if (progressDialog != null) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                Log.e(TAG, "progressDialog Show Error:"+e.getMessage());
            }
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        CollectionReference colNews = db.collection("news");

        if (byTopic) {

            // The topic id is turned into a list of category ids drawn from newsTopicsList, which
            // the landing response filled.
            ArrayList<String> selectedTopicIds = NewsTopicModel.getCategoryIds(newsTopicsList, categoryId);

            colNews.whereArrayContainsAny("categoryIds", selectedTopicIds).orderBy("dateTime", Query.Direction.DESCENDING).get()
                    .addOnCompleteListener(task -> {

                        if (progressDialog != null) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                Log.e(TAG, "progressDialog Dismiss Error: "+e.getMessage());
                            }
                        }

                        // The dialog is dismissed before the result check, so it closes even when
                        // the query fails or returns nothing.
                        if (task.isSuccessful() && !task.getResult().getDocuments().isEmpty()) {

                            newsList = NewsModel.getDataSnapshot((ArrayList<DocumentSnapshot>) task.getResult().getDocuments());
                            // Topic mode stores 2 together with the caller's title. The all-news
                            // path below stores only mode 1, so its caller must set the title
                            // itself, as NewsLandingFragment does.
                            Shared.newsListMode = 2;
                            Shared.newsListTitle = title;

                            loadNewsFragment(NewsPage.NEWS);
                        }

                    });

        } else {

            colNews.orderBy("dateTime", Query.Direction.DESCENDING).get()
                    .addOnCompleteListener(task -> {

                        if (progressDialog != null) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                Log.e(TAG, "progressDialog Dismiss Error: "+e.getMessage());
                            }
                        }

                        if (task.isSuccessful() && !task.getResult().getDocuments().isEmpty()) {

                            newsList = NewsModel.getDataSnapshot((ArrayList<DocumentSnapshot>) task.getResult().getDocuments());
                            Shared.newsListMode = 1;

                            loadNewsFragment(NewsPage.NEWS);
                        }
                    });
        }

    }

    //endregion

    //region Open Twitter

    public void openStanfordTwitter(String statusId) {

        // A null statusId throws here, outside either try. getPackageInfo throws when
        // com.twitter.android is not installed, and the catch then opens the web profile in a
        // Custom Tab. A failed startActivity falls back the same way.
        if (statusId.equals("")) {
            try {
                mContext.getPackageManager().getPackageInfo("com.twitter.android", 0);
                Intent openTwitterProfile = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=Stanford"));
                mContext.startActivity(openTwitterProfile);
            } catch (Exception e) {
                Shared.openChromeCustomTab("https://twitter.com/Stanford",mContext);
            }
        } else {

            try {
                mContext.getPackageManager().getPackageInfo("com.twitter.android", 0);
                Intent openTwitterStatus = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://status?status_id=" + statusId));
                mContext.startActivity(openTwitterStatus);
            } catch (Exception e) {
                Shared.openChromeCustomTab("https://twitter.com/Stanford/status/"+statusId,mContext);
            }


        }

    }

    //endregion

    @Override
    public void onClick(View view) {

        // Offline, every button on this screen does nothing but show the snackbar.
        if(!InternetConnection.checkConnection(mContext)) {
            //Snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }


        if (view.getId() == R.id.imgNewsClose || view.getId() == R.id.lblNewsClose) {

            checkAndClose();

        }else if (view.getId() == R.id.btnNewsSettings) {

            //new settings (parent)
            Shared.settingsParent = 4; //from News menu

            //Open settings screen
            Shared.getMainActivity().replaceFragmentSlideLeft(
                    SettingsFragment.class.getName(),
                    "settingsFragment");

            // Runs after the settings screen is requested and clears every child page, the bottom
            // one included, because clearAll lowers the threshold to zero.
            dumpChildFragments(true);
        }
    }

    /**
     * If the main activity still holds the get-started screen but not topic selection, as after a
     * signed-out start, the activity is popped back to the get-started tag with true. If topic
     * selection is present, or there is no get-started screen, closing falls back to
     * closeFragment.
     */
    public void checkAndClose() {

        if (Shared.getMainActivity().isFragmentExists("newsGetStartedFragment")) {

            if (!Shared.getMainActivity().isFragmentExists("newsSelectTopicsFragment")) {

                Shared.getMainActivity().popFragmentsTill("newsGetStartedFragment", true);

            } else {

                closeFragment();

            }

        } else {

            closeFragment();
        }

    }


}
