/*
 * Converts organization records held as key-value maps into OrganizationModel objects, one per map
 * in input order. getRec reads each string key through Shared.getStringJson, and getData applies
 * it to every element of a list.
 */
package edu.stanford.stanfordid.app_events.models;

import edu.stanford.stanfordid.library.Shared;

import java.util.ArrayList;
import java.util.Map;

public class OrganizationModel {
    public String guid;
    public String organizationID;
    public String name;
    public String type;
    public String email;
    public String phone;
    public String url;
    public String rssUrl;

    /**
     * mData must be non-null, since forEach is called on it directly; an empty list yields an
     * empty result.
     */
    public static ArrayList<OrganizationModel> getData(ArrayList<Map<String, Object>> mData) {
        ArrayList<OrganizationModel> mDataRet = new ArrayList<>();
        mData.forEach(rec->{
            mDataRet.add(getRec(rec));
        });

        return mDataRet;
    }

    /**
     * Public, so a single organization map can be converted without wrapping it in a list. The
     * contact fields are copied as strings with no checking of their form.
     */
    public static OrganizationModel getRec(Map<String, Object> inJson) {
        OrganizationModel outMO = new OrganizationModel();
        outMO.guid = Shared.getStringJson(inJson.get("guid"));
        outMO.organizationID = Shared.getStringJson(inJson.get("organizationID"));
        outMO.name = Shared.getStringJson(inJson.get("name"));
        outMO.type = Shared.getStringJson(inJson.get("type"));
        outMO.email = Shared.getStringJson(inJson.get("email"));
        outMO.phone = Shared.getStringJson(inJson.get("phone"));
        outMO.url = Shared.getStringJson(inJson.get("url"));
        outMO.rssUrl = Shared.getStringJson((inJson.get("rssUrl")));
        return outMO;
    }

}
