/*
 * Runs the sign-in web page whose address comes in the "url" intent extra, with JavaScript on and
 * a progress dialog during each navigation. When a finished page's address contains "jwt=", the
 * text after it is passed once to Firebase custom-token sign-in. On success it schedules topic
 * subscription, moves the app on according to Shared.loginWebViewParent and starts remote-logout
 * monitoring; on failure it shows a toast. Either way the activity then closes.
 */
package edu.stanford.stanfordid.app_me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

public class LoginWebView extends AppCompatActivity {
    private static final String TAG = Shared.createTag(LoginWebView.class.getName());
    private Dialog progressDialog=null;

    private FirebaseAuth mAuth;
    private String suNetId = "";
    /**
     * Set when the first token is found, so any later page finish does not start a second sign-in.
     */
    private boolean jwtHandled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview);
        mAuth = FirebaseAuth.getInstance();

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        if (progressDialog == null) {
            progressDialog = Shared.setProgressDialog(LoginWebView.this);
        }

        // Clear cookies.
        CookieManager.getInstance().removeAllCookies(null);

        WebView mywebview;
        mywebview = findViewById(R.id.webview);
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        class MyWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The dialog shown here is dismissed in onPageFinished; errors from either call
                // are logged rather than thrown.
                if (progressDialog!=null) {
                    try { progressDialog.show(); } catch (Exception e) { Log.e(TAG, "progressDialog Show Error:"+e.getMessage()); }
                }
                String host = request.getUrl().getHost();
                if (Objects.equals(host, getIntent().getStringExtra("url"))) {
                    // DO NOT OVERRIDE URL (so that we can pick up the redirect URL with JWT value)
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog!=null) {
                    try { progressDialog.dismiss(); } catch (Exception e) { Log.e(TAG, "progressDialog Dismiss Error:"+e.getMessage()); }
                }
                super.onPageFinished(view, url);

                // For an address ending in "?jwt=abc", the index points at "jwt=" and the token is
                // "abc". Everything after those four characters is taken, including any later
                // parameters. An index of -1, or 0, starts no sign-in.
                int startingIndex = url.indexOf("jwt=");
                if (startingIndex > 0 && !jwtHandled) {
                    jwtHandled = true;
                    url = url.substring(startingIndex+4); // retrieve the jwt value
                    firebaseSignIn(url);
                }
            }
        }

        mywebview.setWebViewClient(new MyWebViewClient());
        // The cache is cleared as well as the cookies, so the page loads without any earlier web
        // session.
        mywebview.clearCache(true);
        // requireNonNull throws at once if the launcher supplied no "url" extra.
        mywebview.loadUrl(Objects.requireNonNull(getIntent().getStringExtra("url")));
    }

    private void firebaseSignIn(String jwt) {
        mAuth.signInWithCustomToken(jwt)
                .addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
                    Log.i(TAG, "user: " + mAuth.getUid() + " logged in!");

                    // Subscribe to topics for a suNetId.
                    suNetId = mAuth.getUid();
                    if (!suNetId.isEmpty()) {
                        Log.d(TAG, "Subscribe suNetId: " + suNetId);
                        try {
                            // new Handler() uses the calling thread's looper, which here is the
                            // main thread where this listener runs; subscription follows three
                            // seconds after sign-in.
                            new Handler().postDelayed(() -> {
                                Log.d(TAG, "Subscribe topics for suNetId: " + suNetId);

                                Context context = getApplicationContext();
                                Shared.retrieveTopicFields(context, Shared.FcmAction.SUBSCRIBE);
                                Shared.loadSettings();
                                Shared.silentSubscribe = true;
                                Shared.saveSettings();
                            }, 3000); // Wait three seconds.
                        } catch (Exception e) {
                            String error = "Error in delayed subscription after login: " + e.getMessage();
                            Log.e(TAG, error);
                            FirebaseCrashlytics.getInstance().log(error);
                        }
                    } // if ()
                }

                // Show the appropriate page depending on which parent fragment launched login.
                if (Shared.loginWebViewParent == 1) {
                    // WelcomeFragment ==> KeysFragment
                    Shared.getMainActivity().replaceFragment(KeysFragment.class.getName(), "keysFragment");

                } else if (Shared.loginWebViewParent == 2) {
                    // SettingsFragment => Refresh Login/Logout menu
                    if (Shared.getSettingsFragment() != null) {
                        Shared.getSettingsFragment().updateLoginLogoutMenu();
                    }

                } // if {}else if{}

                if (Shared.getMainActivity() != null) {
                    Shared.getMainActivity().startMonitoringRemoteLogout();
                } // if ()
            } else {
                // If sign in fails, display a message to the user.
                Log.w(TAG, "signInWithCustomToken:failure" + task.getException());
                Toast.makeText(this, "Authentication failed.",Toast.LENGTH_SHORT).show();
            } // if () {}else{}

            // Reached on success and on failure alike, so the web view closes after a single
            // sign-in attempt.
            finish(); // Close activity.
        });
    } // firebaseSignIn()

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving uses the right-slide animation, the reverse of the left-slide applied on entry
        // in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
