package edu.stanford.stanfordid.app_news.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class NewsTweetModel {
    public String id;
    public String text;
    public String link;
    public String html;

    public static ArrayList<NewsTweetModel> getData(ArrayList<Map<String, Object>> entries) {
        ArrayList<NewsTweetModel> data = new ArrayList<>();
        entries.forEach(entry -> {
            NewsTweetModel rec = NewsTweetModel.getRec(entry);
            data.add(rec);
        });
        return data;
    }

    public static NewsTweetModel getRec(Map<String, Object> doc) {
        NewsTweetModel rec = new NewsTweetModel();
        rec.id = Shared.getStringJson(doc.get("id"));
        rec.text = Shared.getStringJson(doc.get("text"));
        rec.link = Shared.getStringJson(doc.get("link"));
        rec.html = Shared.getStringJson(doc.get("html"));
        // The entity is replaced before '#' is encoded, because "&#39;" itself contains '#'. In
        // the other order it would become "&%2339;" and never turn back into an apostrophe.
        rec.html = rec.html.replace("&#39;", "'");
        rec.html = rec.html.replace("#", "%23");
        return rec;
    }
}
