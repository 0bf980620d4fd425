/*
 * Retrofit interface for three GET calls under hid-api that send every input as an HTTP header,
 * not a query parameter, and return an unexecuted Call that yields an smCloudHidResponse.
 */
package edu.stanford.stanfordid.library.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SmCloudApiService {
    @GET("hid-api/authTokenByApp")
    Call<smCloudHidResponse> authTokenByApp(@Header("sunetid") String sunetId);

    @GET("hid-api/processUserByApp")
    Call<smCloudHidResponse> processUserByApp(
            @Header("sunetid") String sunetId,
            @Header("session") String session);

    /**
     * The boxed Integer lets callers pass null, and Retrofit skips any header whose value is null,
     * so optional fields can be left out.
     */
    @GET("hid-api/queryMobileKeyByApp")
    Call<smCloudHidResponse> queryMobileKeyByApp(
            @Header("sunetid") String sunetId,
            @Header("session") String session,
            @Header("querymode") Integer queryMode,
            @Header("seosid") String seosId,
            @Header("mobilekeyid") String mobileKeyId);
}
