/*
 * Turns Firestore tour documents, given as DocumentSnapshot or as a field map, into ArtsTourModel
 * records. Each record carries a tour's text, images, item references and display settings.
 * getDataSnapshot and getData map each element through the matching getRec overload and keep the
 * input order. Each getRec reads scalar fields through Shared's string, long, integer and boolean
 * helpers, and reads list fields with raw ArrayList casts. Both overloads read the same keys in
 * the same order.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsTourModel {
    private static final String TAG = Shared.createTag("ArtsTourModel");

    // Document items
    public Long id; // int
    public String title; // string
    public String description; // string
    public String descriptionHtml; // string
    public String duration; // string
    /**
     * Held as a Boolean wrapper, so it can be null, and it is read through getBooleanJson.
     * Unboxing it straight into a boolean would throw NullPointerException when it is null.
     */
    public Boolean featured; // boolean
    public ArrayList<String> images; // array
    /**
     * Holds references to tour item documents, not loaded items. Each item needs its own read.
     */
    public ArrayList<DocumentReference> tourItemsRefs; // Ids of the items within the tour
    /**
     * Read as its own list, separate from tourItemsRefs. Nothing here ties the two lists' lengths
     * or orders together.
     */
    public ArrayList<String> tourItemsNames; // Names of the items within the tour
    public ArrayList<String> artistsNames; // Array
    public ArrayList<String> artistsCountryAndDates; // Array
    public String dateModified; // string
    /**
     * Read through getIntegerJson. The list methods keep input order and do not sort by this
     * value.
     */
    public Integer sort; // integer
    /**
     * Read from the tour document here. On ArtsTourItemModel, the field of the same name is left
     * unset by getRec.
     */
    public Boolean tourDetailShowIndex; // boolean

    /**
     * One record per snapshot in input order. An empty input gives an empty list, and a null list
     * throws NullPointerException at forEach.
     */
    public static ArrayList<ArtsTourModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsTourModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsTourModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsTourModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    /**
     * A missing field reaches its helper or cast as null. A list field holding a non-list value
     * throws ClassCastException at its cast.
     */
    public static ArtsTourModel getRec(DocumentSnapshot doc){
        ArtsTourModel aRec = new ArtsTourModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Description
        aRec.description = Shared.getStringJson(doc.get("description"));

        // Description Html
        aRec.descriptionHtml = Shared.getStringJson(doc.get("descriptionHtml"));

        // Duration
        aRec.duration = Shared.getStringJson(doc.get("duration"));

        // Featured
        aRec.featured = Shared.getBooleanJson(doc.get("featured"));

        // Images
        aRec.images = (ArrayList) doc.get("images");

        // tourItemsNames
        aRec.tourItemsNames = (ArrayList) doc.get("tourItemsNames");

        // Artists names
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Tour items refs
        aRec.tourItemsRefs = (ArrayList) doc.get("tourItemsRefs");

        // Sort
        aRec.sort = Shared.getIntegerJson(doc.get("sort"));

        // tourDetailShowIndex
        aRec.tourDetailShowIndex = Shared.getBooleanJson(doc.get("tourDetailShowIndex"));

        return aRec;
    }

    /**
     * Same keys and conversions as the snapshot overload, read from a plain map. Add any new field
     * to both overloads.
     */
    public static ArtsTourModel getRec(Map<String, Object> doc){
        ArtsTourModel aRec = new ArtsTourModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Description
        aRec.description = Shared.getStringJson(doc.get("description"));

        // Description Html
        aRec.descriptionHtml = Shared.getStringJson(doc.get("descriptionHtml"));

        // Duration
        aRec.duration = Shared.getStringJson(doc.get("duration"));

        // Featured
        aRec.featured = Shared.getBooleanJson(doc.get("featured"));

        // Images
        aRec.images = (ArrayList) doc.get("images");

        // tourItemsNames
        aRec.tourItemsNames = (ArrayList) doc.get("tourItemsNames");

        // Artists names
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Tour items refs
        aRec.tourItemsRefs = (ArrayList) doc.get("tourItemsRefs");

        // Sort
        aRec.sort = Shared.getIntegerJson(doc.get("sort"));

        // tourDetailShowIndex
        aRec.tourDetailShowIndex = Shared.getBooleanJson(doc.get("tourDetailShowIndex"));

        return aRec;
    }

}
