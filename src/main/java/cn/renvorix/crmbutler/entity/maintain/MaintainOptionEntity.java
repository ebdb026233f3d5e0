/*
 * Holds a response whose payload is a set of named option lists, each a List of OptionsEntity,
 * keyed by snake_case field names. OptionsEntity is a single selectable entry that combines
 * dictionary fields (dicType, dicKey, dicValue, dicDesc, id), tree links (pid, children,
 * mutlChildren) and selection state (isChecked, tempCheck, otherContent, otherTmepContent), which
 * callers change through its setters. DataBean and OptionsEntity both implement Serializable, so
 * the payload can go through Java serialization provided the List implementations used are
 * serializable. A list missing from the payload stays null rather than empty.
 */
package cn.renvorix.crmbutler.entity.maintain;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class MaintainOptionEntity extends CommonResponse implements Serializable {

    /**
     * Only a getter exists, so data is set only by direct field writes, such as reflection, and is
     * null before that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds 31 independent option lists. Each getter keeps the underscore, as in getAppraise_type,
     * so bean introspection derives the property name appraise_type, which is the same as the
     * field name. Field-based and property-based mappers therefore agree on each key, and renaming
     * either a field or its getter changes the key that mapper expects.
     */
    public static class DataBean implements Serializable{
        private List<OptionsEntity> appraise_type;//满意度
        private List<OptionsEntity> brand_type;//品牌
        private List<OptionsEntity> business_condition_type;//商务对接情况
        private List<OptionsEntity> cpu_config_type;//cpu配置
        private List<OptionsEntity> customer_activity_type;//客户活跃度
        /**
         * Like the other unannotated lists here, this one is only stored and returned; no code in
         * the class fills, filters or checks it.
         */
        private List<OptionsEntity> customer_private_activity_type;
        private List<OptionsEntity> customer_problem_type;//客户问题
        private List<OptionsEntity> device_purpose;//用途
        private List<OptionsEntity> disk_config_type;//硬盘配置
        private List<OptionsEntity> feedback_type;//回复类型
        private List<OptionsEntity> gift_reason_type;//赠送原因
        private List<OptionsEntity> gift_type;//赠送
        private List<OptionsEntity> give_high_opinion_type;
        private List<OptionsEntity> leaseback_reson_type;//回收原因
        private List<OptionsEntity> leaseback_type;
        private List<OptionsEntity> lese_length;//租赁时长
        private List<OptionsEntity> m1_visit_type;//M1拜访方式
        private List<OptionsEntity> m2_visit_type;//M2拜访方式
        private List<OptionsEntity> maintenance_type;//维修类型
        private List<OptionsEntity> maintenance_way;//维修方式
        private List<OptionsEntity> meal_reason_type;
        private List<OptionsEntity> memory_config_type;//内存配置
        private List<OptionsEntity> no_renvorix_problem_type;//非E点租问题
        private List<OptionsEntity> post_type;//配机类型
        private List<OptionsEntity> referrals_reason_type;//推荐原因
        private List<OptionsEntity> rent_range;//租价范围
        private List<OptionsEntity> rival_info_type;
        private List<OptionsEntity> rival_name_type;//竞争对手
        private List<OptionsEntity> routine_visit_type;//日常拜访
        private List<OptionsEntity> service_type;//服务人
        private List<OptionsEntity> video_card_type;//显卡配置

        /**
         * Getters return the stored list itself, not a copy. A caller that changes isChecked on an
         * entry therefore changes what every other holder of this DataBean sees.
         */
        public List<OptionsEntity> getAppraise_type() {
            return appraise_type;
        }

        public List<OptionsEntity> getBrand_type() {
            return brand_type;
        }

        public List<OptionsEntity> getBusiness_condition_type() {
            return business_condition_type;
        }

        public List<OptionsEntity> getCpu_config_type() {
            return cpu_config_type;
        }

        public List<OptionsEntity> getCustomer_activity_type() {
            return customer_activity_type;
        }

        public List<OptionsEntity> getCustomer_private_activity_type() {
            return customer_private_activity_type;
        }

        public List<OptionsEntity> getCustomer_problem_type() {
            return customer_problem_type;
        }

        public List<OptionsEntity> getDevice_purpose() {
            return device_purpose;
        }

        public List<OptionsEntity> getDisk_config_type() {
            return disk_config_type;
        }

        public List<OptionsEntity> getFeedback_type() {
            return feedback_type;
        }

        public List<OptionsEntity> getGift_reason_type() {
            return gift_reason_type;
        }

        public List<OptionsEntity> getGift_type() {
            return gift_type;
        }

        public List<OptionsEntity> getGive_high_opinion_type() {
            return give_high_opinion_type;
        }

        public List<OptionsEntity> getLeaseback_reson_type() {
            return leaseback_reson_type;
        }

        public List<OptionsEntity> getLeaseback_type() {
            return leaseback_type;
        }

        public List<OptionsEntity> getLese_length() {
            return lese_length;
        }

        public List<OptionsEntity> getM1_visit_type() {
            return m1_visit_type;
        }

        public List<OptionsEntity> getM2_visit_type() {
            return m2_visit_type;
        }

        public List<OptionsEntity> getMaintenance_type() {
            return maintenance_type;
        }

        public List<OptionsEntity> getMaintenance_way() {
            return maintenance_way;
        }

        public List<OptionsEntity> getMeal_reason_type() {
            return meal_reason_type;
        }

        public List<OptionsEntity> getMemory_config_type() {
            return memory_config_type;
        }

        public List<OptionsEntity> getNo_renvorix_problem_type() {
            return no_renvorix_problem_type;
        }

        public List<OptionsEntity> getPost_type() {
            return post_type;
        }

        public List<OptionsEntity> getReferrals_reason_type() {
            return referrals_reason_type;
        }

        public List<OptionsEntity> getRent_range() {
            return rent_range;
        }

        public List<OptionsEntity> getRival_info_type() {
            return rival_info_type;
        }

        public List<OptionsEntity> getRival_name_type() {
            return rival_name_type;
        }

        public List<OptionsEntity> getRoutine_visit_type() {
            return routine_visit_type;
        }

        public List<OptionsEntity> getService_type() {
            return service_type;
        }

        public List<OptionsEntity> getVideo_card_type() {
            return video_card_type;
        }

        /**
         * Setters replace the list reference. Passing null makes the matching getter return null
         * afterwards, so readers cannot rely on getting an empty list.
         */
        public void setAppraise_type(List<OptionsEntity> appraise_type) {
            this.appraise_type = appraise_type;
        }

        public void setBrand_type(List<OptionsEntity> brand_type) {
            this.brand_type = brand_type;
        }

        public void setBusiness_condition_type(List<OptionsEntity> business_condition_type) {
            this.business_condition_type = business_condition_type;
        }

        public void setCpu_config_type(List<OptionsEntity> cpu_config_type) {
            this.cpu_config_type = cpu_config_type;
        }

        public void setCustomer_activity_type(List<OptionsEntity> customer_activity_type) {
            this.customer_activity_type = customer_activity_type;
        }

        public void setCustomer_private_activity_type(List<OptionsEntity> customer_private_activity_type) {
            this.customer_private_activity_type = customer_private_activity_type;
        }

        public void setCustomer_problem_type(List<OptionsEntity> customer_problem_type) {
            this.customer_problem_type = customer_problem_type;
        }

        public void setDevice_purpose(List<OptionsEntity> device_purpose) {
            this.device_purpose = device_purpose;
        }

        public void setDisk_config_type(List<OptionsEntity> disk_config_type) {
            this.disk_config_type = disk_config_type;
        }

        public void setFeedback_type(List<OptionsEntity> feedback_type) {
            this.feedback_type = feedback_type;
        }

        public void setGift_reason_type(List<OptionsEntity> gift_reason_type) {
            this.gift_reason_type = gift_reason_type;
        }

        public void setGift_type(List<OptionsEntity> gift_type) {
            this.gift_type = gift_type;
        }

        public void setGive_high_opinion_type(List<OptionsEntity> give_high_opinion_type) {
            this.give_high_opinion_type = give_high_opinion_type;
        }

        public void setLeaseback_reson_type(List<OptionsEntity> leaseback_reson_type) {
            this.leaseback_reson_type = leaseback_reson_type;
        }

        public void setLeaseback_type(List<OptionsEntity> leaseback_type) {
            this.leaseback_type = leaseback_type;
        }

        public void setLese_length(List<OptionsEntity> lese_length) {
            this.lese_length = lese_length;
        }

        public void setM1_visit_type(List<OptionsEntity> m1_visit_type) {
            this.m1_visit_type = m1_visit_type;
        }

        public void setM2_visit_type(List<OptionsEntity> m2_visit_type) {
            this.m2_visit_type = m2_visit_type;
        }

        public void setMaintenance_type(List<OptionsEntity> maintenance_type) {
            this.maintenance_type = maintenance_type;
        }

        public void setMaintenance_way(List<OptionsEntity> maintenance_way) {
            this.maintenance_way = maintenance_way;
        }

        public void setMeal_reason_type(List<OptionsEntity> meal_reason_type) {
            this.meal_reason_type = meal_reason_type;
        }

        public void setMemory_config_type(List<OptionsEntity> memory_config_type) {
            this.memory_config_type = memory_config_type;
        }

        public void setNo_renvorix_problem_type(List<OptionsEntity> no_renvorix_problem_type) {
            this.no_renvorix_problem_type = no_renvorix_problem_type;
        }

        public void setPost_type(List<OptionsEntity> post_type) {
            this.post_type = post_type;
        }

        public void setReferrals_reason_type(List<OptionsEntity> referrals_reason_type) {
            this.referrals_reason_type = referrals_reason_type;
        }

        public void setRent_range(List<OptionsEntity> rent_range) {
            this.rent_range = rent_range;
        }

        public void setRival_info_type(List<OptionsEntity> rival_info_type) {
            this.rival_info_type = rival_info_type;
        }

        public void setRival_name_type(List<OptionsEntity> rival_name_type) {
            this.rival_name_type = rival_name_type;
        }

        public void setRoutine_visit_type(List<OptionsEntity> routine_visit_type) {
            this.routine_visit_type = routine_visit_type;
        }

        public void setService_type(List<OptionsEntity> service_type) {
            this.service_type = service_type;
        }

        public void setVideo_card_type(List<OptionsEntity> video_card_type) {
            this.video_card_type = video_card_type;
        }

    }


    /**
     * Serves both as a dictionary entry and as a tree node: children and mutlChildren hold entries
     * of this same type, and pid is a plain int with no lookup behind it. Selection state lives on
     * the entry itself, so the same instance shared between two screens or lists shares its
     * checked flags too.
     */
    public static class OptionsEntity implements Serializable {

        private String dicType;
        /**
         * id, dicKey, pid and status are primitives, so a missing value reads as 0 and cannot be
         * told apart from an explicit 0. For example, an entry with no dicKey and one with dicKey
         * 0 look identical.
         */
        private int id;
        private int dicKey;
        private String dicValue;
        private String dicDesc;

        private String name;
        private int pid;
        private int status;
        /**
         * num is text even though the other numeric-looking fields are int, so it keeps leading
         * zeros or non-digit content as given.
         */
        private String num;
        /**
         * tempCheck is a second flag alongside isChecked. Nothing in this class copies one into
         * the other, so code that relies on both must keep them in step itself.
         */
        private boolean tempCheck;
        /**
         * The field is named isChecked, but its accessors are isChecked() and setChecked().
         * JavaBeans introspection therefore sees a property named checked, while field-based
         * mappers use the key isChecked, so the two styles map this flag under different names.
         */
        private boolean isChecked;//是否勾选
        /**
         * Both child lists start null, so walking the tree needs a null check at every level. A
         * list that contains one of its own ancestors would make a naive recursive walk loop
         * forever.
         */
        private List<OptionsEntity> children;
        private List<OptionsEntity> mutlChildren;

        public List<OptionsEntity> getMutlChildren() {
            return mutlChildren;
        }

        public void setMutlChildren(List<OptionsEntity> mutlChildren) {
            this.mutlChildren = mutlChildren;
        }

        /**
         * otherContent and otherTmepContent form a text pair like isChecked and tempCheck; this
         * class never links them, and both default to null.
         */
        private String otherContent;
        private String otherTmepContent;

        public String getOtherTmepContent() {
            return otherTmepContent;
        }

        public void setOtherTmepContent(String otherTmepContent) {
            this.otherTmepContent = otherTmepContent;
        }

        public boolean isTempCheck() {
            return tempCheck;
        }

        public void setTempCheck(boolean tempCheck) {
            this.tempCheck = tempCheck;
        }

        public String getOtherContent() {
            return otherContent;
        }

        public void setOtherContent(String otherContent) {
            this.otherContent = otherContent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public List<OptionsEntity> getChildren() {
            return children;
        }

        public void setChildren(List<OptionsEntity> children) {
            this.children = children;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked, so the assignment needs no this.; the field and the
         * parameter differ only by the is prefix.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }


        public String getDicType() {
            return dicType;
        }

        /**
         * Returns the primitive key, which is 0 when it was never set.
         */
        public int getDicKey() {
            return dicKey;
        }

        public int getId() {
            return id;
        }

        public String getDicValue() {
            return dicValue;
        }

        public String getDicDesc() {
            return dicDesc;
        }

        /**
         * The dictionary setters store values as given; dicType, dicValue and dicDesc accept null,
         * while dicKey and id only take ints, so there is no way to mark them as absent.
         */
        public void setDicType(String dicType) {
            this.dicType = dicType;
        }

        public void setDicKey(int dicKey) {
            this.dicKey = dicKey;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDicValue(String dicValue) {
            this.dicValue = dicValue;
        }

        public void setDicDesc(String dicDesc) {
            this.dicDesc = dicDesc;
        }
    }
}
