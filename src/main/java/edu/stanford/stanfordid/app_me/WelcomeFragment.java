/*
 * Shows the welcome page with one login button. A tap first checks for an internet connection. It
 * then records in Shared.loginWebViewParent that login began here, and opens the login page
 * through Shared.openLoginLink, using the development server for debug builds. LoginWebView later
 * reads that value 1 to move on to KeysFragment after a successful sign-in.
 */
package edu.stanford.stanfordid.app_me;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

/**
 * A {@link Fragment} subclass.
 * Use the {@link WelcomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WelcomeFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = Shared.createTag(WelcomeFragment.class.getName());

    private SnackbarFactory snackbarFactory;

    /**
     * Set in onAttach and replaced with the view's context in onViewCreated; the connection check
     * uses it.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Superclass method.
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        // Set the snackbarFactory view.
        View fragView = view.findViewById(R.id.welcomeFrag);
        snackbarFactory = new SnackbarFactory(fragView);

        // Register the event handler!
        Button btnLogin = view.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Activity activity = getActivity();
        activity.setTitle(R.string.welcome_page);
    }

    @Override
    public void onClick(View v)
    {
        // Check the internet connection.
        if (!InternetConnection.checkConnection(mContext)) {
            // Show the snackbar and exit method.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        } // if ()

        // btnLogin is the only view registered with this listener, so clicks from any other id do
        // nothing.
        if (v.getId() == R.id.btnLogin) {
            callTheSAML();
        }
    }

    private void callTheSAML() {
        // Set before the login page opens, because LoginWebView reads it once sign-in completes.
        Shared.loginWebViewParent = 1; //Welcome
        // BUILD_TYPE is "debug" only in debug builds; every other build type uses the production
        // login address.
        if (Objects.equals(BuildConfig.BUILD_TYPE,"debug")) { // Development Server
            Log.d(TAG,"Calling SAML DEV");
            Shared.openLoginLink("https://saml-dev.example/login", getActivity());
        } else {
            Shared.openLoginLink("https://saml.example/login", getActivity());


        }
    }

    public static WelcomeFragment newInstance(String param1, String param2)
    {
        WelcomeFragment fragment = new WelcomeFragment();
        return fragment;
    } // newInstance()

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        this.mContext = context;

        // Attaching to a host that does not implement OrigoKeysApiFacade throws
        // IllegalArgumentException.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement " +
                    "MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri)
    {
    }

}
