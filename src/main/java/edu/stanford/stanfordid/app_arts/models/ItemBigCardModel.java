/*
 * Holds the four text fields of a large card and builds cards from Firestore documents or from
 * plain maps. Each list builder walks its input in order and hands every element to the matching
 * getRec overload. Both getRec overloads read the keys title, subtitle, imageUrl and itemUrl and
 * pass each raw value through Shared.getStringJson.
 */
package edu.stanford.stanfordid.app_arts.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class ItemBigCardModel {
    /**
     * All four fields start as null and stay null on a card made with the no-argument constructor
     * until something assigns them.
     */
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    public String itemUrl = null;

    public ItemBigCardModel() {
    }

    public ItemBigCardModel(String title, String subtitle, String imageUrl, String itemUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.itemUrl = itemUrl;
    }

    /**
     * Returns a new list with one card per document, in input order; an empty input list gives an
     * empty result list.
     */
    public static ArrayList<ItemBigCardModel> getDataSnapshot(ArrayList<DocumentSnapshot> documents) {
        ArrayList<ItemBigCardModel> recs = new ArrayList<>();
        documents.forEach(this_doc -> {
            recs.add(getRec(this_doc));
        });
        return recs;
    }

    public static ArrayList<ItemBigCardModel> getData(ArrayList<Map<String, Object>> records) {
        ArrayList<ItemBigCardModel> recs = new ArrayList<>();
        records.forEach(rec -> {
            recs.add(getRec(rec));
        });
        return recs;
    }

    /**
     * DocumentSnapshot.get returns null for a missing field, so a document without one of the four
     * keys passes null to getStringJson for that field.
     */
    public static ItemBigCardModel getRec(DocumentSnapshot document) {
        ItemBigCardModel newBigCard = new ItemBigCardModel();
        newBigCard.title = Shared.getStringJson(document.get("title"));
        newBigCard.subtitle = Shared.getStringJson(document.get("subtitle"));
        newBigCard.imageUrl = Shared.getStringJson(document.get("imageUrl"));
        newBigCard.itemUrl = Shared.getStringJson(document.get("itemUrl"));
        return newBigCard;
    }

    public static ItemBigCardModel getRec(Map<String, Object> rec) {
        ItemBigCardModel newBigCard = new ItemBigCardModel();
        newBigCard.title = Shared.getStringJson(rec.get("title"));
        newBigCard.subtitle = Shared.getStringJson(rec.get("subtitle"));
        newBigCard.imageUrl = Shared.getStringJson(rec.get("imageUrl"));
        newBigCard.itemUrl = Shared.getStringJson(rec.get("itemUrl"));
        return newBigCard;
    }
}
