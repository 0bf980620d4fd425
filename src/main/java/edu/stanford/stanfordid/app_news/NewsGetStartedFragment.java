/*
 * Shows a one-button intro to news. A tap while online marks first-time news as done in Shared and
 * slides in the next screen on the main activity. A signed-in user goes to topic selection. A
 * signed-out user goes straight to the news screen, which leaves no newsSelectTopicsFragment for
 * NewsFragment.checkAndClose to find.
 */
package edu.stanford.stanfordid.app_news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class NewsGetStartedFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag("NewsGetStartedFragment");

    private Context mContext;

    private SnackbarFactory snackbarFactory;
    public static NewsGetStartedFragment newInstance(String param1, String param2) {
        NewsGetStartedFragment fragment = new NewsGetStartedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_get_started, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        View newsGetStartedFrag = view.findViewById(R.id.newsGetStartedFrag);

        snackbarFactory = new SnackbarFactory(newsGetStartedFrag);

        Button btnGetStarted = view.findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Offline, the tap only shows a snackbar and leaves the first-time flag unchanged.
        if(!InternetConnection.checkConnection(mContext)) {
            //Snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }


        if (view.getId() == R.id.btnGetStarted) {

            // Set before either branch, so the flag is cleared whichever screen follows.
            Shared.setFirstTimeInNews(false);

            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            // Both checks guard against a missing user, since getUid() is null when nobody is
            // signed in.
            if (mAuth.getCurrentUser()!=null && mAuth.getUid()!=null) {

                Shared.getMainActivity().replaceFragmentSlideLeft(
                        NewsSelectTopicsFragment.class.getName(),
                        "newsSelectTopicsFragment");

            }else{

                Shared.getMainActivity().replaceFragmentSlideLeft(
                        NewsFragment.class.getName(),
                        "newsFragment");

            }


        }
    }


}
