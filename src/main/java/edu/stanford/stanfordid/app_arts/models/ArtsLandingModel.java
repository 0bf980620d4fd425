/*
 * Builds the single ArtsLandingModel record that holds the text and image addresses for a landing
 * screen. It reads them from one Firestore document or from its field map. Unlike the other
 * models, it has no list methods; each getRec overload returns one record. Fields fall into groups
 * by prefix: head, tours, highlights, map, resources and toursView. Both overloads read the same
 * keys in the same order. Every text field goes through Shared.getStringJson, and the one list
 * field uses a raw cast.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

// A helper class for a document SnapShot

@SuppressWarnings("ALL")
public class ArtsLandingModel {

    // Document items
    public String headImageUrl; // string
    public String headTitle; // string
    public String headSubtitle; // string
    public String headDesc; // string
    /**
     * The plain and Html descriptions are read as two separate keys. Neither is derived from the
     * other, so both must be kept in the document.
     */
    public String headDescHtml; // string
    public String toursImageUrl; // string
    public String toursTitle; // string
    public String toursDesc; // string
    public String highlightsImageUrl; // string
    public String highlightsTitle; // string
    public String highlightsDesc; // string
    public String mapImageUrl; // string
    public String mapTitle; // string
    public String mapDesc; // string
    public String resourcesImageUrl; // string
    public String resourcesTitle; // string
    public String resourcesDesc; // string
    /**
     * This empty-list initializer is replaced in getRec by the stored value. If the document lacks
     * the key, the field ends up null, not empty.
     */
    public ArrayList<String> toursViewImagesUrl = new ArrayList<>(); // array
    public String toursViewTitle; // string
    public String toursViewDesc; // string
    /**
     * The Html variant follows the same rule as headDescHtml: it is its own stored key, read
     * independently of toursViewDesc.
     */
    public String toursViewDescHtml; // string

    /**
     * Fills a new record key by key from the snapshot. Text fields go through getStringJson, and
     * the image list is cast raw. A non-list value under toursViewImagesUrl throws
     * ClassCastException.
     */
    public static ArtsLandingModel getRec(DocumentSnapshot doc){
        ArtsLandingModel aRec = new ArtsLandingModel();

        ///////////////////////////////////////////////////////////////
        // headImageUrl
        aRec.headImageUrl = Shared.getStringJson(doc.get("headImageUrl"));

        // Title
        aRec.headTitle = Shared.getStringJson(doc.get("headTitle"));

        // headSubtitle
        aRec.headSubtitle = Shared.getStringJson(doc.get("headSubtitle"));

        // headDesc
        aRec.headDesc = Shared.getStringJson(doc.get("headDesc"));

        // headDescHtml
        aRec.headDescHtml = Shared.getStringJson(doc.get("headDescHtml"));

        // toursImageUrl
        aRec.toursImageUrl = Shared.getStringJson(doc.get("toursImageUrl"));

        // toursTitle
        aRec.toursTitle = Shared.getStringJson(doc.get("toursTitle"));

        // toursDesc
        aRec.toursDesc = Shared.getStringJson(doc.get("toursDesc"));

        // highlightsImageUrl
        aRec.highlightsImageUrl = Shared.getStringJson(doc.get("highlightsImageUrl"));

        // highlightsTitle
        aRec.highlightsTitle = Shared.getStringJson(doc.get("highlightsTitle"));

        // highlightsDesc
        aRec.highlightsDesc = Shared.getStringJson(doc.get("highlightsDesc"));

        // mapImageUrl
        aRec.mapImageUrl = Shared.getStringJson(doc.get("mapImageUrl"));

        // mapTitle
        aRec.mapTitle = Shared.getStringJson(doc.get("mapTitle"));

        // mapDesc
        aRec.mapDesc = Shared.getStringJson(doc.get("mapDesc"));

        // resourcesImageUrl
        aRec.resourcesImageUrl = Shared.getStringJson(doc.get("resourcesImageUrl"));

        // resourcesTitle
        aRec.resourcesTitle = Shared.getStringJson(doc.get("resourcesTitle"));

        // resourcesDesc
        aRec.resourcesDesc = Shared.getStringJson(doc.get("resourcesDesc"));

        // toursViewImagesUrl
        aRec.toursViewImagesUrl = (ArrayList) doc.get("toursViewImagesUrl");

        // toursViewTitle
        aRec.toursViewTitle = Shared.getStringJson(doc.get("toursViewTitle"));

        // toursViewDesc
        aRec.toursViewDesc = Shared.getStringJson(doc.get("toursViewDesc"));

        // toursViewDescHtml
        aRec.toursViewDescHtml = Shared.getStringJson(doc.get("toursViewDescHtml"));

        // The record is returned as read. No field is checked for presence, so screens using it
        // should expect missing values.
        return aRec;
    }

    /**
     * Same keys and conversions as the snapshot overload, taken from a plain map whose get returns
     * null for absent keys.
     */
    public static ArtsLandingModel getRec(Map<String, Object> doc){
        ArtsLandingModel aRec = new ArtsLandingModel();

        ///////////////////////////////////////////////////////////////
        // headImageUrl
        aRec.headImageUrl = Shared.getStringJson(doc.get("headImageUrl"));

        // Title
        aRec.headTitle = Shared.getStringJson(doc.get("headTitle"));

        // headSubtitle
        aRec.headSubtitle = Shared.getStringJson(doc.get("headSubtitle"));

        // headDesc
        aRec.headDesc = Shared.getStringJson(doc.get("headDesc"));

        // headDescHtml
        aRec.headDescHtml = Shared.getStringJson(doc.get("headDescHtml"));

        // toursImageUrl
        aRec.toursImageUrl = Shared.getStringJson(doc.get("toursImageUrl"));

        // toursTitle
        aRec.toursTitle = Shared.getStringJson(doc.get("toursTitle"));

        // toursDesc
        aRec.toursDesc = Shared.getStringJson(doc.get("toursDesc"));

        // highlightsImageUrl
        aRec.highlightsImageUrl = Shared.getStringJson(doc.get("highlightsImageUrl"));

        // highlightsTitle
        aRec.highlightsTitle = Shared.getStringJson(doc.get("highlightsTitle"));

        // highlightsDesc
        aRec.highlightsDesc = Shared.getStringJson(doc.get("highlightsDesc"));

        // mapImageUrl
        aRec.mapImageUrl = Shared.getStringJson(doc.get("mapImageUrl"));

        // mapTitle
        aRec.mapTitle = Shared.getStringJson(doc.get("mapTitle"));

        // mapDesc
        aRec.mapDesc = Shared.getStringJson(doc.get("mapDesc"));

        // resourcesImageUrl
        aRec.resourcesImageUrl = Shared.getStringJson(doc.get("resourcesImageUrl"));

        // resourcesTitle
        aRec.resourcesTitle = Shared.getStringJson(doc.get("resourcesTitle"));

        // resourcesDesc
        aRec.resourcesDesc = Shared.getStringJson(doc.get("resourcesDesc"));

        // toursViewImagesUrl
        aRec.toursViewImagesUrl = (ArrayList) doc.get("toursViewImagesUrl");

        // toursViewTitle
        aRec.toursViewTitle = Shared.getStringJson(doc.get("toursViewTitle"));

        // toursViewDesc
        aRec.toursViewDesc = Shared.getStringJson(doc.get("toursViewDesc"));

        // toursViewDescHtml
        aRec.toursViewDescHtml = Shared.getStringJson(doc.get("toursViewDescHtml"));

        return aRec;
    }

}
