/*
 * Builds one record for the discover screen, either from a Firestore document snapshot or from a
 * plain map holding the same keys. Each factory reads seven keys: four single cards are parsed by
 * ItemCardModel.getRec and three lists by ItemMiniCardModel.getData. Both overloads read the same
 * keys in the same order, so a key added to one must also be added to the other.
 */
package edu.stanford.stanfordid.app_discover.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.app_home.models.ItemCardModel;
import edu.stanford.stanfordid.app_home.models.ItemMiniCardModel;

import java.util.ArrayList;
import java.util.Map;

public class DiscoverModel {
    public DiscoverModel(){}
    public ItemCardModel artsCard;
    /**
     * These empty-list initializers only matter for an instance made by the bare constructor,
     * because both factories replace all three lists with whatever getData returns.
     */
    public ArrayList<ItemMiniCardModel> gettingAroundList = new ArrayList<ItemMiniCardModel>();
    public ArrayList<ItemMiniCardModel> helpfulResourcesList = new ArrayList<ItemMiniCardModel>();
    public ItemCardModel featuredCard;
    public ItemCardModel eventsCard;
    public ItemCardModel newsCard;
    public ArrayList<ItemMiniCardModel> moreToExploreList = new ArrayList<ItemMiniCardModel>();
    /**
     * The casts check only the outer type at runtime, so a stored value that isn't a Map or
     * ArrayList throws ClassCastException here, while element types go unchecked.
     */
    @SuppressWarnings("unchecked")
    public static DiscoverModel getRec(DocumentSnapshot snapshot){
        DiscoverModel obj = new DiscoverModel();
        obj.artsCard = ItemCardModel.getRec((Map<String,Object>)snapshot.get("discoverArts"));
        obj.featuredCard = ItemCardModel.getRec((Map<String,Object>)snapshot.get("discoverFeatured"));
        obj.gettingAroundList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>) snapshot.get("discoverGettingAround"));
        obj.helpfulResourcesList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>) snapshot.get("discoverHelpfulResources"));
        obj.eventsCard = ItemCardModel.getRec((Map<String,Object>)snapshot.get("discoverEvents"));
        obj.newsCard = ItemCardModel.getRec((Map<String,Object>)snapshot.get("discoverNews"));
        obj.moreToExploreList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>) snapshot.get("discoverMoreToExplore"));
        return obj;
    }
    /**
     * Same mapping as the snapshot overload, for data that is already a map, such as a field
     * nested inside another document.
     */
    @SuppressWarnings("unchecked")
    public static DiscoverModel getRec(Map<String,Object> map){
        DiscoverModel obj = new DiscoverModel();
        obj.artsCard = ItemCardModel.getRec((Map<String,Object>) map.get("discoverArts"));
        obj.featuredCard = ItemCardModel.getRec((Map<String,Object>) map.get("discoverFeatured"));
        obj.gettingAroundList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>)map.get("discoverGettingAround"));
        obj.helpfulResourcesList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>) map.get("discoverHelpfulResources"));
        obj.eventsCard = ItemCardModel.getRec((Map<String,Object>) map.get("discoverEvents"));
        obj.newsCard = ItemCardModel.getRec((Map<String,Object>)map.get("discoverNews"));
        obj.moreToExploreList = ItemMiniCardModel.getData((ArrayList<Map<String,Object>>) map.get("discoverMoreToExplore"));
        return obj;
    }
}
