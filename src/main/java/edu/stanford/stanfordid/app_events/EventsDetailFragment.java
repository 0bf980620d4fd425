/*
 * Shows the details of one event, found in the Firestore "events" collection by matching
 * Shared.eventID. onViewCreated checks connectivity and closes the screen if offline; otherwise it
 * sets up the close buttons and the description WebView, shows a progress dialog and registers a
 * snapshot listener. Each snapshot dismisses the dialog, and when at least one record comes back
 * it stores the first as eventRec and calls loadDataToPage to fill the labels, image, dates,
 * location, audience and sanitized HTML description. onClick handles closing and adding the event
 * to the device calendar, and onDestroyView removes the listener and dismisses the dialog.
 */
package edu.stanford.stanfordid.app_events;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.squareup.picasso.Picasso;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class EventsDetailFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = Shared.createTag(EventsDetailFragment.class.getName());

    /**
     * Taken from the view in onViewCreated; used for custom tabs and for the connectivity check in
     * onClick.
     */
    private Context mContext;

    private View mView;
    private DisplayMetrics metrics;
    private ConstraintLayout loEventsDetailDescription;
    private WebView eventDetailWebView;

    /**
     * Stays null until a snapshot returns at least one record; both loadDataToPage and the
     * add-to-calendar branch of onClick read it.
     */
    private EventLocalistModel eventRec = null;
    /**
     * Kept as a field rather than a local because the forEach lambda in loadDataToPage appends to
     * it, and a lambda cannot reassign a captured local variable.
     */
    private String audienceList = "";
    /**
     * Created once per fragment instance in onViewCreated, then dismissed either by the snapshot
     * listener or by onDestroyView.
     */
    private Dialog progressDialog = null;

    //Firebase
    private FirebaseFirestore db = null;
    /**
     * Kept so that onDestroyView can unregister the Firestore listener.
     */
    private ListenerRegistration eventListener = null;

    private SnackbarFactory snackbarFactory;


    public EventsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment EventsDetailFragment.
     */
    public static EventsDetailFragment newInstance(String param1, String param2) {
        EventsDetailFragment fragment = new EventsDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.events_fragment_detail, container, false);
        // Hides the parent events screen's top section while details are shown; closeTheFragment
        // makes it visible again on the non-home path.
        if(Shared.getEventsFragment()!=null) Shared.getEventsFragment().setTopSectionVisible(false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the listener stops snapshot callbacks that would otherwise call loadDataToPage
        // on a view that has been destroyed.
        if(eventListener!=null) eventListener.remove();//Remove firestore listener
        // The listener that would dismiss the progress dialog is gone, so it is dismissed here.
        if(this.progressDialog!=null){
            // Any exception from dismiss is logged and swallowed so that the rest of teardown
            // still runs.
            try{
                this.progressDialog.dismiss();
            } catch (Exception ex){
                Log.e(TAG, "progressDialog Dismiss Error: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //set values
        mView = view;
        mContext = view.getContext();

        //Anchor Snackbar
        View anchorSnackbar = view.findViewById(R.id.eventsDetailFrag);
        snackbarFactory = new SnackbarFactory(anchorSnackbar);


        //check internet connection
        if(!InternetConnection.checkConnection(getContext())){
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            // Setup below is skipped, including the Firestore listener and progress dialog.
            closeTheFragment();
            // Returning early leaves metrics, the WebView and the listener unset, and
            // onDestroyView copes with that through its null checks.
            return;
        }

        // Used to turn dp values into pixels, both here and in the layout listener.
        metrics = getResources().getDisplayMetrics();

        //Close button click
        view.findViewById(R.id.imgEventsDetailClose).setOnClickListener(this);
        view.findViewById(R.id.lblEventsDetailClose).setOnClickListener(this);


        //ref Layout
        loEventsDetailDescription = view.findViewById(R.id.loEventsDetailDescription);
        //set default height
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loEventsDetailDescription.getLayoutParams();
        // Placeholder height until the layout listener resizes it; for example, at density 2.0
        // this is 10000 px.
        params.height = (int)(5000f * metrics.density);
        loEventsDetailDescription.setLayoutParams(params);



        //WebView
        eventDetailWebView = view.findViewById(R.id.eventDetailWebView);
        eventDetailWebView.getSettings().setLoadWithOverviewMode(true);
        eventDetailWebView.setVerticalScrollBarEnabled(true);
        eventDetailWebView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Fit the description container to the rendered web content
                int contentHeight = eventDetailWebView.getHeight();
                // A zero height means the WebView has not been measured yet, so it is skipped to
                // keep the container from collapsing.
                if (contentHeight > 0) {

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loEventsDetailDescription.getLayoutParams();
                    // Adds 40dp of slack; for example, 1200 px of content at density 2.0 gives
                    // 1200 + 80 = 1280 px.
                    params.height = contentHeight + (int) (40.0f * metrics.density);
                    loEventsDetailDescription.setLayoutParams(params);
                }
            }
        });
        // Links with a host open in a Chrome custom tab and return true, so the WebView stays on
        // the description. Links without a host return false and are left to the WebView.
        eventDetailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String url = request.getUrl().toString();

                Uri uri = null;
                // Uri.parse throws NullPointerException for a null string, so such a request is
                // consumed and nothing loads.
                try {
                    uri = Uri.parse(url);
                }catch (java.lang.NullPointerException nex){
                    return true;//for: java.lang.NullPointerException: uriString
                }

                if(uri.getHost()!=null) {
                    //open in custom tab
                    Shared.openChromeCustomTab(url, mContext);
                    return true;
                }else{
                    return false;
                }
            }
        });


        //Progress dialog
        if(this.progressDialog==null) this.progressDialog = Shared.setProgressDialog(Shared.getMainActivity());
        if(this.progressDialog!=null){
            try {
                this.progressDialog.show();
            }catch (Exception ex){
                Log.e(TAG, "progressDialog Show Error:" + ex.getMessage());
            }
        }


        //get Document Snapshot
        db = FirebaseFirestore.getInstance();
        // The listener fires once with the current results and again whenever they change; each
        // call dismisses the dialog first, so the dialog closes even on an error or an empty
        // result.
        eventListener = db.collection("events")
                .whereEqualTo("eventID", Shared.eventID)
                .addSnapshotListener((snapshot,  e) -> {

                    if(this.progressDialog!=null){
                        try {
                            this.progressDialog.dismiss();
                        }catch (Exception ex){
                            Log.e(TAG, "progressDialog Dismiss Error: " + ex.getMessage());
                        }
                    }

                    if (e != null) {
                        Log.w(TAG, "events - event - Data listen failed." + e);

                    }else if(snapshot==null){
                        Log.w(TAG, "events - event - No record found!");

                    }else {
                        // Only the first matching event is used, and an empty result leaves the
                        // page unfilled; the cast assumes getDocuments returns an ArrayList.
                        ArrayList<EventLocalistModel> dataList = EventLocalistModel.getDataSnapshot((ArrayList<DocumentSnapshot>) snapshot.getDocuments());
                        if (dataList.size() > 0) {
                            eventRec = dataList.get(0);

                            loadDataToPage(mView);
                        }
                    }

                });

    }


    /**
     * Expects eventRec to be non-null and view to be the fragment's root. The categories,
     * sponsors, audiences, imageUrl, locationText and description fields are dereferenced without
     * null checks, and only the calendar block below catches exceptions.
     */
    public void loadDataToPage(View view){
        //set values
        view.announceForAccessibility("Event details for " + eventRec.title);

        TextView lblEventsDetailCategoryName = view.findViewById(R.id.lblEventsDetailCategoryName);
        TextView lblEventsDetailTitle = view.findViewById(R.id.lblEventsDetailTitle);
        TextView lblEventsDetailSponsor = view.findViewById(R.id.lblEventsDetailSponsor);

        if (eventRec.categories.size() <= 0) {
            lblEventsDetailCategoryName.setVisibility(View.GONE);
        }else {
            final String categoryName = eventRec.categories.get(0).name;
            lblEventsDetailCategoryName.setText(categoryName);
            // Reads well to screen readers; for example, "Arts/Music" becomes "Arts or Music
            // event."
            lblEventsDetailCategoryName.setContentDescription(categoryName.replace("/", " or ") + " event.");
        }
        lblEventsDetailTitle.setText(eventRec.title);
        if (eventRec.sponsors.size() <= 0) {
            lblEventsDetailSponsor.setVisibility(View.GONE);
        } else {
            // Only the first sponsor is shown, after passing through Shared.clearTheString.
            lblEventsDetailSponsor.setText("Sponsored by " + Shared.clearTheString(eventRec.sponsors.get(0).name));
        }

        //Image
        ImageView imgEventsDetailImage = view.findViewById(R.id.imgEventsDetailImage);
        // imgUrl always ends up equal to imageUrl, and an empty value falls through to the
        // relative-path branch below.
        String imgUrl = (!eventRec.imageUrl.equals("")) ? eventRec.imageUrl : "";

        Uri imgUri;

        if(imgUrl.startsWith("http://")){
            imgUri = Uri.parse(imgUrl.replace("http:", "https:"));
        }else{

            if(imgUrl.startsWith("https://")){
                imgUri = Uri.parse(imgUrl);
            }else{
                imgUri = Uri.parse(Shared.getEventsBaseURL() + imgUrl);
            }
        }

        // Picasso shows the same drawable while loading and on failure, and exceptions thrown here
        // are ignored.
        try {
            //set image from url
            Picasso.get()
                    .load(imgUri)
                    .placeholder(R.drawable.stanford_square_image)
                    .error(R.drawable.stanford_square_image)
                    .into(imgEventsDetailImage);

        }catch (Exception ex){
        }



        //CALENDAR
        ConstraintLayout loEventsDetailCalendar = view.findViewById(R.id.loEventsDetailCalendar);
        TextView lblEventsDetailEventDate = view.findViewById(R.id.lblEventsDetailEventDate);
        TextView lblEventsDetailEventTime = view.findViewById(R.id.lblEventsDetailEventTime);
        TextView lblEventsDetailEventTimeMsg = view.findViewById(R.id.lblEventsDetailEventTimeMsg);
        TextView lblEventsDetailAddToCalendar = view.findViewById(R.id.lblEventsDetailAddToCalendar);

        lblEventsDetailAddToCalendar.setOnClickListener(this);
        // The end-time message stays hidden unless the timed branch below finds an endTimeMsg.
        lblEventsDetailEventTimeMsg.setVisibility(View.GONE);

        try {
            // The whole calendar section is hidden if any required date string is missing. A
            // string shorter than ten characters makes substring throw, which the catch below
            // logs.
            if (eventRec.isoBeginDate == null || eventRec.isoBeginDate.equals("") ||
                    eventRec.isoBeginDateLocalist == null || eventRec.isoEndDateLocalist == null || eventRec.isoEventDate == null) {
                loEventsDetailCalendar.setVisibility(View.GONE);
            } else {
                // The first ten characters of an ISO timestamp are its yyyy-MM-dd date, so plain
                // string comparison orders these values by day.
                String beginDateIso = eventRec.isoBeginDateLocalist.substring(0, 10);
                String endDateIso = eventRec.isoEndDateLocalist.substring(0, 10);
                String eventDateIso = eventRec.isoEventDate.substring(0, 10);

                String dateText = "";
                // A single-day event shows eventDate alone. A multi-day event reads "Ongoing from"
                // when the occurrence date is on or after the begin date, and "From ... to ..."
                // otherwise.
                if (beginDateIso.equals(endDateIso)) {
                    dateText = eventRec.eventDate;
                } else {
                    if (eventDateIso.compareTo(beginDateIso) >= 0) {
                        dateText = "Ongoing from " + eventRec.isoBeginDate + "\nto " + eventRec.isoEndDate + "\n\n" + eventRec.eventDate;
                    } else {
                        dateText = "From " + eventRec.isoBeginDate + "\n" + "to " + eventRec.isoEndDate;
                    }
                }

                //set date value
                lblEventsDetailEventDate.setText(dateText);

                // allDay is a nullable Boolean, and null is treated as not all-day.
                if (eventRec.allDay != null && eventRec.allDay) {
                    lblEventsDetailEventTime.setText(getString(R.string.all_day));
                } else {
                    if (eventRec.beginTime.equals("")) {
                        lblEventsDetailEventTime.setVisibility(View.GONE);
                        lblEventsDetailEventTimeMsg.setVisibility(View.GONE);
                    } else {
                        String timeText = eventRec.beginTime;
                        // Without an end-time message the range ends at endTime; with one, it ends
                        // at endTimeLocalist and the message label is shown.
                        if (eventRec.endTimeMsg == null || eventRec.endTimeMsg.length() == 0) {
                            timeText += " - " + eventRec.endTime;
                        } else {
                            timeText += " - " + eventRec.endTimeLocalist;
                            lblEventsDetailEventTimeMsg.setText(eventRec.endTimeMsg);
                            lblEventsDetailEventTimeMsg.setVisibility(View.VISIBLE);
                        }
                        lblEventsDetailEventTime.setText(timeText);
                    }
                }
            }
        }catch(Exception ex){
            Log.e(TAG, "Error in Calendar Date settings: ", ex);
        }


        //LOCATION
        ConstraintLayout loEventsDetailLocation = view.findViewById(R.id.loEventsDetailLocation);
        TextView lblEventsDetailLocationText = view.findViewById(R.id.lblEventsDetailLocationText);

        // The location section is hidden when the text is empty; an empty value means no location.
        if (eventRec.locationText.equals("")) {
            loEventsDetailLocation.setVisibility(View.GONE);
        } else {
            lblEventsDetailLocationText.setText(eventRec.locationText);
        }

        //AUDIENCE-LIST
        ConstraintLayout loEventsDetailAudience = view.findViewById(R.id.loEventsDetailAudience);
        TextView lblEventsDetailAudienceTitle = view.findViewById(R.id.lblEventsDetailAudienceTitle);
        TextView lblEventsDetailAudienceRSVP = view.findViewById(R.id.lblEventsDetailAudienceRSVP);
        lblEventsDetailAudienceRSVP.setOnClickListener(this);

        if (eventRec.audiences.size() <= 0) {
            loEventsDetailAudience.setVisibility(View.GONE);
        } else {
            // Reset before joining so that a later snapshot does not append to the names from an
            // earlier one; for example, audiences A, B and C give "A, B, C".
            audienceList = "";
            eventRec.audiences.forEach(rec -> {
                audienceList = audienceList + ((audienceList.length() == 0) ? "" : ", ") + rec.name;
            });
            lblEventsDetailAudienceTitle.setText(audienceList);
        }
        // The RSVP label is always hidden, whether or not there are audiences.
        lblEventsDetailAudienceRSVP.setVisibility(View.GONE);


        //CONTACT
        ConstraintLayout loEventsDetailContact = view.findViewById(R.id.loEventsDetailContact);
        TextView lblEventsDetailContactEmail = view.findViewById(R.id.lblEventsDetailContactEmail);
        lblEventsDetailContactEmail.setOnClickListener(this);
        // The contact section is always hidden, even though its email label has a click listener.
        loEventsDetailContact.setVisibility(View.GONE);

        //DESCRIPTION
        if (eventRec.description.equals("")) {
            loEventsDetailDescription.setVisibility(View.GONE);
        } else {

            // A value of -1 keeps the default 12pt; any other value replaces it, so 16 gives
            // "font-size:16pt".
            int size = Shared.getEventsDetailFontSize();

            // The two {{...}} placeholders are filled in below, first the style and then the
            // sanitized description.
            String sourcestring = "<?xml version='1.0' encoding='UTF-8' ?>" +
                    "<head><style>" +
                    "{{event_style}}" +
                    "</style></head>{{event_description}}";

            String mimeType = "text/html; charset=utf-8";
            String encoding = "base64";
            String cleanString;

            String strStyle = "body{margin:0px;}a{color:#B1040E;}*{font-family:'Source Sans Pro';font-size:12pt;}";
            if(size==-1){
                sourcestring = sourcestring.replace("{{event_style}}", strStyle);
            }else {
                strStyle = strStyle.replace("12pt", size +"pt");
                sourcestring = sourcestring.replace("{{event_style}}", strStyle);
            }

            // Filters the description to the elements allowed by Jsoup's basic safelist before it
            // joins the page's own head and style.
            cleanString = Jsoup.clean(eventRec.description, Safelist.basic());
            sourcestring = sourcestring.replace("{{event_description}}", cleanString);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the declared charset, and NO_PADDING drops the trailing '=' characters.
            String base64 = Base64.encodeToString(sourcestring.getBytes(), Base64.NO_PADDING);
            // The "base64" encoding argument tells loadData to decode the string before rendering
            // it as HTML.
            eventDetailWebView.loadData(base64, mimeType, encoding);
        }

    }


    /**
     * When the screen was opened from home, the main activity pops it. Otherwise the events
     * fragment closes it and restores the top section that onCreateView hid.
     */
    private void closeTheFragment() {
        //close fragment
        if(Shared.getIsCalledFromHome()){
            Shared.getMainActivity().popFragment();
        }else {
            //make fragment visible
            Shared.getEventsFragment().closeFragment();
            Shared.getEventsFragment().setTopSectionVisible(true);
        }
    }


    @Override
    public void onClick(View v) {

        //Check internet connection
        if (!InternetConnection.checkConnection(mContext) && v.getId() != R.id.imgEventsDetailClose && v.getId() != R.id.lblEventsDetailClose) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        int buttonId = v.getId();
        if (buttonId == R.id.imgEventsDetailClose || buttonId == R.id.lblEventsDetailClose) {
            closeTheFragment();

        } else if (buttonId == R.id.lblEventsDetailAddToCalendar) {

            // Both strings must be present. If either fails to parse, that time is left off the
            // intent, but the intent is still sent.
            if(eventRec.calEventBegin!=null && eventRec.calEventEnd!=null) {


                //set begin and end time of events

                Calendar cal = Calendar.getInstance();
                Date dt1 = null, dt2 = null;

                // The Z pattern requires a numeric offset such as -0800 in the text, and that
                // offset fixes the instant that is parsed.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                sdf.setTimeZone(TimeZone.getTimeZone("PST"));

                try {
                    dt1 = sdf.parse(eventRec.calEventBegin);
                    dt2 = sdf.parse(eventRec.calEventEnd);
                } catch (ParseException ex) {
                    Log.e(TAG, ex.toString());
                }

                // ACTION_EDIT with the calendar event item type asks a calendar app to open a
                // prefilled new event.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");


                // One Calendar instance is reused, and each setTime replaces the previous value
                // before its milliseconds are read.
                if (dt1 != null) {
                    cal.setTime(dt1);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis());
                }

                if (dt2 != null) {
                    cal.setTime(dt2);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cal.getTimeInMillis());
                }

                intent.putExtra(CalendarContract.Events.ALL_DAY, false);
                intent.putExtra(CalendarContract.Events.TITLE, eventRec.title);
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventRec.locationText);


                this.startActivity(intent);
            }else{
                Log.w(TAG, "No date found to add to calendar!");
            }

        }
    }
}
