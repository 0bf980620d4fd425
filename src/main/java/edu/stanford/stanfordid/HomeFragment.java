/*
 * Hosts the home portal page in a JavaScript-enabled WebView with a JSBridge object exposed to
 * page scripts, and shows a back control only while the WebView has history. On view creation it
 * also subscribes the signed-in user to a Firebase Cloud Messaging topic named by their uid. The
 * WebViewClient keeps only portal URLs inside the WebView. It sends tel: links to the dialer,
 * mailto: links to a mail app, and every other URL to a custom tab through
 * HomeCustomTabActivityHelper. onPageFinished and backButtonPressed together keep the back control
 * in step with the WebView history.
 */
package edu.stanford.stanfordid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.utils.HomeCustomTabActivityHelper;
import edu.stanford.stanfordid.utils.HomeWebViewFallback;
import edu.stanford.stanfordid.utils.JSBridge;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    private Context context;
    private ImageView imgBack;
    private TextView lblBack;
    private WebView webView;

    public static HomeFragment newInstance(String param1, String param2) {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.homeWebView);

        imgBack = view.findViewById(R.id.imgHomeBack);
        imgBack.setOnClickListener(v -> backButtonPressed());

        lblBack = view.findViewById(R.id.lblHomeBack);
        lblBack.setOnClickListener(v -> backButtonPressed());

        // Both back controls start hidden and appear only once onPageFinished finds history to go
        // back to.
        imgBack.setVisibility(View.INVISIBLE);
        lblBack.setVisibility(View.INVISIBLE);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            String uid = mAuth.getUid();
            if (!uid.isEmpty()) {
                // The topic is named by the uid, so messages sent to that topic reach this
                // signed-in user's device.
                FirebaseMessaging.getInstance().subscribeToTopic(uid).addOnCompleteListener(task -> task.isSuccessful());
            }
        }

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before loadUrl so the first loaded page already sees the JSBridge
        // object.
        webView.addJavascriptInterface(new JSBridge(getActivity()), "JSBridge");
        webView.loadUrl("https://storage.googleapis.com/mobile-app-portal/index.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // ACTION_DIAL opens the dialer with the number filled in rather than placing a
                // call. Returning true stops the WebView from trying to load the tel: URL itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No dialer app is installed, so the link is ignored.
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // ACTION_SENDTO with the original mailto: URI hands the address to a mail app.
                    // A missing mail app is caught, so the tap does nothing.
                    String email = url.replaceFirst("mailto:", "");
                    Intent selectorIntent = new Intent(Intent.ACTION_SEND);
                    selectorIntent.setType("text/plain");
                    selectorIntent.putExtra(Intent.EXTRA_EMAIL, email);
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        // No mail app is installed, so the link is ignored.
                    }
                    return true;
                }
                else if (!isPortalUrl(request.getUrl())) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setStartAnimations(getActivity(), R.anim.trans_right_in, R.anim.trans_left_out);
                    builder.setExitAnimations(getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    builder.setToolbarColor(Color.parseColor("#B1040E"));
                    CustomTabsIntent customTabsIntent = builder.build();
                    HomeCustomTabActivityHelper.openCustomTab(HomeFragment.this, customTabsIntent,
                            Uri.parse(url), new HomeWebViewFallback());
                    return true;
                } else {
                    // Returning false lets the WebView load portal pages itself, which builds the
                    // history that backButtonPressed walks.
                    return false;
                }
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each finished load the back controls mirror canGoBack, so returning to the
                // first page hides them again.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        imgBack.setVisibility(View.VISIBLE);
                        lblBack.setVisibility(View.VISIBLE);
                    } else {
                        imgBack.setVisibility(View.INVISIBLE);
                        lblBack.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Accepts only https URLs on the portal's storage host whose path starts with
     * /mobile-app-portal/. Scheme and host compare ignoring case, and a null path fails. Any path
     * containing "..", such as /mobile-app-portal/../other/x, is rejected.
     */
    private static boolean isPortalUrl(Uri uri) {
        String path = uri.getPath();
        return "https".equalsIgnoreCase(uri.getScheme())
                && "storage.googleapis.com".equalsIgnoreCase(uri.getHost())
                && path != null
                && path.startsWith("/mobile-app-portal/")
                && !path.contains("..");
    }

    /**
     * Steps back one page when history exists and otherwise does nothing; the controls are hidden
     * in that state anyway.
     */
    public void backButtonPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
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
        // The host activity must implement the mobile-keys facade; any other host fails at attach
        // time with IllegalArgumentException.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't " +
                    "implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
