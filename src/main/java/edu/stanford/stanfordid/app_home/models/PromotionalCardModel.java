package edu.stanford.stanfordid.app_home.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

/**
 * PromotionalCardModel: Data model class for
 * `PromotionalCard` record in Home node in
 * Firestore Database
 */
public class PromotionalCardModel {
    // region Variables
    private static final String TAG = Shared.createTag("PromotionalCardModel");

    /**
     * Start and end dates are kept as the raw stored strings. Nothing here parses or compares
     * them.
     */
    public String startDate;    // Promotion start date
    public String endDate;    // Promotion end date
    public String title;        // The Promotional card title
    public String subtitle;     // The Promotional card subtitle
    public String imageUrl;     // The Promotional card Image Url
    public Boolean imageGradient; // If the image has a gradient effect
    public String linkUrl;      // The Promotional card Link Url
    /**
     * Set to 0 by the constructor, but getRec always overwrites it with the result of
     * Shared.getIntegerJson for "mode".
     */
    public Integer mode;        // The promotion mode
    /**
     * Starts as an empty list and is replaced only when the "sunets" value passes the check in
     * getRec.
     */
    public ArrayList<String> sunets; // Sunet affiliates List
    // end region

    // region Constructor
    public PromotionalCardModel() {
        // - Initialize Promotional Card mode
        this.mode = 0;
        // - Initialize Promotional Card sunets List
        this.sunets = new ArrayList<>();
    }
    // end region

    /**
     * Define the data list from the Firestore
     *      All Data snapshot
     * @param dataSnapshots DocumentSnapshots
     * @return A data model list
     */
    public static ArrayList<PromotionalCardModel> getDataSnapshot(ArrayList<DocumentSnapshot> dataSnapshots) {
        // One model per snapshot, in input order, each built by getRec. The list must be non-null.
        ArrayList<PromotionalCardModel> dataModel = new ArrayList<>();

        // Walk through the dataset records
        dataSnapshots.forEach(dataSnapshot -> {
            // Add this record to our list
            dataModel.add(getRec(dataSnapshot));
        });

        return dataModel;
    }

    /**
     * Define the data list from the Firestore
     *      All Data records
     * @param dataRecords Array List of Records
     * @return A data model list
     */
    public static ArrayList<PromotionalCardModel> getData(ArrayList<Map<String, Object>> dataRecords) {
        // One model per record map, in input order, each built by getRec. The list must be
        // non-null.
        ArrayList<PromotionalCardModel> dataModel = new ArrayList<>();

        // Walk through the dataset records
        dataRecords.forEach(dataRecord -> {
            // Add this record to our list
            dataModel.add(getRec(dataRecord));
        });

        return dataModel;
    }

    // region Extracts the embedded `promotionalCard` Map of Home Data Snapshot
    /**
     * Define the data model from the Firestore Data Snapshot
     *      of `Home` `promotionalCard` of `Home` node in the database
     * @param dataSnapshot DocumentSnapshot : The current
     *                record to be converted to a data model record
     * @return PromotionalCardModel : The data model representation of the
     *                    Firestore Data Snapshot
     */
    public static PromotionalCardModel getRec(DocumentSnapshot dataSnapshot) {
        // Reads a snapshot whose top-level keys are the card's own fields. The Map overload reads
        // the same keys and must be kept in step.
        PromotionalCardModel dataModel = new PromotionalCardModel();

        // region Promotional Card Mode
        // Promotional Card Mode
        dataModel.mode = Shared.getIntegerJson(dataSnapshot.get("mode"));
        // end region

        // region Promotional Card Start Date
        // Promotional Card Start Date
        dataModel.startDate = Shared.getStringJson(dataSnapshot.get("startDate"));
        // end region

        // region Promotional Card End Date
        // Promotional Card End Date
        dataModel.endDate = Shared.getStringJson(dataSnapshot.get("endDate"));
        // end region

        // region Promotional Card Title
        // Promotional Card Title
        dataModel.title = Shared.getStringJson(dataSnapshot.get("title"));
        // end region

        // region Promotional Card Subtitle
        // Promotional Card Subtitle
        dataModel.subtitle = Shared.getStringJson(dataSnapshot.get("subtitle"));
        // end region

        // region Promotional Card Image Url
        // Promotional Card Image Url
        dataModel.imageUrl = Shared.getStringJson(dataSnapshot.get("imageUrl"));
        // end region

        // region Promotional Card Image Gradient
        // Promotional Card Image Gradient
        dataModel.imageGradient = Shared.getBooleanJson(dataSnapshot.get("imageGradient"));
        // end region

        // region Promotional Card LinkUrl
        // Promotional Card LinkUrl
        dataModel.linkUrl = Shared.getStringJson(dataSnapshot.get("linkUrl"));
        // end region

        // region Promotional Card Sunets List
        // Promotional Card sunets List
        if (Shared.getStringJson(dataSnapshot.get("sunets")) != null){
            // The value is checked through getStringJson before the cast. When that gives null,
            // the constructor's empty list is kept. The stored array is assigned as returned and
            // must hold only strings.
            dataModel.sunets = (ArrayList<String>) dataSnapshot.get("sunets");
        }
        // end region

        return dataModel;
    }
    // end region

    // region Extracts the embedded `promotionalCard` Map of Home Data Record
    /**
     * Define the data model from the Firestore Data Record
     *      of `Home` `promotionalCard` of `Home` node in the database
     * @param dataRecord Map<String, Object> : The current
     *                   record to be converted to a data model record
     * @return PromotionalCardModel : The data model representation of the
     *                    Firestore Data Record
     */
    public static PromotionalCardModel getRec(Map<String, Object> dataRecord) {
        // HomeModel passes the embedded "promotionalCard" map here, so that map must be present in
        // the home record.
        PromotionalCardModel dataModel = new PromotionalCardModel();

        // region Promotional Card Mode
        // Promotional Card Mode
        dataModel.mode = Shared.getIntegerJson(dataRecord.get("mode"));
        // end region

        // region Promotional Card Start Date
        // Promotional Card Start Date
        dataModel.startDate = Shared.getStringJson(dataRecord.get("startDate"));
        // end region

        // region Promotional Card End Date
        // Promotional Card End Date
        dataModel.endDate = Shared.getStringJson(dataRecord.get("endDate"));
        // end region

        // region Promotional Card Title
        // Promotional Card Title
        dataModel.title = Shared.getStringJson(dataRecord.get("title"));
        // end region

        // region Promotional Card Subtitle
        // Promotional Card Subtitle
        dataModel.subtitle = Shared.getStringJson(dataRecord.get("subtitle"));
        // end region

        // region Promotional Card Image Url
        // Promotional Card Image Url
        dataModel.imageUrl = Shared.getStringJson(dataRecord.get("imageUrl"));
        // end region

        // region Promotional Card Image Gradient
        // Promotional Card Image Gradient
        dataModel.imageGradient = Shared.getBooleanJson(dataRecord.get("imageGradient"));
        // end region

        // region Promotional Card LinkUrl
        // Promotional Card LinkUrl
        dataModel.linkUrl = Shared.getStringJson(dataRecord.get("linkUrl"));
        // end region

        // region Promotional Card Sunets List
        // Promotional Card sunets List
        if (Shared.getStringJson(dataRecord.get("sunets")) != null){
            // Same guard as the snapshot overload. When the check gives null, sunets stays the
            // empty list from the constructor.
            dataModel.sunets = (ArrayList<String>) dataRecord.get("sunets");
        }
        // end region

        return dataModel;
    }
    // end region
}
