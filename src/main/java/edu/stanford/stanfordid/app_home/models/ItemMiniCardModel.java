package edu.stanford.stanfordid.app_home.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

/**
 * ItemMiniCardModel: Data model class for an item mini card
 */
public class ItemMiniCardModel {
    // region Variables
    public String imageUrl;
    /**
     * Same keys as ItemCardModel without header. The mini card adapter rewrites imageUrl to https
     * in place when it binds.
     */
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
    public static ArrayList<ItemMiniCardModel> getDataSnapshot(ArrayList<DocumentSnapshot> dataSnapshots) {
        // One model per snapshot, in input order. The list must be non-null.
        ArrayList<ItemMiniCardModel> dataModel = new ArrayList<>();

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
    public static ArrayList<ItemMiniCardModel> getData(ArrayList<Map<String, Object>> dataRecords) {
        // HomeModel passes the stored arrays straight in, so each array must exist. An empty array
        // gives an empty list.
        ArrayList<ItemMiniCardModel> dataModel = new ArrayList<>();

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
     * @return ItemMiniCardModel : The data model representation of the
     *                    Firestore Data Snapshot
     */
    public static ItemMiniCardModel getRec(DocumentSnapshot dataSnapshot) {
        // Reads title, subtitle, imageUrl and itemUrl. The Map overload must read the same keys.
        ItemMiniCardModel dataModel = new ItemMiniCardModel();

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
     * @return ItemMiniCardModel : The data model representation of the
     *                    Firestore Data Record
     */
    public static ItemMiniCardModel getRec(Map<String, Object> dataRecord) {
        // Map twin of the snapshot overload. The record itself must be non-null.
        ItemMiniCardModel dataModel = new ItemMiniCardModel();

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
