/*
 * Plain holder for one change-log row: name, time, status text, a numeric status code and a quota,
 * all read by ChangeLogItemViewBinder.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

    public class ChangeLogItem {

        private String name;

        private String time;

        private String status;

        /**
         * ChangeLogItemViewBinder shows the status in red when this is 3 and in blue for any other
         * value, including the default 0.
         */
        private short statusCode;

        /**
         * Boxed, so it may be null; the binder then shows the text "null".
         */
        private Double quota;

        public Double getQuota() {
            return quota;
        }

        public void setQuota(Double quota) {
            this.quota = quota;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatusCode(short statusCode) {
            this.statusCode = statusCode;
        }

        public String getName() {
            return name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public short getStatusCode() {
            return statusCode;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
