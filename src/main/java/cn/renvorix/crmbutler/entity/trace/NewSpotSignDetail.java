/*
 * Holds a response whose payload is nested four levels deep. The response carries a DataBeanX,
 * which carries an int success value and a DataBean, which carries one TicketBean, which in turn
 * carries one ServiceBean. Callers reach the innermost record through
 * getData().getData().getTicket().getService(). Every link in that chain is a plain reference that
 * stays null until set, so each step needs a null check. The classes hold no logic: getters return
 * the stored values and setters replace them without copying.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Only a getter exists for data at this level, so no method in this class assigns it; unless
 * something outside writes the private field, getData returns null.
 */
public class NewSpotSignDetail extends CommonResponse {

    private DataBeanX data;

    /**
     * Returns the stored wrapper or null; it never creates an empty wrapper on demand, so chained
     * calls such as getData().getData() throw NullPointerException when the field is unset.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Wraps the inner payload together with an int success value. It does not implement
     * Serializable, so it cannot itself go through Java object serialization, although the
     * DataBean it holds can.
     */
    public static class DataBeanX {

        private DataBean data;
        /**
         * Primitive int, so an instance where it was never set reads 0, and that cannot be told
         * apart from an explicit 0.
         */
        private int success;

        /**
         * Returns the same DataBean instance that was stored, so changes made through the result
         * are visible to every other holder of this wrapper.
         */
        public DataBean getData() {
            return data;
        }

        /**
         * Returns the primitive value directly; there is no null case, only the default 0 when
         * unset.
         */
        public int getSuccess() {
            return success;
        }

        /**
         * Replaces the reference without copying; passing null clears the payload, and later
         * getTicket calls on the result of getData would then throw NullPointerException.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        /**
         * Serializable carrier for exactly one ticket. Because it is Serializable, everything it
         * reaches must be serializable too, including the runtime class of any list stored in the
         * ticket, or ObjectOutputStream throws NotSerializableException.
         */
        public static class DataBean implements Serializable {

            private TicketBean ticket;

            /**
             * Returns the stored ticket or null, with no default instance.
             */
            public TicketBean getTicket() {
                return ticket;
            }

            /**
             * Stores the given ticket reference as is and accepts null.
             */
            public void setTicket(TicketBean ticket) {
                this.ticket = ticket;
            }

            /**
             * Ticket-level record. Most fields are Strings that stay null until set, while id and
             * status are ints that default to 0. It also holds one ServiceBean and a separate list
             * of Integer values in service_list, and nothing here keeps the two consistent with
             * each other.
             */
            public static class TicketBean implements Serializable {
                private String address;
                private String area_name;
                private String assessor;
                private String city_name;
                private String contact_phone;
                private String credential_number;
                private String customer_name;
                private String eorderId;
                /**
                 * Defaults to 0, which is also what an unset ticket holds, so callers cannot use 0
                 * to tell a set id from an unset one.
                 */
                private int id;
                private String note;
                private String province_name;
                /**
                 * Nested service record, null until setService is called; several of its fields
                 * repeat names used on the ticket but hold their own values.
                 */
                private ServiceBean service;
                private String service_content;
                private String signature_name;
                /**
                 * Independent of ServiceBean.status; reading one never reflects the other, so code
                 * must choose which level it means.
                 */
                private int status;
                private String username;
                /**
                 * Holds boxed Integer elements, so the list may contain null entries, and
                 * auto-unboxing such an entry into an int throws NullPointerException.
                 */
                private List<Integer> service_list;

                public String getAddress() {
                    return address;
                }

                public String getArea_name() {
                    return area_name;
                }

                public String getAssessor() {
                    return assessor;
                }

                public String getCity_name() {
                    return city_name;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public String getCredential_number() {
                    return credential_number;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public String getEorderId() {
                    return eorderId;
                }

                /**
                 * Returns the primitive ticket id; 0 when never assigned.
                 */
                public int getId() {
                    return id;
                }

                public String getNote() {
                    return note;
                }

                public String getProvince_name() {
                    return province_name;
                }

                /**
                 * Returns the nested service reference itself, so callers must check for null
                 * before reading any service field.
                 */
                public ServiceBean getService() {
                    return service;
                }

                public String getService_content() {
                    return service_content;
                }

                public String getSignature_name() {
                    return signature_name;
                }

                /**
                 * Returns the ticket-level status only; the service-level status comes from
                 * getService().getStatus().
                 */
                public int getStatus() {
                    return status;
                }

                public String getUsername() {
                    return username;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing elements
                 * through the result changes this ticket, and the result is null when unset.
                 */
                public List<Integer> getService_list() {
                    return service_list;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public void setAssessor(String assessor) {
                    this.assessor = assessor;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public void setContact_phone(String contact_phone) {
                    this.contact_phone = contact_phone;
                }

                public void setCredential_number(String credential_number) {
                    this.credential_number = credential_number;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
                }

                public void setEorderId(String eorderId) {
                    this.eorderId = eorderId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }

                /**
                 * Keeps the caller's ServiceBean reference, so later changes to that object also
                 * change what this ticket returns.
                 */
                public void setService(ServiceBean service) {
                    this.service = service;
                }

                public void setService_content(String service_content) {
                    this.service_content = service_content;
                }

                public void setSignature_name(String signature_name) {
                    this.signature_name = signature_name;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * Keeps the caller's list reference; if the caller later edits that list, the
                 * ticket sees the change.
                 */
                public void setService_list(List<Integer> service_list) {
                    this.service_list = service_list;
                }

                /**
                 * Service-level record attached to a ticket. The fields it shares by name with
                 * TicketBean, such as address, area_name, city_name, province_name, contact_phone,
                 * service_content, id and status, are stored separately and may hold different
                 * values.
                 */
                public static class ServiceBean implements Serializable {

                    private String address;
                    private String area_name;
                    /**
                     * arrive_time, depart_time and leave_time are typed Object rather than String,
                     * so a stored value keeps whatever runtime type it was given. Callers must
                     * test it with instanceof before casting, and must expect null when it is
                     * unset.
                     */
                    private Object arrive_time;
                    private String call_log;
                    private String city_name;
                    private String contact_name;
                    private String contact_phone;
                    /**
                     * This and latest_time and preset_time are plain Strings that are never parsed
                     * here, so any ordering or date arithmetic must parse them first.
                     */
                    private String created_at;
                    private Object depart_time;
                    private String dispatcher;
                    private String dispatcher_phone;
                    private String dispatcher_wechat;
                    /**
                     * Primitive int that defaults to 0 when unset, unlike the name and phone
                     * Strings beside it, which default to null.
                     */
                    private int engineers_id;
                    private String engineers_name;
                    private String engineers_phone;
                    /**
                     * The three failure fields are typed Object, so they are null when unset and
                     * need an instanceof check before any cast to a concrete type.
                     */
                    private Object failed_note;
                    private Object failed_reason;
                    private Object failed_sub_reason;
                    /**
                     * Service-level id, separate from both TicketBean.id and wc_ticket_id; nothing
                     * here links the three values.
                     */
                    private int id;
                    /**
                     * Boxed Boolean with three states: TRUE, FALSE, and null when unset. Writing
                     * if (getIs_active()) unboxes and throws NullPointerException on null, so
                     * Boolean.TRUE.equals(getIs_active()) is the null-tolerant test.
                     */
                    private Boolean is_active;
                    private String latest_time;
                    private Object leave_time;
                    private String preset_time;
                    private String province_name;
                    private String reviewer;
                    private String reviewer_phone;
                    private String reviewer_wechat;
                    private String service_content;
                    private String service_note;
                    /**
                     * int that defaults to 0, while sp_name beside it defaults to null, so the two
                     * can be out of step when only one was set.
                     */
                    private int sp_id;
                    private String sp_name;
                    private int status;
                    /**
                     * int that defaults to 0; it is a separate value from the enclosing ticket's
                     * id.
                     */
                    private int wc_ticket_id;

                    public String getAddress() {
                        return address;
                    }

                    public String getArea_name() {
                        return area_name;
                    }

                    /**
                     * Declared as Object, so the caller receives the stored value with no
                     * conversion.
                     */
                    public Object getArrive_time() {
                        return arrive_time;
                    }

                    public String getCall_log() {
                        return call_log;
                    }

                    public String getCity_name() {
                        return city_name;
                    }

                    public String getContact_name() {
                        return contact_name;
                    }

                    public String getContact_phone() {
                        return contact_phone;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public Object getDepart_time() {
                        return depart_time;
                    }

                    public String getDispatcher() {
                        return dispatcher;
                    }

                    public String getDispatcher_phone() {
                        return dispatcher_phone;
                    }

                    public String getDispatcher_wechat() {
                        return dispatcher_wechat;
                    }

                    /**
                     * Returns 0 when the id was never set.
                     */
                    public int getEngineers_id() {
                        return engineers_id;
                    }

                    public String getEngineers_name() {
                        return engineers_name;
                    }

                    public String getEngineers_phone() {
                        return engineers_phone;
                    }

                    public Object getFailed_note() {
                        return failed_note;
                    }

                    public Object getFailed_reason() {
                        return failed_reason;
                    }

                    public Object getFailed_sub_reason() {
                        return failed_sub_reason;
                    }

                    /**
                     * Returns the service's own id, not the ticket's.
                     */
                    public int getId() {
                        return id;
                    }

                    /**
                     * Returns the boxed Boolean, so the result can be null and must not be unboxed
                     * unchecked.
                     */
                    public Boolean getIs_active() {
                        return is_active;
                    }

                    public String getLatest_time() {
                        return latest_time;
                    }

                    public Object getLeave_time() {
                        return leave_time;
                    }

                    public String getPreset_time() {
                        return preset_time;
                    }

                    public String getProvince_name() {
                        return province_name;
                    }

                    public String getReviewer() {
                        return reviewer;
                    }

                    public String getReviewer_phone() {
                        return reviewer_phone;
                    }

                    public String getReviewer_wechat() {
                        return reviewer_wechat;
                    }

                    public String getService_content() {
                        return service_content;
                    }

                    public String getService_note() {
                        return service_note;
                    }

                    public int getSp_id() {
                        return sp_id;
                    }

                    public String getSp_name() {
                        return sp_name;
                    }

                    /**
                     * Service-level status only; independent of the ticket-level value.
                     */
                    public int getStatus() {
                        return status;
                    }

                    public int getWc_ticket_id() {
                        return wc_ticket_id;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public void setArea_name(String area_name) {
                        this.area_name = area_name;
                    }

                    /**
                     * Accepts any object, including null; no type checks are made.
                     */
                    public void setArrive_time(Object arrive_time) {
                        this.arrive_time = arrive_time;
                    }

                    public void setCall_log(String call_log) {
                        this.call_log = call_log;
                    }

                    public void setCity_name(String city_name) {
                        this.city_name = city_name;
                    }

                    public void setContact_name(String contact_name) {
                        this.contact_name = contact_name;
                    }

                    public void setContact_phone(String contact_phone) {
                        this.contact_phone = contact_phone;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public void setDepart_time(Object depart_time) {
                        this.depart_time = depart_time;
                    }

                    public void setDispatcher(String dispatcher) {
                        this.dispatcher = dispatcher;
                    }

                    public void setDispatcher_phone(String dispatcher_phone) {
                        this.dispatcher_phone = dispatcher_phone;
                    }

                    public void setDispatcher_wechat(String dispatcher_wechat) {
                        this.dispatcher_wechat = dispatcher_wechat;
                    }

                    /**
                     * Stores the primitive id directly, with no check for negative or zero values.
                     */
                    public void setEngineers_id(int engineers_id) {
                        this.engineers_id = engineers_id;
                    }

                    public void setEngineers_name(String engineers_name) {
                        this.engineers_name = engineers_name;
                    }

                    public void setEngineers_phone(String engineers_phone) {
                        this.engineers_phone = engineers_phone;
                    }

                    public void setFailed_note(Object failed_note) {
                        this.failed_note = failed_note;
                    }

                    public void setFailed_reason(Object failed_reason) {
                        this.failed_reason = failed_reason;
                    }

                    public void setFailed_sub_reason(Object failed_sub_reason) {
                        this.failed_sub_reason = failed_sub_reason;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Accepts null, which restores the unset third state that getIs_active then
                     * returns.
                     */
                    public void setIs_active(Boolean is_active) {
                        this.is_active = is_active;
                    }

                    public void setLatest_time(String latest_time) {
                        this.latest_time = latest_time;
                    }

                    public void setLeave_time(Object leave_time) {
                        this.leave_time = leave_time;
                    }

                    public void setPreset_time(String preset_time) {
                        this.preset_time = preset_time;
                    }

                    public void setProvince_name(String province_name) {
                        this.province_name = province_name;
                    }

                    public void setReviewer(String reviewer) {
                        this.reviewer = reviewer;
                    }

                    public void setReviewer_phone(String reviewer_phone) {
                        this.reviewer_phone = reviewer_phone;
                    }

                    public void setReviewer_wechat(String reviewer_wechat) {
                        this.reviewer_wechat = reviewer_wechat;
                    }

                    public void setService_content(String service_content) {
                        this.service_content = service_content;
                    }

                    public void setService_note(String service_note) {
                        this.service_note = service_note;
                    }

                    public void setSp_id(int sp_id) {
                        this.sp_id = sp_id;
                    }

                    public void setSp_name(String sp_name) {
                        this.sp_name = sp_name;
                    }

                    /**
                     * Overwrites the service status without touching the ticket status.
                     */
                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setWc_ticket_id(int wc_ticket_id) {
                        this.wc_ticket_id = wc_ticket_id;
                    }
                }
            }
        }
    }
}
