/*
 * Turns one retrieved user record, read as a map of string keys to loosely typed values, into
 * typed objects for card, health-check, user and HID data plus a list of selected news topics. The
 * outer constructor hands each present sub-map to the matching nested constructor, and each of
 * those reads its own keys through the Shared JSON helpers. While parsing, CardData and UserData
 * also copy chosen values into static fields on Shared, so other code can read them without
 * holding this record. The no-argument constructors build empty defaults and write nothing to
 * Shared.
 */
package edu.stanford.stanfordid.app_base.models;

import android.util.Log;

import edu.stanford.stanfordid.app_hid.models.HidRec;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import static edu.stanford.stanfordid.library.Shared.getBooleanJson;
import static edu.stanford.stanfordid.library.Shared.getIntegerJson;
import static edu.stanford.stanfordid.library.Shared.getLongJson;
import static edu.stanford.stanfordid.library.Shared.getStringJson;

public class UserRec {
    private final static String TAG = Shared.createTag("UserRec");

    public CardData cardData;
    public HealthCheck healthCheck;
    public UserData userData;
    public HidRec hidRec;
    public ArrayList<String> selectedNewsTopicsList;

    /**
     * Empty record: every part holds its default values except hidRec, which stays null until an
     * "hid" entry is parsed.
     */
    public UserRec() {
        cardData = new CardData();
        healthCheck = new HealthCheck();
        userData = new UserData();
        hidRec = null;
        selectedNewsTopicsList = new ArrayList<String>();
    }

    /**
     * Defaults are assigned first, so any top-level key that is missing or null keeps its empty
     * part. A null argument fails with NullPointerException at the first lookup, and a non-map
     * argument fails the cast with ClassCastException.
     */
    public UserRec(Object retrievedObject) {
        cardData = new CardData();
        healthCheck = new HealthCheck();
        userData = new UserData();
        hidRec = null;
        selectedNewsTopicsList = new ArrayList<String>();
        Map<String, Object> recordMap = (Map<String, Object>) retrievedObject;

        // Check to see if the selected elements are present.
        if (recordMap.get("cardData") != null) {
            // The key is looked up a second time here, and requireNonNull turns that second result
            // into a non-null argument for the nested constructor.
            cardData = new CardData(Objects.requireNonNull(recordMap.get("cardData")));
        }
        if (recordMap.get("healthCheck") != null) {
            healthCheck = new HealthCheck(Objects.requireNonNull(recordMap.get("healthCheck")));
        }
        if (recordMap.get("userData") != null) {
            userData = new UserData(Objects.requireNonNull(recordMap.get("userData")));
        }
        if (recordMap.get("hid") != null) {
            hidRec = new HidRec(Objects.requireNonNull(recordMap.get("hid")));
        }
        if (recordMap.get("selectedNewsTopics") != null) {
            // The list from the map is stored as is rather than copied. The cast checks only that
            // the value is an ArrayList, not that its elements are strings.
            selectedNewsTopicsList = (ArrayList<String>) recordMap.get("selectedNewsTopics");
        }
    }

    /**
     * Card fields arrive under lowercase or underscored keys such as "badge_type", "badgeid" and
     * "sunetid", which differ from the Java field names.
     */
    public static class CardData {
        public String affiliation;
        public String badgeType;
        public Integer badgeId;
        public Integer code;
        public String email;
        public String firstName;
        public String image;
        public String lastName;
        public String magStripe;
        public String message;
        public String middleName;
        public Boolean mobile_id_eligible;
        public Boolean mobile_key_eligible;
        public Boolean status;
        public String suNetId;
        public String univId;
        public String updateDateTime;
        public Long updateTimeStamp;

        public Boolean is_mobile_id_eligible_present;

        /**
         * Empty-card defaults: blank strings, zero numbers and false flags. Nothing is published
         * to Shared here.
         */
        public CardData() {
            affiliation = "";
            badgeType = "";
            badgeId = 0;
            code = 0;
            email = "";
            firstName = "";
            image = "";
            lastName = "";
            magStripe = "";
            message = "";
            middleName = "";
            mobile_id_eligible = false;
            mobile_key_eligible = false;
            status = false;
            suNetId = "";
            univId = "";
            updateDateTime = "";
            updateTimeStamp = 0L;
            is_mobile_id_eligible_present = false;
        }

        /**
         * Input that is not a Map leaves every field null and writes nothing to Shared, unlike the
         * blank defaults of the no-argument constructor.
         */
        public CardData(Object retrievedObject) {
            if (retrievedObject instanceof Map) {
                Map<String, Object> cardDataItem = (Map<String, Object>) retrievedObject;
                affiliation = getStringJson(cardDataItem.get("affiliation"));
                badgeType = getStringJson(cardDataItem.get("badge_type"));
                // Numeric fields start at 0 and call the converter only when the key holds a
                // non-null value.
                badgeId = 0;
                if (cardDataItem.get("badgeid") != null) {
                    badgeId = getIntegerJson(cardDataItem.get("badgeid"));
                }
                code = 0;
                if (cardDataItem.get("code") != null) {
                    code = getIntegerJson(cardDataItem.get("code"));
                }
                email = getStringJson(cardDataItem.get("email"));
                firstName = getStringJson(cardDataItem.get("firstname"));
                image = getStringJson(cardDataItem.get("image"));
                lastName = getStringJson(cardDataItem.get("lastname"));
                magStripe = getStringJson(cardDataItem.get("magstripe"));
                message = getStringJson(cardDataItem.get("message"));
                middleName = getStringJson(cardDataItem.get("middlename"));
                mobile_id_eligible = getBooleanJson(cardDataItem.get("mobile_id_eligible"));
                mobile_key_eligible = getBooleanJson(cardDataItem.get("mobile_key_eligible"));
                status = getBooleanJson(cardDataItem.get("status"));
                suNetId = getStringJson(cardDataItem.get("sunetid"));
                univId = getStringJson(cardDataItem.get("univid"));
                updateDateTime = getStringJson(cardDataItem.get("updateDateTime"));
                updateTimeStamp = 0L;
                if (cardDataItem.get("updateTimeStamp") != null) {
                    updateTimeStamp = getLongJson(cardDataItem.get("updateTimeStamp"));
                }
                // The flag reflects only whether the key carries a non-null value. For example,
                // {"mobile_id_eligible": null} and a map with no such key both give false.
                is_mobile_id_eligible_present = true;
                if (cardDataItem.get("mobile_id_eligible") == null) {
                    is_mobile_id_eligible_present = false;
                }

                // Share the key values without needing to access the instantiation of the object.
                Shared.userBadgeType = badgeType;
                // These are static fields, so the most recently parsed CardData overwrites values
                // published by any earlier one.
                Shared.mobile_id_eligible = mobile_id_eligible;
                Shared.mobile_key_eligible = mobile_key_eligible;
                Shared.is_mobile_id_eligible_present = is_mobile_id_eligible_present;
                Shared.cardData_UserEmail = email;
            }
        }
    }

    /**
     * Health-check keys are capitalised, such as "ShieldStatus". Both constructors are
     * package-private, so only code in this package can build one.
     */
    public static class HealthCheck {
        public String approvedToBeOnsite;
        public String clearedStatus;
        public String healthRecordNumber;
        public String lastSubmittedDate;
        public String shieldLabel;
        public Integer shieldStatus;

        HealthCheck() {
            approvedToBeOnsite = "";
            clearedStatus = "";
            healthRecordNumber = "";
            lastSubmittedDate = "";
            shieldLabel = "";
            shieldStatus = 0;
        }

        /**
         * There is no instanceof check, so a non-map value fails the cast here.
         */
        HealthCheck(Object retrievedObject) {
            Map<String, Object> recordMap = (Map<String, Object>) retrievedObject;
            approvedToBeOnsite = getStringJson(recordMap.get("ApprovedToBeOnsite"));
            clearedStatus = getStringJson(recordMap.get("ClearedStatus"));
            healthRecordNumber = getStringJson(recordMap.get("HealthRecordNumber"));
            lastSubmittedDate = getStringJson(recordMap.get("LastSubmittedDate"));
            shieldLabel = getStringJson(recordMap.get("ShieldLabel"));
            shieldStatus = getIntegerJson(recordMap.get("ShieldStatus"));
            // Use a blank placeholder label when none is provided.
            if (shieldLabel.equals("")) {
                // Five spaces rather than an empty string, so a label is always present for
                // display.
                shieldLabel = "     ";
            }
            // A null from the integer helper, for example when "ShieldStatus" is missing, falls
            // back to 0, which matches the no-argument default.
            if (shieldStatus == null) {
                shieldStatus = 0;
            }
        }
    }

    /**
     * The display name is read from the key "displayname" and the SUNet ID from "sunet", while the
     * first name is derived from the display name.
     */
    public static class UserData {
        public String affiliation;
        public String aliasEmail;
        public String displayAffiliation;
        public String calcFirstName;
        public String department;
        public String displayName;
        public String email;
        /**
         * Initialised at declaration, so this list is empty unless the map supplies
         * "fcmSubscribedTopics". The map's list is then stored without copying.
         */
        public ArrayList<String> fcmSubscribedTopicsList = new ArrayList<>();
        public String loginDateTime;
        public Integer loginTimeStamp;
        public Boolean logoutRequired;
        public String orgCode;
        public String orgName;
        public String position;
        public String suNetId;
        public String univid;

        public UserData() {
            affiliation = "";
            aliasEmail = "";
            department = "";
            displayAffiliation = "";
            displayName = "";
            email = "";
            loginDateTime = "";
            loginTimeStamp = 0;
            logoutRequired = false;
            orgCode = "";
            orgName = "";
            position = "";
            suNetId = "";
            univid = "";
            // Only the no-argument constructor sets calcFirstName to an empty string. The map
            // constructor leaves it null when the display name is null or blank.
            calcFirstName = "";
        }

        public UserData(Object retrievedObject) {
            Map<String, Object> recordMap = (Map<String, Object>) retrievedObject;
            affiliation = getStringJson(recordMap.get("affiliation"));
            aliasEmail = getStringJson(recordMap.get("aliasEmail"));
            department = getStringJson(recordMap.get("department"));
            displayAffiliation = getStringJson(recordMap.get("displayAffiliation"));
            this.displayName = getStringJson(recordMap.get("displayname"));
            email = getStringJson(recordMap.get("email"));
            if (recordMap.get("fcmSubscribedTopics") != null) {
                fcmSubscribedTopicsList = (ArrayList<String>) recordMap.get("fcmSubscribedTopics");
            }
            loginDateTime = getStringJson(recordMap.get("loginDateTime"));
            loginTimeStamp = getIntegerJson(recordMap.get("loginTimeStamp"));
            logoutRequired = getBooleanJson(recordMap.get("logoutRequired"));
            orgCode = getStringJson(recordMap.get("orgCode"));
            orgName = getStringJson(recordMap.get("orgName"));
            position = getStringJson(recordMap.get("position"));
            suNetId = getStringJson(recordMap.get("sunet"));
            univid = getStringJson(recordMap.get("univid"));

            // Make general values available.
            Shared.userAffiliation = affiliation;
            // Like the card values, these are static and shared, so the latest parsed UserData
            // replaces them.
            Shared.displayName = this.displayName;

            // Calculate the first name for display use.
            try {
                // The trimmed string has no leading space, so the first split element is never
                // empty. For example, "  Ada  M Lovelace " trims to "Ada  M Lovelace", splits into
                // ["Ada", "", "M", "Lovelace"], and gives "Ada".
                if (displayName != null && !displayName.trim().equals("") && displayName.trim().length() > 0) {
                    String[] nameItems = displayName.trim().split(" ");
                    if (nameItems.length > 0) {
                        calcFirstName = nameItems[0];   // Use only the first name for display.
                    }
                }
            } catch (Exception e) {
                // On any failure while deriving the name, calcFirstName is reset to blank so later
                // display code gets a string, and the message is logged under this class's tag.
                calcFirstName = "";
                Log.e(TAG, Objects.requireNonNull(e.getMessage()));
            }
        }
    }

}
