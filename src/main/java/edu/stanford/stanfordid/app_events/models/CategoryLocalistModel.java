/*
 * Turns category records, given either as Firestore document snapshots or as plain key-value maps,
 * into CategoryLocalistModel objects. Each list builder walks its input in order and hands every
 * element to the matching getRec overload. That overload reads the record's keys through the
 * Shared conversion helpers. Both overloads fill the fields the same way, so a record gives an
 * equivalent object whichever form it arrives in.
 */
package edu.stanford.stanfordid.app_events.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class CategoryLocalistModel {

    /**
     * Filled through Shared.getLongJson from the raw "id" value; it is the only field not read
     * with getStringJson.
     */
    public Long id;
    public String name;
    public String type;
    public String imageUrl;
    /**
     * Kept as a String rather than a Boolean, because it is read with getStringJson like the other
     * text fields.
     */
    public String isLanding;

    /**
     * The output keeps the input's order and size, one model per snapshot; mData must not be null,
     * since forEach is called on it directly.
     */
    public static ArrayList<CategoryLocalistModel> getDataSnapshot(ArrayList<DocumentSnapshot> mData) {
        ArrayList<CategoryLocalistModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    /**
     * Used for nested arrays of maps, such as an event's categories and sponsors and the landing
     * model's section2. The list must not be null.
     */
    public static ArrayList<CategoryLocalistModel> getData(ArrayList<Map<String, Object>> mData) {
        ArrayList<CategoryLocalistModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    private static CategoryLocalistModel getRec(DocumentSnapshot inJson) {
        CategoryLocalistModel outRec = new CategoryLocalistModel();
        outRec.id = Shared.getLongJson(inJson.get("id"));
        outRec.name = Shared.getStringJson(inJson.get("name"));
        outRec.type = Shared.getStringJson(inJson.get("type"));
        outRec.imageUrl = Shared.getStringJson((inJson.get("imageUrl")));
        outRec.isLanding = Shared.getStringJson((inJson.get("isLanding")));
        return outRec;
    }

    private static CategoryLocalistModel getRec(Map<String, Object> inJson) {
        CategoryLocalistModel outRec = new CategoryLocalistModel();
        outRec.id = Shared.getLongJson(inJson.get("id"));
        outRec.name = Shared.getStringJson(inJson.get("name"));
        outRec.type = Shared.getStringJson(inJson.get("type"));
        outRec.imageUrl = Shared.getStringJson((inJson.get("imageUrl")));
        outRec.isLanding = Shared.getStringJson((inJson.get("isLanding")));
        return outRec;
    }

}
