package edu.stanford.stanfordid.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

public class JSBridge {
    private Activity act;
    public JSBridge(Activity activity) {
        act = activity;
    }

    /**
     * Called from JavaScript; for the "mobileid" and "healthcheck" messages it stores the
     * message and switches to the Me tab.
     * @param jsBridgeMsg the message sent from the page
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void sendCallbackMsg(String jsBridgeMsg) {

        // Only these two messages have an effect; any other string is ignored. A null message
        // throws NullPointerException.
        if(jsBridgeMsg.equals("mobileid") || jsBridgeMsg.equals("healthcheck")){
            Shared.jsBridgeMsg = jsBridgeMsg;
            // JavascriptInterface calls arrive on a background thread, so the tab switch is posted
            // to the UI thread. The message is stored before that switch is posted.
            act.runOnUiThread(() -> Shared.getMainActivity().selectNavItem(R.id.tab_bar_item_me));
        }
    }
}
