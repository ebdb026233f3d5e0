/*
 * Response type extending CommonResponse whose data lists provinces, each with a boxed id, a name
 * and an sname. Province is Serializable, while QueryProvince itself declares no Serializable
 * interface.
 */
package cn.renvorix.crmbutler.entity.organization;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryProvince extends CommonResponse {

    /**
     * Starts as an empty list rather than null, so toString prints data=[] until it is filled.
     */
    public List<Province> data = new ArrayList<>();

    @Override
    public String toString() {
        return "QueryProvince{" +
                "data=" + data +
                '}';
    }

    public static class Province implements Serializable {

        public Long id;
        public String name;
        public String sname;

        @Override
        public String toString() {
            return "Province{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", sname='" + sname + '\'' +
                    '}';
        }
    }
}
