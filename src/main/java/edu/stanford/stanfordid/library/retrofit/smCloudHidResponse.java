/*
 * Plain model for a JSON reply with status, message and code, filled by Gson reflection.
 */
package edu.stanford.stanfordid.library.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class smCloudHidResponse {
    /**
     * Boxed types stay null when the JSON lacks that key, unlike int's default of zero.
     */
    Integer status;
    String message;
    Integer code;

    public Integer getStatus() {
        return status;
    }
    public String getMessage() {
        return message;
    }
    public Integer getCode() {
        return code;
    }

    /**
     * Gson ignores unknown keys and throws JsonSyntaxException on malformed JSON.
     */
    public static smCloudHidResponse parseJSON(String data) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, smCloudHidResponse.class);
    }

}
