package edu.stanford.stanfordid.app_home.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

/**
 * ItemCardModel: Data model class for an item card
 */
public class ItemCardModel {
    // region Variables
    public String header;
    /**
     * Each field is filled from the key of the same name through Shared.getStringJson.
     */
    public String imageUrl;
    public String title;
    public String subtitle;
    public String itemUrl;
    // end region

    /**
     * Define the data list from the Firestore
     *      All Data snapshot
     * @param dataSnapshots DocumentSnapshots
     * @return A data model list
     */
    public static ArrayList<ItemCardModel> getDataSnapshot(ArrayList<DocumentSnapshot> dataSnapshots) {
        // One model per snapshot, in input order. The list must be non-null, and an empty list
        // gives an empty result.
        ArrayList<ItemCardModel> dataModel = new ArrayList<>();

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
    public static ArrayList<ItemCardModel> getData(ArrayList<Map<String, Object>> dataRecords) {
        // One model per record map, in input order. The list must be non-null, and an empty list
        // gives an empty result.
        ArrayList<ItemCardModel> dataModel = new ArrayList<>();

        // Walk through the dataset records
        dataRecords.forEach(dataRecord -> {
            // Add this record to our list
            dataModel.add(getRec(dataRecord));
        });

        return dataModel;
    }

    /**
     * Define the data model from the Firestore Data Snapshot
     *      of the item card
     * @param dataSnapshot DocumentSnapshot : The current
     *                record to be converted to a data model record
     * @return ItemCardModel : The data model representation of the
     *                    Firestore Data Snapshot
     */
    public static ItemCardModel getRec(DocumentSnapshot dataSnapshot) {
        // Reads header, title, subtitle, imageUrl and itemUrl. The Map overload reads the same
        // five keys and must be kept in step with this one.
        ItemCardModel dataModel = new ItemCardModel();

        // region Item Card Header
        // Item Card Header
        dataModel.header = Shared.getStringJson(dataSnapshot.get("header"));
        // end region

        // region Item Card Title
        // Item Card Title
        dataModel.title = Shared.getStringJson(dataSnapshot.get("title"));
        // end region

        // region Item Card Subtitle
        // Item Card Subtitle
        dataModel.subtitle = Shared.getStringJson(dataSnapshot.get("subtitle"));
        // end region

        // region Item Card Image Url
        // Item Card Image Url
        dataModel.imageUrl = Shared.getStringJson(dataSnapshot.get("imageUrl"));
        // end region

        // region Item Card ItemUrl
        // Item Card ItemUrl
        dataModel.itemUrl = Shared.getStringJson(dataSnapshot.get("itemUrl"));
        // end region

        return dataModel;
    }

    /**
     * Define the data model from the Firestore Data Record
     *      of the item card
     * @param dataRecord Map<String, Object> : The current
     *                   record to be converted to a data model record
     * @return ItemCardModel : The data model representation of the
     *                    Firestore Data Record
     */
    public static ItemCardModel getRec(Map<String, Object> dataRecord) {
        // Map twin of the snapshot overload, using the same five keys. A null record cannot be
        // read here.
        ItemCardModel dataModel = new ItemCardModel();

        // region Item Card Header
        // Item Card Header
        dataModel.header = Shared.getStringJson(dataRecord.get("header"));
        // end region

        // region Item Card Title
        // Item Card Title
        dataModel.title = Shared.getStringJson(dataRecord.get("title"));
        // end region

        // region Item Card Subtitle
        // Item Card Subtitle
        dataModel.subtitle = Shared.getStringJson(dataRecord.get("subtitle"));
        // end region

        // region Item Card Image Url
        // Item Card Image Url
        dataModel.imageUrl = Shared.getStringJson(dataRecord.get("imageUrl"));
        // end region

        // region Item Card ItemUrl
        // Item Card ItemUrl
        dataModel.itemUrl = Shared.getStringJson(dataRecord.get("itemUrl"));
        // end region

        return dataModel;
    }
}
