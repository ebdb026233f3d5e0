/*
 * Response whose data is a String-to-String map; it is null until populated.
 */
package cn.renvorix.crmbutler.entity;

import java.util.Map;

public class StringMapResponse extends  CommonResponse {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
