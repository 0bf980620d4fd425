/*
 * Turns one notification entry, handed over as an untyped map, into a typed record. Each field
 * first gets a default (-1 for recType, 0 for numbers, empty string for text) and keeps it unless
 * its key is present and its value converts. Values are read through toString, so a number and its
 * text form both parse. A recType of -1 also serves as the invalid marker, which the map
 * constructor forces when certain fields fail to read.
 */
package edu.stanford.stanfordid.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ActivityNotificationRec {
    public Integer recType;
    public Double messageId;
    public Integer liveTime;
    public Long timeStamp;
    public Integer status;
    public String topic, title, message, priority, date;
    public String suNetId;

    public ActivityNotificationRec() {
        date = "";
        topic = "";
        title = "";
        message = "";
        recType = -1;
        priority = "";
        liveTime = 0;
        suNetId = "";
        messageId = 0.0;
        timeStamp = 0L;
        status = 0;
    }

    /**
     * The argument must be a HashMap; any other type fails the cast with ClassCastException, and
     * null fails at the first get. Example: recType "2" with timestamp "x" leaves timeStamp at 0,
     * sets readError, and recType ends as -1.
     */
    public ActivityNotificationRec(Object dictionaryObject) {
        // Set only by failures on recType, timestamp, status, topic, title and message; failures
        // on liveTime, messageId, date, priority and sunetid are logged and keep the default.
        boolean readError = false;
        Map<String,Object> dictionary = (HashMap<String,Object>)dictionaryObject;
        recType = -1;
        if (dictionary.get("recType") != null) {
            try {
                recType = Integer.parseInt(Objects.requireNonNull(dictionary.get("recType").toString()));
            } catch (Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }
        liveTime = 0;
        if (dictionary.get("liveTime") != null) {
            try {
                liveTime = Integer.parseInt(Objects.requireNonNull(dictionary.get("liveTime").toString()));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        messageId = 0d;
        if (dictionary.get("messageId") != null) {
            try {
                // The id is parsed as a double, so "42" becomes 42.0 and "4.5e2" becomes 450.0.
                messageId = Double.parseDouble(Objects.requireNonNull(dictionary.get("messageId").toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        timeStamp = 0L;
        // The map key is lowercase "timestamp" even though the field is timeStamp.
        if (dictionary.get("timestamp") != null) {
            try {
                timeStamp = Long.parseLong(Objects.requireNonNull(dictionary.get("timestamp").toString()));
            } catch (Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }
        status = 0;
        if (dictionary.get("status") != null) {
            try {
                status = Integer.parseInt(Objects.requireNonNull(dictionary.get("status").toString()));
            } catch (Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }

        date = "";
        if (dictionary.get("date") != null) {
            try {
                date = dictionary.get("date").toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        topic = "";
        if (dictionary.get("topic") != null) {
            try {
                topic = dictionary.get("topic").toString();
            } catch(Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }
        title = "";
        if (dictionary.get("title") != null) {
            try {
                title = dictionary.get("title").toString();
            } catch(Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }
        message = "";
        if (dictionary.get("message") != null) {
            try {
                message = dictionary.get("message").toString();
            } catch(Exception ex) {
                readError = true;
                ex.printStackTrace();
            }
        }
        priority = "";
        if (dictionary.get("priority") != null) {
            try {
                priority = dictionary.get("priority").toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        suNetId = "";
        // Read from the key "sunetid", not "suNetId".
        if (dictionary.get("sunetid") != null) {
            try {
                suNetId = dictionary.get("sunetid").toString();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        // Overwriting recType here lets a caller detect a partly unreadable record from recType
        // alone, even when the type itself parsed.
        if (readError) {
            recType = -1;
        }
    }
}
