/*
 * Holds one activity notification, either blank through the no-argument constructor or filled from
 * a map of raw values keyed by name. The map constructor reads each key on its own, turning
 * numbers into text and parsing them back, and keeps a field's default when its key is missing or
 * fails to parse. Failures in some fields mark the whole record as unusable by forcing recType to
 * -1. A missing recType also leaves -1, so that value covers both cases.
 */
package edu.stanford.stanfordid.app_activities.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ActivityNotificationModel {

    public String recId;
    public String date;
    public String topic;
    public String title;
    public String message;
    public Integer recType;
    public String priority;
    public Integer liveTime;
    public String suNetId;
    public Long timeStamp;
    public Integer status;

    /**
     * Blank defaults are empty strings and zero numbers, with recType at -1, the same value the
     * map constructor leaves on a record it could not read.
     */
    public ActivityNotificationModel() {
        recId = "";
        date = "";
        topic = "";
        title = "";
        message = "";
        priority = "";
        recType = -1;
        liveTime = 0;
        suNetId = "";
        timeStamp = (long) 0;
        status = 0;
    }

    /**
     * The argument must be a HashMap, or the cast throws before any field is set. Keys are
     * recType, liveTime, timestamp, status, recId, date, topic, title, message, priority and
     * sunetid; timestamp and sunetid are lowercase, unlike the field names.
     */
    public ActivityNotificationModel(Object snapshotsObject) {
        Map<String, Object> fields;
        fields = (HashMap) snapshotsObject;
        boolean isError = false;

        recType = -1;
        if (fields.get("recType") != null) {
            try {
                // Numbers pass through toString before parsing. A stored Long 3 becomes "3" and
                // parses. A Double 3.0 becomes "3.0", so parseInt throws, recType stays -1 and
                // isError is set.
                recType = Integer.parseInt(Objects.requireNonNull(fields.get("recType").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        liveTime = 0;
        if (fields.get("liveTime") != null) {
            try {
                liveTime = Integer.parseInt(Objects.requireNonNull(fields.get("liveTime").toString()));
            } catch (Exception e) {
                // A bad liveTime only keeps the 0 default and does not set isError.
                e.printStackTrace();
            }
        }

        timeStamp = (long) 0;
        if (fields.get("timestamp") != null) {
            try {
                timeStamp = Long.parseLong(Objects.requireNonNull(fields.get("timestamp").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        status = 0;
        if (fields.get("status") != null) {
            try {
                status = Integer.parseInt(Objects.requireNonNull(fields.get("status").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        recId = "";
        if (fields.get("recId") != null) {
            try {
                recId = fields.get("recId").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        date = "";
        if (fields.get("date") != null) {
            try {
                date = fields.get("date").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        topic = "";
        if (fields.get("topic") != null) {
            try {
                topic = fields.get("topic").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        title = "";
        if (fields.get("title") != null) {
            try {
                title = fields.get("title").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        message = "";
        if (fields.get("message") != null) {
            try {
                message = fields.get("message").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        priority = "";
        if (fields.get("priority") != null) {
            try {
                priority = fields.get("priority").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        suNetId = "";
        if (fields.get("sunetid") != null) {
            try {
                suNetId = fields.get("sunetid").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This check runs after every field is read, so a failure in timestamp, status, recId,
        // topic, title or message overrides a recType that parsed. For example, recType "2" with
        // status "x" ends with recType -1. Failures in liveTime, date, priority or sunetid leave
        // recType alone.
        if (isError) {
            recType = -1;
        }

    }

}
