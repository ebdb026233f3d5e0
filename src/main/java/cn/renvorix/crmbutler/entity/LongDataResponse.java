/*
 * Response carrying a primitive long that Gson binds to the JSON key data; a missing key leaves it
 * 0.
 */
package cn.renvorix.crmbutler.entity;

import com.google.gson.annotations.SerializedName;

public class LongDataResponse extends CommonResponse {

    @SerializedName(value = "data")
    private long data;


    public long getData() {
        return data;
    }
}
