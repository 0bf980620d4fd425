/*
 * Turns Firestore artwork documents, given as DocumentSnapshot or as a field map, into
 * ArtsArtworkModel records. The list methods map each input element through the matching getRec
 * overload and keep the input order. Each getRec reads every field by its key. Text and numbers
 * pass through Shared's getStringJson and getLongJson. List fields and reference lists are taken
 * with raw ArrayList casts, and their element types are not checked. The two getRec overloads read
 * the same keys in the same order.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsArtworkModel {

    // Document items
    public Long id; // int
    public Long gid; // int
    public String title; // string
    public String content; // string
    public String contentHtml; // string
    public String date; // string
    public String media; // string
    public String creditLine; // string
    public String locationDetails; // string
    /**
     * Latitude and longitude are kept as strings from getStringJson and are not parsed into
     * numbers here. Any numeric conversion and its failure handling fall to the code that reads
     * them.
     */
    public String latitude; // string
    public String longitude; // string
    public String placeCategory; // string
    public ArrayList<String> images; // array
    /**
     * Holds Firestore document references, not loaded artist records. Getting an artist's data
     * needs a separate read through each reference.
     */
    public ArrayList<DocumentReference> artistsRefs; // array Ids of the artists associated to this artwork
    /**
     * Read from the artwork document itself, together with artistsNames. Artist names and dates
     * are therefore available without following artistsRefs.
     */
    public ArrayList<String> artistsCountryAndDates; // array
    public ArrayList<String> artistsNames; // array
    public String featuredVideoDuration; // string
    public String featuredVideoTitle; // string
    public String featuredVideoUrl; // string
    /**
     * The four links lists are read independently of one another. Nothing here checks that they
     * share a length or an order, so reading them together by index depends on the stored data.
     */
    public ArrayList<String> linksTitles; // array
    public ArrayList<String> linksThumbnails; // array
    public ArrayList<String> linksTypes; // array
    public ArrayList<String> linksUrls; // array
    /**
     * Reference list to link documents, cast raw like artistsRefs. A missing field leaves it null.
     */
    public ArrayList<DocumentReference> linksRefs; // array Ids of the links are associated to this artwork
    public String dateModified; // string

    /**
     * Produces one record per snapshot in input order. An empty list yields an empty list.
     */
    public static ArrayList<ArtsArtworkModel> getDataSnapshot(ArrayList<DocumentSnapshot> data){
        ArrayList<ArtsArtworkModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    public static ArrayList<ArtsArtworkModel> getData(ArrayList<Map<String, Object>> data){
        ArrayList<ArtsArtworkModel> mData = new ArrayList<>();
        data.forEach(n->mData.add(getRec(n) ));
        return mData;
    }

    /**
     * Reads each field by key. An absent field reaches the helper or cast as null, because
     * DocumentSnapshot.get returns null for missing fields. A present list field of the wrong type
     * throws ClassCastException at its cast.
     */
    public static ArtsArtworkModel getRec(DocumentSnapshot doc){
        ArtsArtworkModel aRec = new ArtsArtworkModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // gid
        aRec.gid = Shared.getLongJson(doc.get("gid"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Content
        aRec.content = Shared.getStringJson(doc.get("content"));

        // Content Html
        aRec.contentHtml = Shared.getStringJson(doc.get("contentHtml"));

        // date
        aRec.date = Shared.getStringJson(doc.get("date"));

        // media
        aRec.media = Shared.getStringJson(doc.get("media"));

        // creditLine
        aRec.creditLine = Shared.getStringJson(doc.get("creditLine"));

        // locationDetails
        aRec.locationDetails = Shared.getStringJson(doc.get("locationDetails"));

        // latitude
        aRec.latitude = Shared.getStringJson(doc.get("latitude"));

        // longitude
        aRec.longitude = Shared.getStringJson(doc.get("longitude"));

        // placeCategory
        aRec.placeCategory = Shared.getStringJson(doc.get("placeCategory"));

        // images
        aRec.images = (ArrayList) doc.get("images");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // artistsNames
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // featuredVideoDuration
        aRec.featuredVideoDuration = Shared.getStringJson(doc.get("featuredVideoDuration"));

        // featuredVideoTitle
        aRec.featuredVideoTitle = Shared.getStringJson(doc.get("featuredVideoTitle"));

        // featuredVideoUrl
        aRec.featuredVideoUrl = Shared.getStringJson(doc.get("featuredVideoUrl"));

        // linksThumbnails
        aRec.linksThumbnails = (ArrayList) doc.get("linksThumbnails");

        // linksTitles
        aRec.linksTitles = (ArrayList) doc.get("linksTitles");

        // linksTypes
        aRec.linksTypes = (ArrayList) doc.get("linksTypes");

        // linksUrls
        aRec.linksUrls = (ArrayList) doc.get("linksUrls");

        // dateModified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artists refs
        aRec.artistsRefs = (ArrayList) doc.get("artistsRefs");

        // Links refs
        aRec.linksRefs = (ArrayList) doc.get("linksRefs");

        return aRec;
    }

    /**
     * Same keys and the same conversions as the snapshot overload. Map.get returns null for absent
     * keys, so missing fields behave as in the snapshot form.
     */
    public static ArtsArtworkModel getRec(Map<String, Object> doc){
        ArtsArtworkModel aRec = new ArtsArtworkModel();

        ///////////////////////////////////////////////////////////////
        // id
        aRec.id = Shared.getLongJson(doc.get("id"));

        // gid
        aRec.gid = Shared.getLongJson(doc.get("gid"));

        // Title
        aRec.title = Shared.getStringJson(doc.get("title"));

        // Content
        aRec.content = Shared.getStringJson(doc.get("content"));

        // Content Html
        aRec.contentHtml = Shared.getStringJson(doc.get("contentHtml"));

        // date
        aRec.date = Shared.getStringJson(doc.get("date"));

        // media
        aRec.media = Shared.getStringJson(doc.get("media"));

        // creditLine
        aRec.creditLine = Shared.getStringJson(doc.get("creditLine"));

        // locationDetails
        aRec.locationDetails = Shared.getStringJson(doc.get("locationDetails"));

        // latitude
        aRec.latitude = Shared.getStringJson(doc.get("latitude"));

        // longitude
        aRec.longitude = Shared.getStringJson(doc.get("longitude"));

        // placeCategory
        aRec.placeCategory = Shared.getStringJson(doc.get("placeCategory"));

        // images
        aRec.images = (ArrayList) doc.get("images");

        // artistsCountryAndDates
        aRec.artistsCountryAndDates = (ArrayList) doc.get("artistsCountryAndDates");

        // artistsNames
        aRec.artistsNames = (ArrayList) doc.get("artistsNames");

        // featuredVideoDuration
        aRec.featuredVideoDuration = Shared.getStringJson(doc.get("featuredVideoDuration"));

        // featuredVideoTitle
        aRec.featuredVideoTitle = Shared.getStringJson(doc.get("featuredVideoTitle"));

        // featuredVideoUrl
        aRec.featuredVideoUrl = Shared.getStringJson(doc.get("featuredVideoUrl"));

        // linksThumbnails
        aRec.linksThumbnails = (ArrayList) doc.get("linksThumbnails");

        // linksTitles
        aRec.linksTitles = (ArrayList) doc.get("linksTitles");

        // linksTypes
        aRec.linksTypes = (ArrayList) doc.get("linksTypes");

        // linksUrls
        aRec.linksUrls = (ArrayList) doc.get("linksUrls");

        // dateModified
        aRec.dateModified = Shared.getStringJson(doc.get("dateModified"));

        // Artists refs
        aRec.artistsRefs = (ArrayList) doc.get("artistsRefs");

        // Links refs
        aRec.linksRefs = (ArrayList) doc.get("linksRefs");

        return aRec;
    }

}
