package edu.stanford.stanfordid.app_home.models;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.app_events.models.EventLocalistModel;
import edu.stanford.stanfordid.app_news.models.NewsModel;
import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

/**
 * HomeModel: Data model class for `Home` node in
 * Firestore Database
 */
public class HomeModel {
    // region Variables
    private static final String TAG = Shared.createTag("HomeModel");

    public String heroImageUrl;         // Home-Featured Image URL
    public String heroWeather;          // Home-Featured Weather Temperature
    /**
     * Stays empty unless the featured events block reports status 200.
     */
    public ArrayList<EventLocalistModel> featuredEventsList = new ArrayList<>(); // The list of featured events from Localist

    public String allDiningUrl; // Home-Where to Eat- All Dining Option Url

    /**
     * The list fields are replaced by getData results in getRec. getData walks its argument, so
     * each list key must be present in the record.
     */
    public ArrayList<ItemMiniCardModel> whereToEatList = new ArrayList<>(); // Home-Where to Eat- Eat Options List
    public ArrayList<NewsModel> inSpotlightList = new ArrayList<>(); // Home-In Spotlight List
    public ArrayList<ItemMiniCardModel> moreToExploreList = new ArrayList<>(); // Home-More To Explore List
    public ArrayList<ItemMiniCardModel> homeForFacultyStaffList = new ArrayList<>(); // Home-For Faculty/Staff Option List
    /**
     * The affiliate lists are plain casts of the stored arrays, so they are null when their key is
     * absent and the empty default is gone.
     */
    public ArrayList<String> homeForFacultyStaffAffiliatesList = new ArrayList<>(); // Home-For Faculty/Staff Sunet Affiliates List
    public ArrayList<String> homeForFacultyStaffAffiliatesNewList = new ArrayList<>(); // Home-For Faculty/Staff New Sunet Affiliates
    public ArrayList<ItemMiniCardModel> homeForStudentList = new ArrayList<>(); // Home-For Student Option List
    public ArrayList<String> homeForStudentAffiliatesList = new ArrayList<>(); // Home-For Student Sunet Affiliates List
    public ArrayList<String> homeForStudentAffiliatesNewList = new ArrayList<>(); // Home-For Student New Sunet Affiliates
    /**
     * Replaced by PromotionalCardModel.getRec with the embedded "promotionalCard" map.
     */
    public PromotionalCardModel promotionalCard = new PromotionalCardModel(); // Home-Promotional Card Model

    // end region

    /**
     * Define the data model from the Firestore
     *      `Home` Data snapshot
     * @param dataSnapshot DocumentSnapshot
     * @return The Home data model
     */
    public static HomeModel getRec(DocumentSnapshot dataSnapshot) {
        // Builds the home model from one document. The Map overload below reads the same keys, so
        // the two must be changed together.
        HomeModel dataModel = new HomeModel();

        // region Home-Featured Events
        // Featured Events
        Map<String, Object> homeFeaturedLocalistEvents = (Map<String, Object>) dataSnapshot.get("homeFeaturedLocalistEvents");
        // Stays 0 when the events map, its status, or a numeric parse is missing or fails, which
        // sends control to the error branch.
        int status = 0;
        String message = "";
        // Firestore numbers arrive as Long or Double. A Long 200 prints "200" and parses to 200,
        // but a Double 200.0 prints "200.0", fails to parse and leaves status at 0.
        try { // Status code
            status = Integer.parseInt(homeFeaturedLocalistEvents.get("status").toString());
            // Status is set before message is read, so a message that is not a String still keeps
            // the parsed status.
            message = (String) homeFeaturedLocalistEvents.get("message");// Error message
        } catch (Exception e){
            Log.e(TAG, "HomeModel - getRec - status Error: " + e.getMessage());
        }
        // Only a 200 status reads "data". Otherwise featuredEventsList keeps its empty default.
        if (status == 200) { //  200-HTTP_OK
            dataModel.featuredEventsList =  EventLocalistModel.getData((ArrayList<Map<String, Object>>)homeFeaturedLocalistEvents.get("data"));
        } else {
            Log.e(TAG, "HomeModel - getRec - Error in loading `homeFeaturedLocalistEvents` data: " + message);
        }
        // end region

        // region Home - Where to Eat section
        // Home - All Dining Url
        dataModel.allDiningUrl = Shared.getStringJson(dataSnapshot.get("homeAllDiningUrl"));
        // end region

        // Home-Featured Image Url
        dataModel.heroImageUrl = Shared.getStringJson(dataSnapshot.get("homeHeroImageUrl"));

        // Home-Featured Weather Temperature
        dataModel.heroWeather = Shared.getStringJson(dataSnapshot.get("homeHeroWeather"));

        // Home-Where to Eat list
        dataModel.whereToEatList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataSnapshot.get("homeWhereToEat"));

        // Home - In Spotlight
        dataModel.inSpotlightList = NewsModel.getData((ArrayList<Map<String, Object>>) dataSnapshot.get("homeInSpotlight"));

        // Home - More To Explore list
        dataModel.moreToExploreList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataSnapshot.get("homeMoreToExplore"));

        // Home - For Faculty/Staff list
        dataModel.homeForFacultyStaffList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataSnapshot.get("homeForFacultyStaff"));

        // Home - For Faculty/Staff - All Sunet Affiliates list
        dataModel.homeForFacultyStaffAffiliatesList = (ArrayList<String>) dataSnapshot.get("homeForFacultyStaffAffiliates");

        // Home - For Faculty/Staff - New Sunet Affiliates list
        dataModel.homeForFacultyStaffAffiliatesNewList = (ArrayList<String>) dataSnapshot.get("homeForFacultyStaffAffiliatesNew");

        // Home - For Student list
        dataModel.homeForStudentList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataSnapshot.get("homeForStudent"));

        // Home - For Student - All Sunet Affiliates list
        dataModel.homeForStudentAffiliatesList = (ArrayList<String>) dataSnapshot.get("homeForStudentAffiliates");

        // Home - For Student - New Sunet Affiliates list
        dataModel.homeForStudentAffiliatesNewList = (ArrayList<String>) dataSnapshot.get("homeForStudentAffiliatesNew");

        // Home - Promotional Card model
        dataModel.promotionalCard = PromotionalCardModel.getRec((Map<String, Object>) dataSnapshot.get("promotionalCard"));

        return dataModel;
    }

    /**
     * Define the data model from the Firestore
     *      `Home` Data record
     * @param dataRecord Map<String, Object>
     * @return The Home data model
     */
    public static HomeModel getRec(Map<String, Object> dataRecord) {
        // Same mapping as the snapshot overload, for a home record already read as a Map. Keep the
        // keys and steps of both in step.
        HomeModel dataModel = new HomeModel();

        // region Home-Featured Events
        // Featured Events
        Map<String, Object> homeFeaturedLocalistEvents = (Map<String, Object>) dataRecord.get("homeFeaturedLocalistEvents");
        int status = 0;
        String message = "";
        try { // Status code
            // Same parse rule as above: only a value whose text is a plain integer, such as a
            // Long, gets past 0.
            status = Integer.parseInt(homeFeaturedLocalistEvents.get("status").toString());
            message = (String) homeFeaturedLocalistEvents.get("message");// Error message
        } catch (Exception e){
            Log.e(TAG, "HomeModel - getRec - status Error: " + e.getMessage());
        }
        // Only a 200 status reads "data". Otherwise featuredEventsList stays empty.
        if (status == 200) { //  200-HTTP_OK
            dataModel.featuredEventsList =  EventLocalistModel.getData((ArrayList<Map<String, Object>>)homeFeaturedLocalistEvents.get("data"));
        } else {
            Log.e(TAG, "HomeModel - getRec - Error in loading `homeFeaturedLocalistEvents` data: " + message);
        }
        // end region

        // region Home - Where to Eat section
        // Home - All Dining Url
        dataModel.allDiningUrl = Shared.getStringJson(dataRecord.get("homeAllDiningUrl"));
        // end region

        // Home-Featured Image Url
        dataModel.heroImageUrl = Shared.getStringJson(dataRecord.get("homeHeroImageUrl"));

        // Home-Featured Weather Temperature
        dataModel.heroWeather = Shared.getStringJson(dataRecord.get("homeHeroWeather"));

        // Home-Where to Eat list
        dataModel.whereToEatList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataRecord.get("homeWhereToEat"));

        // Home-In Spotlight List
        dataModel.inSpotlightList = NewsModel.getData((ArrayList<Map<String, Object>>) dataRecord.get("homeInSpotlight"));

        // Home - More To Explore list
        dataModel.moreToExploreList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataRecord.get("homeMoreToExplore"));

        // Home - For Faculty/Staff list
        dataModel.homeForFacultyStaffList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataRecord.get("homeForFacultyStaff"));

        // Home - For Faculty/Staff - All Sunet Affiliates list
        dataModel.homeForFacultyStaffAffiliatesList = (ArrayList<String>) dataRecord.get("homeForFacultyStaffAffiliates");

        // Home - For Faculty/Staff - New Sunet Affiliates list
        dataModel.homeForFacultyStaffAffiliatesNewList = (ArrayList<String>) dataRecord.get("homeForFacultyStaffAffiliatesNew");

        // Home - For Student list
        dataModel.homeForStudentList = ItemMiniCardModel.getData((ArrayList<Map<String, Object>>) dataRecord.get("homeForStudent"));

        // Home - For Student - All Sunet Affiliates list
        dataModel.homeForStudentAffiliatesList = (ArrayList<String>) dataRecord.get("homeForStudentAffiliates");

        // Home - For Student - New Sunet Affiliates list
        dataModel.homeForStudentAffiliatesNewList = (ArrayList<String>) dataRecord.get("homeForStudentAffiliatesNew");

        // Home - Promotional Card model
        dataModel.promotionalCard = PromotionalCardModel.getRec((Map<String, Object>) dataRecord.get("promotionalCard"));

        return dataModel;
    }
}
