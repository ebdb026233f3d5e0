/*
 * Standalone Serializable response with a result code, description and request id. Its data lists
 * agent login statuses together with a total.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

public class TrrtCommonResponse implements Serializable{
    public int result;
    public String description;
    public TrrtDetailCommonResponse data;
    public String requestUniqueId;


    /**
     * Inner, non-static classes: in Java code, instances can only be created through an existing
     * outer TrrtCommonResponse.
     */
    public class TrrtDetailCommonResponse{
        public int total;
        public List<TrrtStatusCommonResponse> agentStatuses;
    }

    public class TrrtStatusCommonResponse{

        public int loginStatus;
    }

    /**
     * toString leaves out data, so agent statuses are not shown when the response is printed.
     */
    @Override
    public String toString() {
        return "TrrtCommonResponse{" +
                "result=" + result +
                ", description='" + description + '\'' +
                ", requestUniqueId='" + requestUniqueId + '\'' +
                '}';
    }
}
