/*
 * Response carrying the area list in data; its fields have getters only, so only reflection-based
 * parsing can fill them.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.data;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * 采集区域列表
 */
public class CustomerAreasEntity extends CommonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed Long, so unlike a primitive it may be null.
         */
        private Long areaId;
        private String name;

        public Long getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }
    }
}
