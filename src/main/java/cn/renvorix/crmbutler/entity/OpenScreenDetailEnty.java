/*
 * Maps one record's detail inside the nested DataBean: text content, start and end times, role and
 * department strings, several ids, one attachment object in vedioAttachment and a list of
 * attachments. Three times come twice, as a long and as a Str text field; the two are filled
 * separately, and nothing here keeps them in step. VedioAttachmentBean and AttachmentListBean
 * declare the same twelve fields but are distinct types, so a value of one cannot be assigned to
 * the other. Every accessor only reads or assigns its field, with no copying or checks.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * Description:  开屏广告详情
 */
public class OpenScreenDetailEnty extends CommonResponse {

    /**
     * data : {"attachmentList":[{"attachmentName":"test1.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":52,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test2.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":53,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test3.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184312000,"createUser":74,"id":54,"seqNo":0,"status":0,"type":0,"updateTime":1509184312000,"updateUser":74},{"attachmentName":"test4.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":55,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test5.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":56,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test6.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184308000,"createUser":74,"id":57,"seqNo":0,"status":0,"type":0,"updateTime":1509184308000,"updateUser":74}],"createTime":0,"createTimeStr":"","createUser":74,"createUserName":"","id":185,"myId":73,"nextPushId":0,"noticeStatus":1,"openScreenId":0,"pcontent":"测试内容","pdepartmentNames":"","pdepartments":"","penclosures":"","pendTime":1510052465000,"pendTimeStr":"2017-11-07 17:41:05","pendType":1,"pforceReadTime":0,"prePushId":0,"proleNames":"","proles":"admin","pshowPage":0,"psort":0,"pstartTime":1509925625000,"pstartTimeStr":"2017-11-06 06:13:45","pstatus":1,"ptitle":"test","pvideo":"","updateTime":0,"updateUser":null,"vedioAttachment":{"attachmentName":"goodtime.mp4","attachmentPath":"","attachmentType":"video/mp4","createTime":1509184318000,"createUser":74,"id":58,"seqNo":0,"status":0,"type":2,"updateTime":1509184318000,"updateUser":74}}
     */

    private DataBean data;

    /**
     * Null until data is filled in; every read below goes through it.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing OpenScreenDetailEnty.
     */
    public static class DataBean {
        /**
         * attachmentList : [{"attachmentName":"test1.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":52,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test2.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":53,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test3.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184312000,"createUser":74,"id":54,"seqNo":0,"status":0,"type":0,"updateTime":1509184312000,"updateUser":74},{"attachmentName":"test4.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":55,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test5.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184307000,"createUser":74,"id":56,"seqNo":0,"status":0,"type":0,"updateTime":1509184307000,"updateUser":74},{"attachmentName":"test6.jpg","attachmentPath":"","attachmentType":"image/jpeg","createTime":1509184308000,"createUser":74,"id":57,"seqNo":0,"status":0,"type":0,"updateTime":1509184308000,"updateUser":74}]
         * createTime : 0
         * createTimeStr :
         * createUser : 74
         * createUserName :
         * id : 185
         * myId : 73
         * nextPushId : 0
         * noticeStatus : 1
         * openScreenId : 0
         * pcontent : 测试内容
         * pdepartmentNames :
         * pdepartments :
         * penclosures :
         * pendTime : 1510052465000
         * pendTimeStr : 2017-11-07 17:41:05
         * pendType : 1
         * pforceReadTime : 0
         * prePushId : 0
         * proleNames :
         * proles : admin
         * pshowPage : 0
         * psort : 0
         * pstartTime : 1509925625000
         * pstartTimeStr : 2017-11-06 06:13:45
         * pstatus : 1
         * ptitle : test
         * pvideo :
         * updateTime : 0
         * updateUser : null
         * vedioAttachment : {"attachmentName":"goodtime.mp4","attachmentPath":"","attachmentType":"video/mp4","createTime":1509184318000,"createUser":74,"id":58,"seqNo":0,"status":0,"type":2,"updateTime":1509184318000,"updateUser":74}
         */

        private long createTime;
        /**
         * Text twin of createTime; the sample sends it empty together with createTime 0, so both
         * can be blank at once.
         */
        private String createTimeStr;
        /**
         * A Long, so an unset creator stays null; unboxing it into a long then throws
         * NullPointerException.
         */
        private Long createUser;
        private String createUserName;
        /**
         * A boxed Long; unboxing a null id into a long throws NullPointerException.
         */
        private Long id;        //广告ID
        private Long myId;      //推送给我的ID  用推送广告的ID
        /**
         * A Long, yet the sample sends 0 rather than null, so test for both before using it as an
         * id.
         */
        private Long nextPushId;
        /**
         * An int, so an unset status reads 0, the same as an explicit 0.
         */
        private int noticeStatus;   //公告消息确认
        /**
         * Also 0 in the sample, so the same null-or-zero check applies.
         */
        private Long openScreenId;
        private String pcontent;    //内容
        /**
         * The sample sends pdepartmentNames and pdepartments both as empty strings, so check for
         * empty as well as null.
         */
        private String pdepartmentNames;
        private String pdepartments;
        private String penclosures;
        /**
         * A long: the sample 1510052465000 exceeds the int maximum of 2147483647, as do the other
         * nonzero times here.
         */
        private long pendTime;
        /**
         * Formatted text kept alongside pendTime; setting one does not update the other.
         */
        private String pendTimeStr;
        /**
         * A plain int with no named values here; a missing key reads 0.
         */
        private int pendType;
        /**
         * An int, so it is 0 both when absent and when sent as 0, as in the sample.
         */
        private int pforceReadTime;
        /**
         * Same as nextPushId: the sample sends 0, so check for null and for 0.
         */
        private Long prePushId;
        private String proleNames;
        /**
         * The sample sets proles but leaves proleNames empty, so the names field may be blank
         * while proles is set.
         */
        private String proles;
        private int pshowPage;
        /**
         * 0 in the sample, as is pshowPage; both also read 0 when unset.
         */
        private int psort;
        /**
         * Compare this with pendTime as longs; the Str fields are only text.
         */
        private long pstartTime;
        private String pstartTimeStr;
        /**
         * An int, 1 in the sample; it reads 0 when unset.
         */
        private int pstatus;
        private String ptitle;
        /**
         * Empty in the sample while vedioAttachment is filled, so checking pvideo alone would miss
         * that attachment.
         */
        private String pvideo;  //视频信息
        private long updateTime;
        /**
         * A boxed Long, so it can hold the null the sample sends for this key.
         */
        private Long updateUser;
        /**
         * A single object, unlike attachmentList; it may be null when the response has none.
         */
        private VedioAttachmentBean vedioAttachment;
        /**
         * Entries in the order received: all six sample entries have seqNo 0, so seqNo cannot
         * order them.
         */
        private List<AttachmentListBean> attachmentList;

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public Long getCreateUser() {
            return createUser;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public Long getId() {
            return id;
        }

        public Long getMyId() {
            return myId;
        }

        public Long getNextPushId() {
            return nextPushId;
        }

        public int getNoticeStatus() {
            return noticeStatus;
        }

        public Long getOpenScreenId() {
            return openScreenId;
        }

        public String getPcontent() {
            return pcontent;
        }

        public String getPdepartmentNames() {
            return pdepartmentNames;
        }

        public String getPdepartments() {
            return pdepartments;
        }

        public String getPenclosures() {
            return penclosures;
        }

        /**
         * Returns the raw long; no conversion to or from pendTimeStr happens here.
         */
        public long getPendTime() {
            return pendTime;
        }

        public String getPendTimeStr() {
            return pendTimeStr;
        }

        public int getPendType() {
            return pendType;
        }

        public int getPforceReadTime() {
            return pforceReadTime;
        }

        public Long getPrePushId() {
            return prePushId;
        }

        public String getProleNames() {
            return proleNames;
        }

        public String getProles() {
            return proles;
        }

        public int getPshowPage() {
            return pshowPage;
        }

        public int getPsort() {
            return psort;
        }

        public long getPstartTime() {
            return pstartTime;
        }

        public String getPstartTimeStr() {
            return pstartTimeStr;
        }

        public int getPstatus() {
            return pstatus;
        }

        public String getPtitle() {
            return ptitle;
        }

        public String getPvideo() {
            return pvideo;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public Long getUpdateUser() {
            return updateUser;
        }

        /**
         * May return null; check it before reading attachmentPath or attachmentType.
         */
        public VedioAttachmentBean getVedioAttachment() {
            return vedioAttachment;
        }

        /**
         * Returns the held list itself, so changes callers make show here; it may be null.
         */
        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setCreateUser(Long createUser) {
            this.createUser = createUser;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setMyId(Long myId) {
            this.myId = myId;
        }

        public void setNextPushId(Long nextPushId) {
            this.nextPushId = nextPushId;
        }

        public void setNoticeStatus(int noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public void setOpenScreenId(Long openScreenId) {
            this.openScreenId = openScreenId;
        }

        public void setPcontent(String pcontent) {
            this.pcontent = pcontent;
        }

        public void setPdepartmentNames(String pdepartmentNames) {
            this.pdepartmentNames = pdepartmentNames;
        }

        public void setPdepartments(String pdepartments) {
            this.pdepartments = pdepartments;
        }

        public void setPenclosures(String penclosures) {
            this.penclosures = penclosures;
        }

        /**
         * Changes only the number; pendTimeStr keeps its old text.
         */
        public void setPendTime(long pendTime) {
            this.pendTime = pendTime;
        }

        public void setPendTimeStr(String pendTimeStr) {
            this.pendTimeStr = pendTimeStr;
        }

        public void setPendType(int pendType) {
            this.pendType = pendType;
        }

        public void setPforceReadTime(int pforceReadTime) {
            this.pforceReadTime = pforceReadTime;
        }

        public void setPrePushId(Long prePushId) {
            this.prePushId = prePushId;
        }

        public void setProleNames(String proleNames) {
            this.proleNames = proleNames;
        }

        public void setProles(String proles) {
            this.proles = proles;
        }

        public void setPshowPage(int pshowPage) {
            this.pshowPage = pshowPage;
        }

        public void setPsort(int psort) {
            this.psort = psort;
        }

        public void setPstartTime(long pstartTime) {
            this.pstartTime = pstartTime;
        }

        public void setPstartTimeStr(String pstartTimeStr) {
            this.pstartTimeStr = pstartTimeStr;
        }

        public void setPstatus(int pstatus) {
            this.pstatus = pstatus;
        }

        public void setPtitle(String ptitle) {
            this.ptitle = ptitle;
        }

        public void setPvideo(String pvideo) {
            this.pvideo = pvideo;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(Long updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * Stores the reference given, so later changes to that object show through.
         */
        public void setVedioAttachment(VedioAttachmentBean vedioAttachment) {
            this.vedioAttachment = vedioAttachment;
        }

        /**
         * Stores the caller's list by reference; no copy is made.
         */
        public void setAttachmentList(List<AttachmentListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        /**
         * Static nested class for the single attachment held in vedioAttachment; it has the same
         * twelve fields as AttachmentListBean.
         */
        public static class VedioAttachmentBean {
            /**
             * attachmentName : goodtime.mp4
             * attachmentPath :
             * attachmentType : video/mp4
             * createTime : 1509184318000
             * createUser : 74
             * id : 58
             * seqNo : 0
             * status : 0
             * type : 2
             * updateTime : 1509184318000
             * updateUser : 74
             */

            private String attachmentName;
            /**
             * Empty in the sample, so check it for empty as well as null before loading anything.
             */
            private String attachmentPath;
            /**
             * MIME type text, video/mp4 in the sample; compare it as a string.
             */
            private String attachmentType;
            /**
             * A long holding a 13-digit sample value, beyond the int range.
             */
            private long createTime;
            private Long createUser;
            private Long id;
            private int seqNo;
            /**
             * An int, 0 in the sample; an unset value reads the same 0.
             */
            private int status;
            /**
             * Not among the sample keys, so for such a response it stays null.
             */
            private Long subjectId;
            /**
             * 2 here in the sample, against 0 on the list entries; nothing here names these
             * values, so compare the numbers directly.
             */
            private int type;
            private long updateTime;
            /**
             * A Long, unlike the int status and type fields, so it can be null.
             */
            private Long updateUser;

            public String getAttachmentName() {
                return attachmentName;
            }

            public String getAttachmentPath() {
                return attachmentPath;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Long getCreateUser() {
                return createUser;
            }

            public Long getId() {
                return id;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Returns null unless setSubjectId ran or the key was sent.
             */
            public Long getSubjectId() {
                return subjectId;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public Long getUpdateUser() {
                return updateUser;
            }

            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }

            public void setAttachmentPath(String attachmentPath) {
                this.attachmentPath = attachmentPath;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(Long createUser) {
                this.createUser = createUser;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubjectId(Long subjectId) {
                this.subjectId = subjectId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(Long updateUser) {
                this.updateUser = updateUser;
            }
        }

        /**
         * Static nested class for each list entry; it mirrors VedioAttachmentBean field for field,
         * yet the two cannot stand in for each other.
         */
        public static class AttachmentListBean {
            /**
             * attachmentName : test1.jpg
             * attachmentPath :
             * attachmentType : image/jpeg
             * createTime : 1509184307000
             * createUser : 74
             * id : 52
             * seqNo : 0
             * status : 0
             * type : 0
             * updateTime : 1509184307000
             * updateUser : 74
             */

            private String attachmentName;
            /**
             * Empty for all six sample entries, so an empty path must be handled for each entry.
             */
            private String attachmentPath;
            private String attachmentType;
            private long createTime;
            private Long createUser;
            private Long id;
            /**
             * 0 for every sample entry, so sorting by it keeps the received order only if the sort
             * is stable, as Collections.sort is.
             */
            private int seqNo;
            private int status;
            /**
             * Absent from the sample keys, as in VedioAttachmentBean, so it stays null for such
             * responses.
             */
            private Long subjectId;
            /**
             * 0 for each sample entry; an unset value reads 0 as well, so the two cases look
             * alike.
             */
            private int type;
            private long updateTime;
            private Long updateUser;

            public String getAttachmentName() {
                return attachmentName;
            }

            public String getAttachmentPath() {
                return attachmentPath;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Long getCreateUser() {
                return createUser;
            }

            public Long getId() {
                return id;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public int getStatus() {
                return status;
            }

            public Long getSubjectId() {
                return subjectId;
            }

            /**
             * Returns 0 for both an unset type and an explicit 0.
             */
            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public Long getUpdateUser() {
                return updateUser;
            }

            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }

            public void setAttachmentPath(String attachmentPath) {
                this.attachmentPath = attachmentPath;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(Long createUser) {
                this.createUser = createUser;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Assigns as given; no setter in these beans checks or copies its value.
             */
            public void setSubjectId(Long subjectId) {
                this.subjectId = subjectId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(Long updateUser) {
                this.updateUser = updateUser;
            }
        }
    }
}
