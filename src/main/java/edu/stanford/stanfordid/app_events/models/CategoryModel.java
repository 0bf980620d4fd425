/*
 * Converts a list of key-value maps into CategoryModel objects, one per map and in the same order,
 * by reading each string key through Shared.getStringJson. Unlike CategoryLocalistModel, it has no
 * snapshot overload, and it keeps its identifier as the String categoryID alongside a guid.
 */
package edu.stanford.stanfordid.app_events.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class CategoryModel {
    public String guid;
    public String categoryID;
    public String name;
    public String type;
    public String description;
    public String tag;
    public String imageUrl;
    public String isLanding;

    /**
     * Calls forEach on mData directly, so callers must pass a non-null list; an empty list yields
     * an empty result.
     */
    public static ArrayList<CategoryModel> getData(ArrayList<Map<String, Object>> mData) {
        ArrayList<CategoryModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    /**
     * Each key is looked up by its exact name. A key missing from the map gives whatever
     * getStringJson returns for a null argument.
     */
    private static CategoryModel getRec(Map<String, Object> inJson) {
        CategoryModel outMO = new CategoryModel();
        outMO.guid = Shared.getStringJson(inJson.get("guid"));
        outMO.categoryID = Shared.getStringJson(inJson.get("categoryID"));
        outMO.name = Shared.getStringJson(inJson.get("name"));
        outMO.type = Shared.getStringJson(inJson.get("type"));
        outMO.description = Shared.getStringJson(inJson.get("description"));
        outMO.tag = Shared.getStringJson(inJson.get("tag"));
        outMO.imageUrl = Shared.getStringJson((inJson.get("imageUrl")));
        outMO.isLanding = Shared.getStringJson((inJson.get("isLanding")));
        return outMO;

    }

}
