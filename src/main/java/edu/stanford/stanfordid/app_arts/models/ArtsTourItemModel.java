/*
 * Turns Firestore tour item documents, given as DocumentSnapshot or as a field map, into
 * ArtsTourItemModel records. Each record links one tour to one artwork. The list methods call the
 * matching getRec overload once per element and keep the input order. Both overloads read stored
 * fields through Shared's helpers or casts. Two extra fields, artwork and tourDetailShowIndex, are
 * never set by getRec and remain null until a caller assigns them.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsTourItemModel {

    // Document items
    public String id; // string
    public String artworkTitle; // string
    public String tourItemName; // string
    public String tourItemDescription; // string
    public String tourItemDescriptionHtml; // string
    /**
     * Read through getIntegerJson. Nothing here sorts by it, so any ordering by sort happens in
     * the caller.
     */
    public Integer sort; // int
    /**
     * The empty-list initializers here and on the next field are replaced in getRec by the stored
     * value. A missing key leaves null, not an empty list.
     */
    public ArrayList<String> artistsNames = new ArrayList<>();
    public ArrayList<String> artistsCountryAndDates = new ArrayList<>();
    public String dateModified; // string
    /**
     * Cast directly to DocumentReference. A stored value of any other type throws
     * ClassCastException, and a missing field leaves null.
     */
    public DocumentReference tourRef; // Id of the tour to which this item belongs
    public DocumentReference artworkRef; // Id of the artwork associated to this item

    // Additional properties
    public ArtsArtworkModel artwork = null;
    /**
     * Like artwork above, this field has no stored key and is never touched by getRec.
     */
    public Boolean tourDetailShowIndex = null;

    /**
     * One record per snapshot in input order. An empty list yields an empty list.
     */
    public static ArrayList<ArtsTourItemModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsTourItemModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsTourItemModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsTourItemModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArtsTourItemModel getRec(DocumentSnapshot doc){
        ArtsTourItemModel aRec = new ArtsTourItemModel();

        ///////////////////////////////////////////////////////////////
        // Id
        aRec.id = Shared.getStringJson(doc.get("id"));

        // Artwork title
        aRec.artworkTitle = Shared.getStringJson(doc.get("artworkTitle"));

        // Title
        aRec.tourItemName = Shared.getStringJson(doc.get("tourItemName"));

        // Description
        aRec.tourItemDescription = Shared.getStringJson(doc.get("tourItemDescription"));

        // Description HTML
        aRec.tourItemDescriptionHtml = Shared.getStringJson(doc.get("tourItemDescriptionHtml"));

        // Sort
        aRec.sort = Shared.getIntegerJson(doc.get("sort"));

        // Artists names
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // tour ref
        aRec.tourRef = (DocumentReference) doc.get("tourRef");

        // artork ref
        aRec.artworkRef = (DocumentReference) doc.get("artworkRef");

        return aRec;
    }

    /**
     * Same keys, casts and helpers as the snapshot overload, read from a plain map whose get
     * returns null for absent keys.
     */
    public static ArtsTourItemModel getRec(Map<String, Object> doc){
        ArtsTourItemModel aRec = new ArtsTourItemModel();

        ///////////////////////////////////////////////////////////////
        // Id
        aRec.id = Shared.getStringJson(doc.get("id"));

        // Artwork title
        aRec.artworkTitle = Shared.getStringJson(doc.get("artworkTitle"));

        // Title
        aRec.tourItemName = Shared.getStringJson(doc.get("tourItemName"));

        // Description
        aRec.tourItemDescription = Shared.getStringJson(doc.get("tourItemDescription"));

        // Description HTML
        aRec.tourItemDescriptionHtml = Shared.getStringJson(doc.get("tourItemDescriptionHtml"));

        // Sort
        aRec.sort = Shared.getIntegerJson(doc.get("sort"));

        // Artists names
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // tour ref
        aRec.tourRef = (DocumentReference) doc.get("tourRef");

        // artork ref
        aRec.artworkRef = (DocumentReference) doc.get("artworkRef");

        return aRec;
    }

}
