/*
 * Builds selectable news topic entries from maps, each linking a numeric titleId to a list of
 * category IDs. getData4Select also puts a "Choose all" entry with titleId -1 in front, but only
 * when the first topic has a non-zero titleId. getCategoryIds looks up the category IDs for a
 * chosen titleId.
 */
package edu.stanford.stanfordid.app_news.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class NewsTopicModel {
    public Integer titleId;
    public String title;
    public String imageUrl;
    public ArrayList<String> categoryIdList = new ArrayList<>();
    public boolean isSelected = false;

    /**
     * The no-arg constructor produces the "Choose all" entry; getRec reuses it and then overwrites
     * every field.
     */
    public NewsTopicModel() {
        titleId = -1;
        title = "Choose all";
        isSelected = false;
    }

    /**
     * Returns the first matching entry's own list, not a copy, or a new empty list when no titleId
     * matches.
     */
    public static ArrayList<String> getCategoryIds(ArrayList<NewsTopicModel> list, int titleId) {
        ArrayList<String> categoryIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NewsTopicModel model = list.get(i);
            if (model.titleId == titleId) {
                categoryIds = model.categoryIdList;
                break;
            }
        }
        return categoryIds;
    }

    public static ArrayList<NewsTopicModel> getData(ArrayList<Map<String, Object>> entries) {
        ArrayList<NewsTopicModel> data = new ArrayList<>();
        entries.forEach(entry -> {
            NewsTopicModel rec = NewsTopicModel.getRec(entry);
            data.add(rec);
        });
        return data;
    }

    public static ArrayList<NewsTopicModel> getData4Select(ArrayList<Map<String, Object>> entries) {
        ArrayList<NewsTopicModel> data = new ArrayList<>();
        entries.forEach(entry -> {
            NewsTopicModel rec = NewsTopicModel.getRec(entry);
            // The placeholder can only be added while data is still empty, that is, for the first
            // entry. Titleids 3, 5 give -1, 3, 5, while 0, 3 give 0, 3 with no placeholder.
            if (rec.titleId != 0) {
                if (data.size() == 0) {
                    data.add(new NewsTopicModel());
                }
            }
            data.add(rec);
        });
        return data;
    }

    public static NewsTopicModel getRec(Map<String, Object> doc) {
        NewsTopicModel rec = new NewsTopicModel();
        // A missing titleId stays 0, which getData4Select treats as not needing the placeholder.
        rec.titleId = 0;
        if (doc.get("titleId") != null)
            rec.titleId = Shared.getIntegerJson(doc.get("titleId"));
        rec.title = Shared.getStringJson(doc.get("title"));
        rec.imageUrl = null;
        if (doc.get("imageUrl") != null)
            rec.imageUrl = Shared.getStringJson(doc.get("imageUrl"));
        // The category ID list is taken from the map's "recId" entry.
        rec.categoryIdList = (ArrayList<String>) doc.get("recId");
        rec.isSelected = false;
        if (doc.get("isSelected") != null) {
            try {
                // A non-Boolean value throws ClassCastException here; it is printed and isSelected
                // keeps false.
                rec.isSelected = (Boolean) doc.get("isSelected");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rec;
    }
}
