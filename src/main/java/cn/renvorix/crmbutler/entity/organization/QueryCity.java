/*
 * Response type extending CommonResponse whose data holds a list of cities, each with an id, name,
 * sname and capital flag as public fields, with readable toString output at both levels.
 */
package cn.renvorix.crmbutler.entity.organization;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryCity extends CommonResponse implements Serializable {

    /**
     * Starts as an empty list rather than null, so toString prints data=[] until the list is
     * filled.
     */
    public List<City> data = new ArrayList<>();

    @Override
    public String toString() {
        return "QueryCity{" +
                "data=" + data +
                '}';
    }

    public static class City implements Serializable{

        public Long id;
        public String name;
        public String sname;
        /**
         * A boxed Boolean that may be null; toString then prints null inside quotes.
         */
        public Boolean isCapital;

        @Override
        public String toString() {
            return "City{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", sname='" + sname + '\'' +
                    ", isCapital='" + isCapital + '\'' +
                    '}';
        }
    }
}
