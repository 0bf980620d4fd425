/*
 * Wraps a user profile received as nested maps in three typed parts: card details, a health-check
 * status and basic account data. The outer constructor starts each part from its empty defaults
 * and replaces it with a map-built part only when the key "cardData", "healthCheck" or "userData"
 * holds a value. The part constructors copy text fields straight from the map, so an absent key
 * gives null there rather than the empty string the no-arg constructors use.
 */
package edu.stanford.stanfordid.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserRec {
    public CardData cardData;
    public HealthCheck healthCheck;
    public UserData userData;

    public UserRec() {
        cardData = new CardData();
        healthCheck = new HealthCheck();
        userData = new UserData();
    }

    /**
     * Needs a HashMap, as do the nested values; a nested value of another type throws
     * ClassCastException from the part constructor and aborts the whole record.
     */
    public UserRec(Object dictionaryObject) {
        Map<String,Object> dictionary = (HashMap<String,Object>)dictionaryObject;
        cardData = new CardData();
        healthCheck = new HealthCheck();
        userData = new UserData();
        if (dictionary.get("cardData") != null) {
            cardData = new CardData(Objects.requireNonNull(dictionary.get("cardData")));
        }
        if (dictionary.get("healthCheck") != null) {
            healthCheck = new HealthCheck(Objects.requireNonNull(dictionary.get("healthCheck")));
        }
        if (dictionary.get("userData") != null) {
            userData = new UserData(Objects.requireNonNull(dictionary.get("userData")));
        }
    }

    public static class CardData {
        public String affDetail;
        public String affiliation;
        public String badgeType;
        public Integer badgeId;
        public Integer code;
        public String dept;
        public String email;
        public String firstName;
        public String lastName;
        public String image;
        public String magStripe;
        public String message;
        public Integer status;
        public String suNetId;
        public String univId;

        CardData() {
            affDetail = "";
            affiliation = "";
            badgeType = "";
            badgeId = 0;
            code = 0;
            dept = "";
            email = "";
            firstName = "";
            lastName = "";
            image = "";
            magStripe = "";
            message = "";
            status = 0;
            suNetId = "";
            univId = "";
        }

        /**
         * Numeric fields accept only String values. Example: badgeid "1234" gives 1234, while
         * "12a" or an Integer 1234 fails the parse or the cast, prints the stack trace and leaves
         * 0.
         */
        CardData(Object dictionaryObject) {
            Map<String,Object> dictionary = (HashMap<String,Object>)dictionaryObject;
            badgeId = 0;
            if (dictionary.get("badgeid") != null) {
                try {
                    badgeId = Integer.parseInt(Objects.requireNonNull((String) dictionary.get("badgeid")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            code = 0;
            if (dictionary.get("code") != null) {
                try {
                    code = Integer.parseInt(Objects.requireNonNull((String) dictionary.get("code")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            status = 0;
            if (dictionary.get("status") != null) {
                try {
                    status = Integer.parseInt(Objects.requireNonNull((String) dictionary.get("status")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // These casts sit outside any try block, so a non-String value for any of these keys
            // throws ClassCastException out of the constructor instead of falling back to a
            // default.
            affDetail = (String)dictionary.get("aff_detail");
            affiliation = (String)dictionary.get("affiliation");
            badgeType = (String)dictionary.get("badge_type");
            dept = (String)dictionary.get("dept");
            email = (String)dictionary.get("email");
            firstName = (String)dictionary.get("firstname");
            lastName = (String)dictionary.get("lastname");
            image = (String)dictionary.get("image");
            magStripe = (String)dictionary.get("magstripe");
            message = (String)dictionary.get("message");
            suNetId = (String)dictionary.get("sunetid");
            univId = (String)dictionary.get("univid");
        }
    }

    /**
     * Health-check answers are all kept as raw strings, including the submission date; nothing is
     * parsed or checked.
     */
    public static class HealthCheck {
        public String approvedToBeOnsite;
        public String clearedStatus;
        public String healthRecordNumber;
        public String lastSubmittedDate;

        HealthCheck() {
            approvedToBeOnsite = "";
            clearedStatus = "";
            healthRecordNumber = "";
            lastSubmittedDate = "";
        }

        HealthCheck(Object dictionaryObject) {
            Map<String,Object> dictionary = (HashMap<String,Object>)dictionaryObject;
            // These keys start with a capital letter, unlike the keys of the other two parts.
            approvedToBeOnsite = (String)dictionary.get("ApprovedToBeOnsite");
            clearedStatus = (String)dictionary.get("ClearedStatus");
            healthRecordNumber = (String)dictionary.get("HealthRecordNumber");
            lastSubmittedDate = (String)dictionary.get("LastSubmittedDate");
        }
    }

    public static class UserData {
        public String displayName;
        public String suNetId;
        public String email;

        UserData() {
            displayName = "";
            email = "";
            suNetId = "";
        }

        UserData(Object dictionaryObject) {
            Map<String,Object> dictionary = (HashMap<String,Object>)dictionaryObject;
            displayName = (String) dictionary.get("displayname");
            email = (String)dictionary.get("email");
            // The key here is "sunet", while CardData reads the same kind of id from "sunetid".
            suNetId = (String)dictionary.get("sunet");
        }
    }
}
