package edu.stanford.stanfordid.app_activities.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Built from a map of notification fields. After either constructor no field is null: strings
 * default to "", numbers to 0, and recType to -1.
 */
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
     * The argument must be a HashMap or the cast throws. Missing keys keep their defaults. A
     * failed read of recType, timestamp, status, recId, topic, title or message marks the record
     * as an error. A failure in liveTime, date, priority or sunetid only keeps that field's
     * default.
     */
    public ActivityNotificationModel(Object snapshotsObject) {
        Map<String, Object> filed;
        filed = (HashMap) snapshotsObject;
        boolean isError = false;

        recType = -1;
        if (filed.get("recType") != null) {
            try {
                // Values go through toString before parsing, so an Integer or Long 3 gives "3" and
                // parses, but a Double 3.0 gives "3.0" and throws.
                recType = Integer.parseInt(Objects.requireNonNull(filed.get("recType").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        liveTime = 0;
        if (filed.get("liveTime") != null) {
            try {
                liveTime = Integer.parseInt(Objects.requireNonNull(filed.get("liveTime").toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        timeStamp = (long) 0;
        // The key is lowercase "timestamp" even though the field is timeStamp.
        if (filed.get("timestamp") != null) {
            try {
                timeStamp = Long.parseLong(Objects.requireNonNull(filed.get("timestamp").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        status = 0;
        if (filed.get("status") != null) {
            try {
                status = Integer.parseInt(Objects.requireNonNull(filed.get("status").toString()));
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        recId = "";
        if (filed.get("recId") != null) {
            try {
                recId = filed.get("recId").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        date = "";
        if (filed.get("date") != null) {
            try {
                date = filed.get("date").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        topic = "";
        if (filed.get("topic") != null) {
            try {
                topic = filed.get("topic").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        title = "";
        if (filed.get("title") != null) {
            try {
                title = filed.get("title").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        message = "";
        if (filed.get("message") != null) {
            try {
                message = filed.get("message").toString();
            } catch (Exception e) {
                e.printStackTrace();
                isError = true;
            }
        }

        priority = "";
        if (filed.get("priority") != null) {
            try {
                priority = filed.get("priority").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        suNetId = "";
        // The key is lowercase "sunetid".
        if (filed.get("sunetid") != null) {
            try {
                suNetId = filed.get("sunetid").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This must run after every field is read, so a later failure overrides a recType that
        // parsed. -1 is the marker for a bad record.
        if (isError) {
            recType = -1;
        }

    }

}
