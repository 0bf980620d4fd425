/*
 * Turns Firestore artist documents into ArtsArtistModel records with public fields. Input can be
 * either a DocumentSnapshot or a plain field map. getDataSnapshot and getData call the matching
 * getRec overload once per input element, so both input shapes give the same record layout. Each
 * getRec reads fields by key name. Scalar fields go through Shared's JSON helpers, and the
 * reference list is cast directly.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsArtistModel {

    // Document items
    public Long id; // int
    public String name; // string
    public String bio; // string
    public String countryAndDates; // string
    public String dateModified; // string
    /**
     * Assigned with a raw ArrayList cast, so the element type is not checked here. A stored value
     * that is not a list throws ClassCastException. An absent field leaves this null, because the
     * cast passes null through.
     */
    public ArrayList<DocumentReference> artworksRefs; // Ids of the artworks associated to this artist

    /**
     * Keeps input order and produces one record per snapshot. An empty list gives an empty result,
     * and a null list throws NullPointerException at forEach.
     */
    public static ArrayList<ArtsArtistModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsArtistModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsArtistModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsArtistModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArtsArtistModel getRec(DocumentSnapshot doc){
        ArtsArtistModel aRec = new ArtsArtistModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // name
        aRec.name = Shared.getStringJson(doc.get("name"));

        // Bio
        aRec.bio = Shared.getStringJson(doc.get("bio"));

        // CountryAndDates
        aRec.countryAndDates = Shared.getStringJson(doc.get("countryAndDates"));

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artwoks refs
        aRec.artworksRefs = (ArrayList) doc.get("artworksRefs");

        return aRec;
    }

    /**
     * Mirrors the snapshot overload key for key, so a field added to one overload must also be
     * added to the other.
     */
    public static ArtsArtistModel getRec(Map<String, Object> doc){
        ArtsArtistModel aRec = new ArtsArtistModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // name
        aRec.name = Shared.getStringJson(doc.get("name"));

        // Bio
        aRec.bio = Shared.getStringJson(doc.get("bio"));

        // CountryAndDates
        aRec.countryAndDates = Shared.getStringJson(doc.get("countryAndDates"));

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artwoks refs
        aRec.artworksRefs = (ArrayList) doc.get("artworksRefs");

        return aRec;
    }

}
