/*
 * Turns news records, either Firestore document snapshots or plain maps, into NewsModel objects
 * with the same fields. The list helpers call the matching getRec on each element in order, so the
 * output holds one record per input at the same index. Each getRec copies the scalar fields as
 * strings and builds category records from the nested "categories" list. It then derives the
 * topics string from those categories' names.
 */
package edu.stanford.stanfordid.app_news.models;

import com.google.firebase.firestore.DocumentSnapshot;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class NewsModel {
    /**
     * Snapshots fill this from their document ID, while maps fill it from the "recId" entry.
     */
    public String newsID;
    public String title;
    public String link;
    public String author;
    public String date;
    public String dateTime;
    public String description;
    public String imageUrl;
    public String timestamp;

    /**
     * Category names joined with ", ", rebuilt by each getRec from categoryList; it is the empty
     * string when there are no categories.
     */
    public String topics;

    public ArrayList<NewsCategoryRec> categoryList = new ArrayList<>();
    public ArrayList<String> categoryIdList = new ArrayList<>();


    public static ArrayList<NewsModel> getDataSnapshot(ArrayList<DocumentSnapshot> documentSnapshots) {
        ArrayList<NewsModel> data = new ArrayList<>();
        documentSnapshots.forEach(doc -> {
            NewsModel rec = NewsModel.getRec(doc);
            data.add(rec);
        });
        return data;
    }

    public static ArrayList<NewsModel> getData(ArrayList<Map<String, Object>> entries) {
        ArrayList<NewsModel> data = new ArrayList<>();
        entries.forEach(entry -> {
            NewsModel rec = NewsModel.getRec(entry);
            data.add(rec);
        });
        return data;
    }

    public static NewsModel getRec(DocumentSnapshot doc) {
        NewsModel rec = new NewsModel();
        // The ID comes from the snapshot itself, not from a stored field.
        rec.newsID = doc.getId();
        rec.title = Shared.getStringJson(doc.get("title"));
        rec.link = Shared.getStringJson(doc.get("link"));
        rec.author = Shared.getStringJson(doc.get("author"));
        rec.date = Shared.getStringJson(doc.get("date"));
        rec.dateTime = Shared.getStringJson(doc.get("dateTime"));
        rec.description = Shared.getStringJson(doc.get("description"));
        rec.imageUrl = Shared.getStringJson(doc.get("imageUrl"));
        rec.timestamp = Shared.getStringJson(doc.get("timestamp"));
        // "categories" is read as a list of maps. A missing field still yields an empty
        // categoryList, because NewsCategoryRec.getData checks for null.
        rec.categoryList = NewsCategoryRec.getData((ArrayList) doc.get("categories"));
        rec.categoryIdList = (ArrayList<String>) doc.get("categoryIds");
        // The string starts as "" and a separator goes before every name except the first. For the
        // names "Science" and "Health" it becomes "Science" and then "Science, Health".
        rec.topics = "";
        for (int i = 0; i < rec.categoryList.size(); i++) {
            rec.topics = String.format("%s%s%s", rec.topics, (i == 0 ? "" : ", "), (rec.categoryList.get(i).categoryName));
        }
        return rec;
    }

    public static NewsModel getRec(Map<String, Object> doc) {
        NewsModel rec = new NewsModel();
        // Unlike the snapshot variant, the ID here comes from the map's "recId" entry.
        rec.newsID = Shared.getStringJson(doc.get("recId"));
        rec.title = Shared.getStringJson(doc.get("title"));
        rec.link = Shared.getStringJson(doc.get("link"));
        rec.author = Shared.getStringJson(doc.get("author"));
        rec.date = Shared.getStringJson(doc.get("date"));
        rec.dateTime = Shared.getStringJson(doc.get("dateTime"));
        rec.description = Shared.getStringJson(doc.get("description"));
        rec.imageUrl = Shared.getStringJson(doc.get("imageUrl"));
        rec.timestamp = Shared.getStringJson(doc.get("timestamp"));
        rec.categoryList = NewsCategoryRec.getData((ArrayList) doc.get("categories"));
        rec.categoryIdList = (ArrayList<String>) doc.get("categoryIds");
        rec.topics = "";
        for (int i = 0; i < rec.categoryList.size(); i++) {
            rec.topics = String.format("%s%s%s", rec.topics, (i == 0 ? "" : ", "), (rec.categoryList.get(i).categoryName));
        }
        return rec;
    }

    /**
     * One category of a news item: the entry's "recId" becomes categoryID and its "title" becomes
     * categoryName.
     */
    public static class NewsCategoryRec {
        public String categoryID;
        public String categoryName;

        public static ArrayList<NewsCategoryRec> getData(ArrayList<Map<String, Object>> entries) {
            ArrayList<NewsCategoryRec> data = new ArrayList<>();
            // A null list gives an empty result instead of failing, which lets both getRec
            // variants loop over categoryList without their own check.
            if (entries != null)
                entries.forEach(entry -> {
                    NewsCategoryRec rec = new NewsCategoryRec();
                    rec.categoryID = Shared.getStringJson(entry.get("recId"));
                    rec.categoryName = Shared.getStringJson(entry.get("title"));
                    data.add(rec);
                });
            return data;
        }
    }
}
