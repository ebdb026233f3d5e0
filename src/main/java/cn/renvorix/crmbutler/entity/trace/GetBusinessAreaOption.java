/*
 * Response type whose data is a list of BusinessAreaOption entries, each an Integer id with
 * areaName, areaType, mapInfo and name. The list is exposed through a getter only and returned as
 * the same reference, so changes made to it show up in this response.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class GetBusinessAreaOption extends CommonResponse {
    private List<BusinessAreaOption> data;

    public List<BusinessAreaOption> getData() {
        return data;
    }

    /**
     * Declared as an inner class rather than static, so every instance is tied to an enclosing
     * GetBusinessAreaOption and cannot be created without one.
     */
    public class BusinessAreaOption implements Serializable {
        private String areaName;
        private Integer areaType;
        private Integer id;
        private String mapInfo;
        private String name;

        public String getAreaName() {
            return areaName;
        }

        public Integer getAreaType() {
            return areaType;
        }

        public Integer getId() {
            return id;
        }

        public String getMapInfo() {
            return mapInfo;
        }

        public String getName() {
            return name;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaType(Integer areaType) {
            this.areaType = areaType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMapInfo(String mapInfo) {
            this.mapInfo = mapInfo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
