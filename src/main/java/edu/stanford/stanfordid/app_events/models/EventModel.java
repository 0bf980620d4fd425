/*
 * Maps an event record held as a key-value map into an EventModel with many string fields, several
 * nested lists and a location. getData converts each map in a list through getRec. getRec reads
 * the top-level scalar keys with Shared.getStringJson, then hands the capitalised keys Category,
 * Audience, Instance, Media and Geo to the static getData of the matching nested record class.
 * People and Keywords are wrapper maps whose inner arrays are taken directly as string lists. The
 * four nested record lists come back empty rather than null when their key is missing, while geo
 * becomes null.
 */
package edu.stanford.stanfordid.app_events.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class EventModel {
    public String guid;
    public String eventID;
    public String title;
    public String organizationID;
    public String rankingID;

    /**
     * Each date arrives in several renderings (plain, rss-prefixed, iso-prefixed, and for
     * begin/end also utc-prefixed), each stored as received; nothing here parses or converts
     * between them.
     */
    public String eventDate;
    public String rssEventDate;
    public String isoEventDate;

    public String rssEventEndDate;
    public String isoEventEndDate;

    public String link;
    public String description;
    public String url ;

    public String locationText;
    public String sponsor;
    public String status;
    public String eventStatus;

    public String eventStatusString;

    public String contactEmail;
    public String contactPhone;
    /**
     * audiences and categories hold the flat strings under lowercase keys. The structured forms
     * come from the capitalised Category and Audience keys into categoryList and audienceList.
     */
    public String audiences;
    public String categories;
    public String imageUrl;

    public String lastModifiedDate;
    public String rssLastModifiedDate;
    public String isoLastModifiedDate;

    public String beginDate;
    public String beginDay;

    public String rssBeginDate;
    public String beginTime;

    public String endTime;
    public String isoBeginDate;
    public String isoEndDate;
    public String utcBeginDate;
    public String utcEndDate;

    public String duration;

    public String repeatRuleID;
    public String repeatRuleText;

    public String admissionUrl;
    public String admissionDescription;
    public String cost;

    public String approvalStatus;
    public String createdDate;
    public String rssCreatedDate;

    public String calendarpath;
    public String detailpath;
    public String eventDescStyle;

    /**
     * Null when the record has no Geo map, unlike the list fields, which default to empty.
     */
    public GeoRec geo;
    public static class GeoRec {
        /**
         * The coordinates are kept as strings, exactly as read with getStringJson; callers convert
         * them if they need numbers.
         */
        public String latitude;
        public String longitude;

        /**
         * Builds a record first and discards it for null input, so the result is either null or a
         * GeoRec with both coordinates read. For example, a Geo map with latitude and longitude
         * gives a filled record, while an absent Geo key gives null.
         */
        public static GeoRec getData(Map<String, Object> mdata) {
            GeoRec rec = new GeoRec();
            if (mdata != null) {
                rec.latitude = Shared.getStringJson(mdata.get("latitude"));
                rec.longitude = Shared.getStringJson(mdata.get("longitude"));
            }else{
                rec = null;
            }
            return rec;
        }
    }

    public static class CategoryRec {
        public String categoryID;
        public String categoryName;

        /**
         * Returns an empty list for null input. Otherwise each map adds one CategoryRec, read from
         * its categoryID and categoryName keys.
         */
        public static ArrayList<CategoryRec> getData(ArrayList<Map<String, Object>> mCategories){
            ArrayList<CategoryRec> mData = new ArrayList<>();
            if (mCategories != null) {
                mCategories.forEach(categoryMap -> {
                    CategoryRec rec = new CategoryRec();
                    rec.categoryID = Shared.getStringJson(categoryMap.get("categoryID"));
                    rec.categoryName = Shared.getStringJson(categoryMap.get("categoryName"));
                    mData.add(rec);
                });
            }
            return mData ;

        }
    }
    /**
     * Starts empty, but getRec always replaces it with the result of CategoryRec.getData, which is
     * never null.
     */
    public ArrayList<CategoryRec> categoryList = new ArrayList<>();

    /**
     * Separate from EventLocalistModel.AudienceRec; this one reads the audienceID and audienceName
     * keys.
     */
    public static class AudienceRec {
        public String audienceID;
        public String audienceName;

        public static ArrayList<AudienceRec> getData(ArrayList<Map<String, Object>> mAudiences) {
            ArrayList<AudienceRec> mData = new ArrayList<>();
            if (mAudiences != null) {
                mAudiences.forEach(audienceMap -> {
                    AudienceRec rec = new AudienceRec();
                    rec.audienceID = Shared.getStringJson(audienceMap.get("audienceID"));
                    rec.audienceName = Shared.getStringJson(audienceMap.get("audienceName"));
                    mData.add(rec);
                });
            }
            return mData ;

        }
    }
    public ArrayList<AudienceRec> audienceList = new ArrayList<>();

    /**
     * Replaced by the person array inside People when that map is present. If People exists but
     * has no person key, this becomes null; without People, the empty default remains.
     */
    public ArrayList<String> peoplePersonList = new ArrayList<>();

    /**
     * Follows the same rule with the Keywords map and its tag key: it can become null when
     * Keywords is present but has no tag.
     */
    public ArrayList<String> keywordsTagList = new ArrayList<>();

    /**
     * One occurrence of the event, with its own start and end dates in rss and iso renderings.
     */
    public static class InstanceRec {
        public String id;
        /**
         * Kept as the received string, not converted to a boolean.
         */
        public String isSlave;

        public String eventDate;
        public String rssEventDate;
        public String isoEventDate;

        public String rssEventEndDate;
        public String isoEventEndDate;

        /**
         * Null input gives an empty list; otherwise it gives one record per map, in order.
         */
        public static ArrayList<InstanceRec> getData(ArrayList<Map<String, Object>> mInstances) {
            ArrayList<InstanceRec> mData = new ArrayList<>();
            if (mInstances != null) {
                mInstances.forEach(instanceMap -> {
                    InstanceRec rec = new InstanceRec();
                    rec.id = Shared.getStringJson(instanceMap.get("id"));
                    rec.isSlave = Shared.getStringJson(instanceMap.get("isSlave"));
                    rec.eventDate = Shared.getStringJson(instanceMap.get("eventDate"));
                    rec.rssEventDate = Shared.getStringJson(instanceMap.get("rssEventDate"));
                    rec.isoEventDate = Shared.getStringJson(instanceMap.get("isoEventDate"));
                    rec.rssEventEndDate = Shared.getStringJson(instanceMap.get("rssEventEndDate"));
                    rec.isoEventEndDate = Shared.getStringJson(instanceMap.get("isoEventEndDate"));
                    mData.add(rec);
                });
            }
            return mData ;

        }
    }
    public ArrayList<InstanceRec> instanceList = new ArrayList<>();

    /**
     * A media entry; url, imageUrl, thumbnailUrl and mimetype are all copied as strings without
     * any checking of their form.
     */
    public static class MediaRec {
        public String mediaID;
        public String url;
        public String imageUrl;
        public String thumbnailUrl;
        public String mimetype;

        public static ArrayList<MediaRec> getData(ArrayList<Map<String, Object>> mMedia) {
            ArrayList<MediaRec> mData = new ArrayList<>();
            if (mMedia != null) {
                mMedia.forEach(mediaMap -> {
                    MediaRec rec = new MediaRec();
                    rec.mediaID = Shared.getStringJson(mediaMap.get("mediaID"));
                    rec.url = Shared.getStringJson(mediaMap.get("url"));
                    rec.imageUrl = Shared.getStringJson(mediaMap.get("imageUrl"));
                    rec.thumbnailUrl = Shared.getStringJson(mediaMap.get("thumbnailUrl"));
                    rec.mimetype = Shared.getStringJson(mediaMap.get("mimetype"));
                    mData.add(rec);
                });
            }
            return mData ;

        }
    }
    public ArrayList<MediaRec> mediaList = new ArrayList<>();

    /**
     * Returns one EventModel per map, in input order; mData must be non-null.
     */
    public static ArrayList<EventModel> getData(ArrayList<Map<String, Object>> mData) {
        ArrayList<EventModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    /**
     * Scalars are read first, then the nested structures. No step depends on an earlier one,
     * because every field is read independently from inJson.
     */
    public static EventModel getRec(Map<String, Object> inJson) {
        EventModel outMO = new EventModel();
        outMO.guid = Shared.getStringJson(inJson.get("guid"));
        outMO.eventID = Shared.getStringJson(inJson.get("eventID"));
        outMO.title  = Shared.getStringJson(inJson.get("title"));
        outMO.organizationID = Shared.getStringJson(inJson.get("organizationID"));
        outMO.rankingID = Shared.getStringJson(inJson.get("rankingID"));

        outMO.eventDate = Shared.getStringJson(inJson.get("eventDate"));
        outMO.rssEventDate = Shared.getStringJson(inJson.get("rssEventDate"));
        outMO.isoEventDate = Shared.getStringJson(inJson.get("isoEventDate"));

        outMO.rssEventEndDate = Shared.getStringJson(inJson.get("rssEventEndDate"));
        outMO.isoEventEndDate = Shared.getStringJson(inJson.get("isoEventEndDate"));

        outMO.link = Shared.getStringJson(inJson.get("link"));
        outMO.description = Shared.getStringJson(inJson.get("description"));
        outMO.url = Shared.getStringJson(inJson.get("url"));

        outMO.locationText = Shared.getStringJson(inJson.get("locationText"));
        outMO.sponsor = Shared.getStringJson(inJson.get("sponsor"));
        outMO.status = Shared.getStringJson(inJson.get("status"));
        // status, eventStatus and eventStatusString are three separate keys, each copied as a
        // string; nothing here relates them to one another.
        outMO.eventStatus = Shared.getStringJson(inJson.get("eventStatus"));
        outMO.eventStatusString = Shared.getStringJson(inJson.get("eventStatusString"));

        outMO.contactEmail = Shared.getStringJson(inJson.get("contactEmail"));
        outMO.contactPhone = Shared.getStringJson(inJson.get("contactPhone"));
        outMO.audiences = Shared.getStringJson(inJson.get("audiences"));
        outMO.categories = Shared.getStringJson(inJson.get("categories"));
        outMO.imageUrl = Shared.getStringJson(inJson.get("imageUrl"));

        outMO.lastModifiedDate = Shared.getStringJson(inJson.get("lastModifiedDate"));
        outMO.rssLastModifiedDate = Shared.getStringJson(inJson.get("rssLastModifiedDate"));
        outMO.isoLastModifiedDate = Shared.getStringJson(inJson.get("isoLastModifiedDate"));

        outMO.beginDate = Shared.getStringJson(inJson.get("beginDate"));
        outMO.beginDay = Shared.getStringJson(inJson.get("beginDay"));

        outMO.rssBeginDate = Shared.getStringJson(inJson.get("rssBeginDate"));
        outMO.beginTime = Shared.getStringJson(inJson.get("beginTime"));

        outMO.endTime = Shared.getStringJson(inJson.get("endTime"));
        outMO.isoBeginDate = Shared.getStringJson(inJson.get("isoBeginDate"));
        outMO.isoEndDate = Shared.getStringJson(inJson.get("isoEndDate"));
        outMO.utcBeginDate = Shared.getStringJson(inJson.get("utcBeginDate"));
        outMO.utcEndDate = Shared.getStringJson(inJson.get("utcEndDate"));

        // Kept as the received string; it is not computed from the begin and end dates.
        outMO.duration = Shared.getStringJson(inJson.get("duration"));

        outMO.repeatRuleID = Shared.getStringJson(inJson.get("repeatRuleID"));
        outMO.repeatRuleText = Shared.getStringJson(inJson.get("repeatRuleText"));

        outMO.admissionUrl = Shared.getStringJson(inJson.get("admissionUrl"));
        outMO.admissionDescription = Shared.getStringJson(inJson.get("admissionDescription"));
        outMO.cost = Shared.getStringJson(inJson.get("cost"));

        outMO.approvalStatus = Shared.getStringJson(inJson.get("approvalStatus"));
        outMO.createdDate = Shared.getStringJson(inJson.get("createdDate"));
        outMO.rssCreatedDate = Shared.getStringJson(inJson.get("rssCreatedDate"));

        outMO.calendarpath = Shared.getStringJson(inJson.get("calendarpath"));
        outMO.detailpath = Shared.getStringJson(inJson.get("detailpath"));
        outMO.eventDescStyle = Shared.getStringJson(inJson.get("eventDescStyle"));

        // The nested keys are capitalised, unlike the scalar keys. These casts are unchecked, so a
        // value that is not an ArrayList throws ClassCastException.
        outMO.categoryList = CategoryRec.getData((ArrayList<Map<String, Object>>) inJson.get("Category"));

        outMO.audienceList = AudienceRec.getData((ArrayList<Map<String, Object>>) inJson.get("Audience"));

        // People is a map that wraps the person array. The inner list is assigned by reference, so
        // the model shares that list object with the input map.
        Map<String, Object> mPeople = (Map<String, Object>) inJson.get("People");
        if (mPeople != null) {
            outMO.peoplePersonList = (ArrayList<String>) mPeople.get("person");
        }

        Map<String, Object> mKeywords = (Map<String, Object>) inJson.get("Keywords");
        if (mKeywords != null) {
            outMO.keywordsTagList = (ArrayList<String>) mKeywords.get("tag");
        }

        outMO.instanceList = InstanceRec.getData((ArrayList<Map<String, Object>>) inJson.get("Instance"));
        outMO.mediaList = MediaRec.getData((ArrayList<Map<String, Object>>) inJson.get("Media"));
        // Geo is a single map rather than an array, so geo may end up null.
        outMO.geo = GeoRec.getData((Map<String, Object>) inJson.get("Geo"));

        return outMO;
    }

}
