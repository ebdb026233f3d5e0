/*
 * Holds a response whose payload is a public list of id and name pairs.
 */
package cn.renvorix.crmbutler.entity.report;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class QueryTimeDimension extends CommonResponse {

    public List<TimeDimension> data;

    /**
     * Inner, not static, so each pair needs an enclosing QueryTimeDimension instance.
     */
    public class TimeDimension {
        public Long id;
        public String name;

        @Override
        public String toString() {
            return "TimeDimension{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
