/*
 * Turns Firestore link documents, given as DocumentSnapshot or as a field map, into ArtsLinkModel
 * records. Each record has a title, a type, a thumbnail, an address and references back to
 * artworks. getDataSnapshot and getData map each element through the matching getRec overload and
 * keep the input order. Text and id fields go through Shared's JSON helpers, and the reference
 * list is cast raw.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsLinkModel {

    // Document items
    public Long id; // int
    public String title; // string
    /**
     * Stored as free text through getStringJson. No set of allowed types is enforced here.
     */
    public String linkType; // string
    public String thumbnail; // string
    public String url; // string
    public String dateModified; // string
    /**
     * Raw-cast list of artwork references, the reverse of the artwork model's linksRefs. Nothing
     * here keeps the two directions consistent.
     */
    public ArrayList<DocumentReference> artworksRefs; // Ids of the artworks that use this link

    /**
     * One record per snapshot in input order. An empty input gives an empty list.
     */
    public static ArrayList<ArtsLinkModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsLinkModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsLinkModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsLinkModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    /**
     * A missing field reaches its helper or cast as null, because DocumentSnapshot.get returns
     * null for absent keys.
     */
    public static ArtsLinkModel getRec(DocumentSnapshot doc){
        ArtsLinkModel aRec = new ArtsLinkModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Link Type
        aRec.linkType = Shared.getStringJson(doc.get("linkType"));

        // Thumbnail
        aRec.thumbnail = Shared.getStringJson(doc.get("thumbnail"));

        // URL
        aRec.url = Shared.getStringJson(doc.get("url"));

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artworks refs
        aRec.artworksRefs = (ArrayList) doc.get("artworksRefs");

        return aRec;
    }

    /**
     * Reads the same seven keys as the snapshot overload, so the two must change together.
     */
    public static ArtsLinkModel getRec(Map<String, Object> doc){
        ArtsLinkModel aRec = new ArtsLinkModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Link Type
        aRec.linkType = Shared.getStringJson(doc.get("linkType"));

        // Thumbnail
        aRec.thumbnail = Shared.getStringJson(doc.get("thumbnail"));

        // URL
        aRec.url = Shared.getStringJson(doc.get("url"));

        // Date modified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artworks refs
        aRec.artworksRefs = (ArrayList) doc.get("artworksRefs");

        return aRec;
    }

}
