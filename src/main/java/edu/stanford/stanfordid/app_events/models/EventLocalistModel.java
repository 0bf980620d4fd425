/*
 * Builds event objects from Firestore document snapshots or plain maps, including their nested
 * category, sponsor and audience arrays. getDataSnapshot and getData map each input element
 * through the matching getRec overload. getRec reads the scalar keys through the Shared helpers,
 * then passes the three nested arrays to CategoryLocalistModel.getData and AudienceRec.getData.
 * The two getRec overloads read the same keys in the same way, so either source gives equivalent
 * objects, and any key change has to be made in both.
 */
package edu.stanford.stanfordid.app_events.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class EventLocalistModel {
    /**
     * The only numeric field, read with getLongJson; every other date and time is kept as the
     * string received.
     */
    public Long beginDateTimeMillis;

    public String description;
    public String beginTime;
    public String endTime;
    public String endTimeLocalist;
    public String endTimeMsg;

    public String beginDate;
    public String endDate;
    public String eventDate;

    public String isoBeginDate;
    public String isoEndDate;
    public String isoEventDate;

    public String isoBeginDateLocalist;
    public String isoEndDateLocalist;

    public String calEventBegin;
    public String calEventEnd;

    public String eventID;
    public String eventInstanceID;
    public String imageUrl;

    public String locationText;
    public String title;

    /**
     * Boxed, so it stays null on a model that getRec has not filled.
     */
    public Boolean allDay;
    public String updatedAt;

    /**
     * Both categories and sponsors reuse CategoryLocalistModel, so a sponsor entry is parsed from
     * the same keys as a category. getRec replaces these default empty lists.
     */
    public ArrayList<CategoryLocalistModel> categories = new ArrayList<>();

    public ArrayList<CategoryLocalistModel> sponsors = new ArrayList<>();

    /**
     * Audience entries carry only id and name as strings. This differs from
     * EventModel.AudienceRec, which reads audienceID and audienceName.
     */
    public static class AudienceRec {
        public String id;
        public String name;

        /**
         * Returns an empty list for null input, so an event without an audiences array still gets
         * a non-null list. Otherwise it returns one record per map, in order.
         */
        public static ArrayList<AudienceRec> getData(ArrayList<Map<String, Object>> mAudiences) {
            ArrayList<AudienceRec> mData = new ArrayList<>();
            if (mAudiences != null) {
                mAudiences.forEach(audienceMap -> {
                    AudienceRec rec = new AudienceRec();
                    rec.id = Shared.getStringJson(audienceMap.get("id"));
                    rec.name = Shared.getStringJson(audienceMap.get("name"));
                    mData.add(rec);
                });
            }
            return mData ;

        }
    }

    public ArrayList<AudienceRec> audiences = new ArrayList<>();

    /**
     * Returns one model per snapshot, in input order; mData itself must be non-null.
     */
    public static ArrayList<EventLocalistModel> getDataSnapshot(ArrayList<DocumentSnapshot> mData) {
        ArrayList<EventLocalistModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    public static ArrayList<EventLocalistModel> getData(ArrayList<Map<String, Object>> mData) {
        ArrayList<EventLocalistModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    /**
     * Public, unlike CategoryLocalistModel's getRec, so a single snapshot can be converted
     * directly without wrapping it in a list.
     */
    public static EventLocalistModel getRec(DocumentSnapshot inJson) {
        EventLocalistModel outMO = new EventLocalistModel();
        outMO.beginDateTimeMillis = Shared.getLongJson(inJson.get("beginDateTimeMillis"));
        outMO.description = Shared.getStringJson(inJson.get("description"));

        outMO.beginTime = Shared.getStringJson(inJson.get("beginTime"));
        outMO.endTime = Shared.getStringJson(inJson.get("endTime"));
        outMO.endTimeLocalist = Shared.getStringJson(inJson.get("endTimeLocalist"));
        outMO.endTimeMsg = Shared.getStringJson(inJson.get("endTimeMsg"));

        outMO.beginDate = Shared.getStringJson(inJson.get("beginDate"));
        outMO.endDate = Shared.getStringJson(inJson.get("endDate"));
        outMO.eventDate = Shared.getStringJson(inJson.get("eventDate"));
        outMO.isoBeginDate = Shared.getStringJson(inJson.get("isoBeginDate"));
        outMO.isoBeginDateLocalist = Shared.getStringJson(inJson.get("isoBeginDateLocalist"));
        outMO.isoEndDate = Shared.getStringJson(inJson.get("isoEndDate"));
        outMO.isoEndDateLocalist = Shared.getStringJson(inJson.get("isoEndDateLocalist"));
        outMO.isoEventDate = Shared.getStringJson(inJson.get("isoEventDate"));
        outMO.calEventBegin = Shared.getStringJson(inJson.get("calEventBegin"));
        outMO.calEventEnd = Shared.getStringJson(inJson.get("calEventEnd"));
        outMO.eventID = Shared.getStringJson(inJson.get("eventID"));
        outMO.eventInstanceID  = Shared.getStringJson(inJson.get("eventInstanceID"));
        outMO.imageUrl = Shared.getStringJson(inJson.get("imageUrl"));
        outMO.locationText = Shared.getStringJson(inJson.get("locationText"));
        outMO.title = Shared.getStringJson(inJson.get("title"));

        outMO.allDay = Shared.getBooleanJson(inJson.get("allDay"));
        outMO.updatedAt = Shared.getStringJson(inJson.get("updatedAt"));

        // These casts are unchecked: a stored value that is not an ArrayList throws
        // ClassCastException. categories and sponsors go to CategoryLocalistModel.getData, which
        // calls forEach without a null check, so both keys must be present. audiences may be
        // absent, because AudienceRec.getData turns null into an empty list.
        outMO.categories = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("categories"));
        outMO.sponsors = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("sponsors"));
        outMO.audiences = AudienceRec.getData((ArrayList<Map<String, Object>>) inJson.get("audiences"));

        return outMO;

    }

    /**
     * Mirror of the snapshot overload, reading from a Map. getData uses it for nested event arrays
     * such as the landing model's section1 and section3.
     */
    public static EventLocalistModel getRec(Map<String, Object> inJson) {
        EventLocalistModel outMO = new EventLocalistModel();
        outMO.beginDateTimeMillis = Shared.getLongJson(inJson.get("beginDateTimeMillis"));
        outMO.description = Shared.getStringJson(inJson.get("description"));

        outMO.beginTime = Shared.getStringJson(inJson.get("beginTime"));
        outMO.endTime = Shared.getStringJson(inJson.get("endTime"));
        outMO.endTimeLocalist = Shared.getStringJson(inJson.get("endTimeLocalist"));
        outMO.endTimeMsg = Shared.getStringJson(inJson.get("endTimeMsg"));

        outMO.beginDate = Shared.getStringJson(inJson.get("beginDate"));
        outMO.endDate = Shared.getStringJson(inJson.get("endDate"));
        outMO.eventDate = Shared.getStringJson(inJson.get("eventDate"));
        outMO.isoBeginDate = Shared.getStringJson(inJson.get("isoBeginDate"));
        outMO.isoBeginDateLocalist = Shared.getStringJson(inJson.get("isoBeginDateLocalist"));
        outMO.isoEndDate = Shared.getStringJson(inJson.get("isoEndDate"));
        outMO.isoEndDateLocalist = Shared.getStringJson(inJson.get("isoEndDateLocalist"));
        outMO.isoEventDate = Shared.getStringJson(inJson.get("isoEventDate"));
        outMO.calEventBegin = Shared.getStringJson(inJson.get("calEventBegin"));
        outMO.calEventEnd = Shared.getStringJson(inJson.get("calEventEnd"));
        outMO.eventID = Shared.getStringJson(inJson.get("eventID"));
        outMO.eventInstanceID  = Shared.getStringJson(inJson.get("eventInstanceID"));
        outMO.imageUrl = Shared.getStringJson(inJson.get("imageUrl"));
        outMO.locationText = Shared.getStringJson(inJson.get("locationText"));
        outMO.title = Shared.getStringJson(inJson.get("title"));

        outMO.allDay = Shared.getBooleanJson(inJson.get("allDay"));
        outMO.updatedAt = Shared.getStringJson(inJson.get("updatedAt"));

        // The same preconditions as the snapshot path apply: categories and sponsors must be
        // non-null lists of maps, while audiences may be missing.
        outMO.categories = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("categories"));
        outMO.sponsors = CategoryLocalistModel.getData((ArrayList<Map<String, Object>>) inJson.get("sponsors"));
        outMO.audiences = AudienceRec.getData((ArrayList<Map<String, Object>>) inJson.get("audiences"));

        return outMO;

    }

}
