/*
 * Exposes methods that JavaScript in the arts WebView can call and turns its string messages into
 * native actions. sendMessage decodes a JSON string, splits it at the first colon into command and
 * argument, and handles back navigation, page tracking, web view background, links, walking
 * directions and fullscreen images. It shares state through Shared: the current hybrid page name
 * and the main activity. A "back" only returns to the general container while the recorded page is
 * "ArtsLandingPage".
 */
package edu.stanford.stanfordid.library;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import edu.stanford.stanfordid.app_arts.ArtsCapFragment;
import edu.stanford.stanfordid.app_base.ImageFullscreenActivity;


public class WebAppInterface
{
    private static final String TAG = Shared.createTag("WebAppInterface");

    /**
     * Hosting fragment: gives the Toast context and, through its bridge, the WebView whose
     * background is changed.
     */
    ArtsCapFragment capFrag;

    /** Instantiate the interface with the hosting fragment */
    public WebAppInterface(ArtsCapFragment capFrag)
    {
        this.capFrag = capFrag;
    }

    @JavascriptInterface
    public void showAlert(String toast)
    {
        Toast.makeText(capFrag.getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void mapCurState(String jsonString)
    {
        Log.d(TAG, "mapCurState - message received from JS: " + jsonString);
    }

    @JavascriptInterface
    public void sendMessage(String messageJS)
    {
        // The argument is a JSON string literal, so the JSON string "page:ArtsLandingPage" decodes
        // to page:ArtsLandingPage.
        String message = deserializeMessage(messageJS);

        Log.d(TAG, "sendMessage - message received from JS: " + message);
        // The limit keeps later colons in the argument: "url:a:b" gives "url" and "a:b"; a message
        // without a colon gives one part.
        String[] msgparts = message.split(":", 2); // limit = 2 parts

        if (msgparts.length == 2)
        {
            // button:name
            if (msgparts[0].equals("button"))
            {
                // "back" button encountered
                if (msgparts[1].equalsIgnoreCase("back") && Shared.getCurHybridPage().equals("ArtsLandingPage") && Shared.getMainActivity() != null)
                {
                    // JavaScript bridge calls run on a WebView background thread, so the container
                    // switch is posted to the UI thread.
                    Shared.getMainActivity().runOnUiThread(
                            () -> Shared.getMainActivity().setCurrentContainer(Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER));
                }
            }
            // page:name
            else if (msgparts[0].equals("page"))
            {
                // The stored page name is what later back checks compare against.
                Shared.setCurHybridPage(msgparts[1]);
            }
            // background:transparent or background:white
            else if (msgparts[0].equals("background"))
            {
                if (this.capFrag != null)
                {
                    WebView wv = this.capFrag.getBridge().getWebView();

                    if (wv != null)
                    {
                        // Values other than "white" or "transparent" leave the background
                        // unchanged.
                        if (msgparts[1].equals("white"))
                            wv.setBackgroundColor(Color.WHITE);
                        else if (msgparts[1].equals("transparent"))
                            wv.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
            else if (msgparts[0].equals("jsonObj"))
            {
                // Of the parsed fields, only background is acted on here, with the same two
                // accepted values.
                ArtsJsonMessage msg = ArtsJsonMessage.parseJSON(msgparts[1]);

                if (msg != null && msg.background != null)
                {
                    if (this.capFrag != null)
                    {
                        WebView wv = this.capFrag.getBridge().getWebView();

                        if (wv != null)
                        {
                            if (msg.background.equals("white"))
                                wv.setBackgroundColor(Color.WHITE);
                            else if (msg.background.equals("transparent"))
                                wv.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
            }
            // openLink:[url]
            else if (msgparts[0].equals("openLink"))
            {
                // The link opens through Shared.openLink with false as its third argument.
                if (msgparts[1] != null && Shared.getMainActivity() != null)
                    Shared.openLink(msgparts[1], Shared.getMainActivity(), false);
            }
            // navDir:[json]
            else if (msgparts[0].equals("navDir"))
            {
                // Both coordinates must be present; otherwise nothing opens.
                ArtsMapNavigator msg = ArtsMapNavigator.parseJSON(msgparts[1]);

                if (msg != null && msg.latitude != null && msg.longitude != null)
                    openGoogleMap(msg.latitude, msg.longitude);
            }
            // imageUrl:[url]
            // url:[url]
            else if (msgparts[0].equals("imageUrl") || msgparts[0].equals("url"))
            {
                // Both commands open the fullscreen image screen, passing the argument as the
                // "selImageUri" extra.
                if (msgparts[1] != null && Shared.getMainActivity() != null)
                {
                    Intent intent = new Intent(Shared.getMainActivity().getApplicationContext(), ImageFullscreenActivity.class);
                    intent.putExtra("selImageUri", msgparts[1]);
                    Shared.getMainActivity().startActivity(intent);
                }
            }
        }
        else
        {
            // single "back" sent by JS
            if (message.equalsIgnoreCase("back") && Shared.getCurHybridPage().equals("ArtsLandingPage") && Shared.getMainActivity() != null)
            {
                Shared.getMainActivity().runOnUiThread(
                        () -> Shared.getMainActivity().setCurrentContainer(Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER));
            }
        }
    }

    @JavascriptInterface
    public void openNativeMap(String jsonParams)
    {
        // Takes the navigation JSON directly, without the command prefix that navDir needs.
        ArtsMapNavigator msg = ArtsMapNavigator.parseJSON(jsonParams);
        openGoogleMap(msg.latitude, msg.longitude);
    }

    // Decodes the JSON-encoded string sent by JS
    public String deserializeMessage(String messageJS)
    {
        // Example: the JSON text "\"back\"" returns back; null or empty input gives null from
        // Gson.
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(messageJS, String.class);
    }

    public void openGoogleMap(String latitude, String longitude)
    {
        try
        {
            // Coordinates are inserted as given, joined by the encoded comma %2C: latitude 37.4
            // and longitude -122.1 give destination=37.4%2C-122.1.
            Uri gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "%2C" + longitude + "&travelmode=walking");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricting to the Maps package makes startActivity throw when that app is missing,
            // which the catch turns into an install offer.
            mapIntent.setPackage("com.google.android.apps.maps");
            Shared.getMainActivity().startActivity(mapIntent);
        }
        catch (Exception e)
        {
            // A null main activity also lands here; it is logged but no installation is offered.
            Log.e(TAG, "Error in artsMap opening Google Map: " + e.getMessage());

            if (Shared.getMainActivity() != null)
            {
                Shared.getMainActivity().offerGoogleMapInstallation();
            }
        }
    }

    /**
     * Gson fills fields by their serialized names; keys missing from the JSON leave fields null.
     */
    public static class ArtsJsonMessage
    {
        @SerializedName("page")
        public String page;

        @SerializedName("background")
        public String background;

        public static ArtsJsonMessage parseJSON(String json)
        {
            final Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, ArtsJsonMessage.class);
        }
    }

    /**
     * JSON shape carrying a single url key.
     */
    public static class ArtsJsonOpenLink
    {
        @SerializedName("url")
        public String url;

        public static ArtsJsonOpenLink parseJSON(String json)
        {
            final Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, ArtsJsonOpenLink.class);
        }
    }

    /**
     * Coordinates stay strings and go into the map URL unchanged; title and id are parsed as well.
     */
    public static class ArtsMapNavigator
    {
        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("title")
        public String title;

        @SerializedName("id")
        public Integer id;


        public static ArtsMapNavigator parseJSON(String json)
        {
            final Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, ArtsMapNavigator.class);
        }
    }

}
