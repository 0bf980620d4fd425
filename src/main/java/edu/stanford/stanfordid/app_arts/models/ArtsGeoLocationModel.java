/*
 * Turns Firestore location documents, given as DocumentSnapshot or as a field map, into
 * ArtsGeoLocationModel records with an id, a title and a coordinate pair. getDataSnapshot and
 * getData map each element through the matching getRec overload in order. Both overloads read the
 * same four keys through Shared's JSON helpers.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsGeoLocationModel {

    // Document items
    public Long id; // int
    public String title; // string
    /**
     * Coordinates are held as strings from getStringJson. A caller placing them on a map must
     * convert them itself.
     */
    public String latitude; // string
    public String longitude; // string

    public static ArrayList<ArtsGeoLocationModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsGeoLocationModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsGeoLocationModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsGeoLocationModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    /**
     * Reads id with getLongJson and the three text fields with getStringJson. A missing field
     * reaches the helper as null.
     */
    public static ArtsGeoLocationModel getRec(DocumentSnapshot doc){
        ArtsGeoLocationModel aRec = new ArtsGeoLocationModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // latitude
        aRec.latitude = Shared.getStringJson(doc.get("latitude"));

        // longitude
        aRec.longitude = Shared.getStringJson(doc.get("longitude"));

        return aRec;
    }

    /**
     * Same four keys and helpers as the snapshot overload, read from a plain map instead.
     */
    public static ArtsGeoLocationModel getRec(Map<String, Object> doc){
        ArtsGeoLocationModel aRec = new ArtsGeoLocationModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // latitude
        aRec.latitude = Shared.getStringJson(doc.get("latitude"));

        // longitude
        aRec.longitude = Shared.getStringJson(doc.get("longitude"));

        return aRec;
    }

}
