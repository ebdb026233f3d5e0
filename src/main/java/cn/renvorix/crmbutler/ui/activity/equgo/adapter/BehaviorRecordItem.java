/*
 * Plain holder for one behavior-record row, a name and a time string, which
 * BehaviorRecordItemViewBinder copies into its two text views.
 */
package cn.renvorix.crmbutler.ui.activity.equgo.adapter;

    public class BehaviorRecordItem {

        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
