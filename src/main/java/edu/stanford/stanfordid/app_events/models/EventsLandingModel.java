/*
 * Assembles the events landing content from one source record: a titles value holding three
 * headings, two event lists and one category list. Each getRec overload unwraps titles through a
 * Shared helper. It then passes section1 and section3 to EventLocalistModel.getData and section2
 * to CategoryLocalistModel.getData. The two overloads differ only in which helper unwraps titles.
 */
package edu.stanford.stanfordid.app_events.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class EventsLandingModel {

    /**
     * titles.section1 to section3 are the headings for the same-named lists below; getRec replaces
     * these defaults.
     */
    public EventsLandingModel.titleRec titles = new EventsLandingModel.titleRec();

    public ArrayList<EventLocalistModel> section1 = new ArrayList<>();
    /**
     * Unlike the other two sections, section2 holds categories rather than events and is parsed
     * with CategoryLocalistModel.
     */
    public ArrayList<CategoryLocalistModel> section2 = new ArrayList<>();
    public ArrayList<EventLocalistModel> section3 = new ArrayList<>();

    /**
     * Three heading strings, read from the same key names as the section lists but inside the
     * titles value.
     */
    public static class titleRec {
        public String section1;
        public String section2;
        public String section3;

        public static EventsLandingModel.titleRec getRec(DocumentSnapshot inJson) {
            EventsLandingModel.titleRec outRec = new EventsLandingModel.titleRec();
            outRec.section1 = Shared.getStringJson(inJson.get("section1"));
            outRec.section2 = Shared.getStringJson(inJson.get("section2"));
            outRec.section3 = Shared.getStringJson(inJson.get("section3"));
            return outRec;
        }

        public static EventsLandingModel.titleRec getRec(Map<String, Object> inJson) {
            EventsLandingModel.titleRec outRec = new EventsLandingModel.titleRec();
            outRec.section1 = Shared.getStringJson(inJson.get("section1"));
            outRec.section2 = Shared.getStringJson(inJson.get("section2"));
            outRec.section3 = Shared.getStringJson(inJson.get("section3"));
            return outRec;
        }

    }

    public static EventsLandingModel getRec(DocumentSnapshot inJson) {
        EventsLandingModel outRec = new EventsLandingModel();
        // The titles value is unwrapped by Shared.getDocumentSnapshotJson, and that helper's
        // return type decides which titleRec.getRec overload runs.
        outRec.titles = titleRec.getRec(Shared.getDocumentSnapshotJson(inJson.get("titles")));
        // All three section keys must hold non-null lists of maps, because both getData methods
        // call forEach without a null check.
        outRec.section1 = EventLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section1"));
        outRec.section2 = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section2"));
        outRec.section3 = EventLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section3"));
        return outRec;
    }

    public static EventsLandingModel getRec(Map<String, Object> inJson) {
        EventsLandingModel outRec = new EventsLandingModel();
        // For a map source, titles is unwrapped by Shared.getObjectJson instead, which again
        // selects the titleRec.getRec overload by its return type.
        outRec.titles = titleRec.getRec(Shared.getObjectJson(inJson.get("titles")));
        outRec.section1 = EventLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section1"));
        outRec.section2 = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section2"));
        outRec.section3 = EventLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("section3"));
        return outRec;
    }

}
