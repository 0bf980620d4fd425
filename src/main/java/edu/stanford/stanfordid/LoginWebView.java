/*
 * Runs a web sign-in in a WebView and turns its result into a Firebase session. The login URL
 * comes from the intent's "url" extra, and cookies and cache are cleared first so no earlier
 * session carries over. When a finished page on the login host has "jwt=" in its URL, everything
 * after that marker is used as a Firebase custom token. On success the app subscribes to the
 * user's topic and shows KeysFragment, and the activity finishes whether sign-in worked or not.
 */
package edu.stanford.stanfordid;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

public class LoginWebView extends AppCompatActivity {
    private static final String TAG = LoginWebView.class.getName();
    /**
     * Progress dialog that cannot be cancelled; it is shown while pages load and dismissed in
     * onPageFinished.
     */
    private ProgressDialog progDailog;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        mAuth = FirebaseAuth.getInstance();
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        progDailog = ProgressDialog.show(this, "Loading", "Please wait...", true);
        progDailog.setCancelable(false);

        CookieManager.getInstance().removeAllCookies(null);

        final String url = getIntent().getStringExtra("url");
        // Host of the starting URL, or null when no url extra was given; a token is taken only
        // from pages on this host.
        final String loginHost = url != null ? Uri.parse(url).getHost() : null;
        WebView webView = findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        class MyWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Shows the progress dialog again on each navigation; onPageFinished hides it.
                progDailog.show();
                if (Objects.equals(request.getUrl().getHost(), getIntent().getStringExtra("url"))) {
                    // Same host: let the WebView load the page
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progDailog.dismiss();
                super.onPageFinished(view, url);

                final String v1 = "jwt=";
                int index1 = url.indexOf(v1);

                if(index1 > 0 && loginHost != null && loginHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    String val1 = url.substring(index1 + v1.length());
                    firebaseSignIn(val1);
                }
            }
        }

        webView.setWebViewClient(new MyWebViewClient());
        // The cache is cleared as well as the cookies, so the login starts fresh.
        webView.clearCache(true);
        webView.loadUrl(url);
    }

    private void firebaseSignIn(@NonNull String jwtToken) {
        mAuth.signInWithCustomToken(jwtToken)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success: subscribe to the user's topic and show the keys
                        if(mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
                            String _uid = mAuth.getUid();
                            if(!_uid.isEmpty()) {
                                // The topic name is the uid itself, so messages sent to that topic
                                // reach devices signed in as this user.
                                FirebaseMessaging.getInstance().subscribeToTopic(_uid);
                            }
                        }

                        // Switches the main activity underneath to KeysFragment, so the user lands
                        // on the keys screen once this activity finishes.
                        Shared.getMainActivity().replaceFragment(KeysFragment.class.getName(), "keysFragment");
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "=====> signInWithCustomToken:failure", task.getException());
                        Toast.makeText(LoginWebView.this, "Authentication failed.",
                                Toast.LENGTH_SHORT).show();

                    }
                    // Runs after both outcomes, returning to the activity below.
                    finish();
                });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // custom animation
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Applies the same right-slide transition as onBackPressed when the activity stops.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
