/*
 * Assembles the string-to-string parameter maps sent with network requests, one static builder per
 * request shape. Most builders start from createBaseParams, which runs initBaseInfo to refresh the
 * shared static device, app, timestamp and token fields and copies them into a new HashMap. They
 * then add their own keys through putParam, putRequiredParam or putIfNotEmpty and end with
 * addSignature, which must come last because it signs only the keys already present. Non-String
 * values become JSON text through one shared Gson, and null or empty values are left out. Builders
 * that use putRequiredParam throw ParamMissingException at the first required key that is missing.
 */
package cn.renvorix.crmbutler.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.FileItem;
import cn.renvorix.crmbutler.entity.maintain.MaintainSubmitEnty;
import cn.renvorix.crmbutler.entity.newcontact.ContactEditForm;
import cn.renvorix.crmbutler.login.LoginType;
import cn.renvorix.crmbutler.ui.activity.business.BusinessData;
import cn.renvorix.crmbutler.ui.activity.contact.ModifyContactStateActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.ApplyCreditActivity;
import cn.renvorix.crmbutler.ui.activity.equgo.AssociatedActivity;
import cn.renvorix.crmbutler.ui.activity.followup.feedback.FeedbackInfo;
import cn.renvorix.crmbutler.ui.activity.followup.friendship.FriendshipParams;
import cn.renvorix.crmbutler.ui.activity.followup.introduce.IntroduceParams;
import cn.renvorix.crmbutler.ui.activity.followup.it.FaultParams;
import cn.renvorix.crmbutler.ui.activity.followup.meet.MeetParams;
import cn.renvorix.crmbutler.ui.activity.followup.recommend.RecommendData;
import cn.renvorix.crmbutler.ui.activity.followup.wechat.WechatRecordForm;
import cn.renvorix.crmbutler.ui.activity.surrender.SurrenderPredictionInfo;
import cn.renvorix.library.params.RequestParams;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.DeviceUtils;
import cn.renvorix.library.util.PackageUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将接口参数处理逻辑统一起来
 *
 */
public class ApiParams {
    /**
     * Application context, taken from ContextUtil the first time initBaseInfo or getDeviceId needs
     * it and then kept. Every device and package lookup below reads it, and buildCallParams checks
     * it for null before asking EnvConfig for the environment type.
     */
    private static Context appContext;
    /**
     * osType through appChannel are filled by initBaseInfo and then reused. Each one is recomputed
     * only while it is still empty, so after the first non-empty lookup the same value goes into
     * every map for the rest of the process.
     */
    private static String osType;
    private static String osVersion;
    private static String deviceModel;
    private static String deviceId;
    private static String appVersion;
    private static String appChannel;
    /**
     * Unlike the cached device fields, timestamp is overwritten with System.currentTimeMillis() on
     * every initBaseInfo call. Two maps built a moment apart therefore carry different timestamp
     * values and, through addSignature, different signatures.
     */
    private static Long timestamp;
    /**
     * Re-read from PrefsCache on each initBaseInfo call, so a token saved after login shows up in
     * the next map without any reset. createBaseParams and createBaseBuilder add it only when it
     * is non-empty.
     */
    private static String token;

    /**
     * One Gson shared by putParam and putRequiredParam to turn every non-String value into JSON
     * text. For example, Long 42 becomes 42, Boolean true becomes true, and a List of "a","b"
     * becomes ["a","b"] with the quotes kept.
     */
    private static Gson gson = new Gson();

    /**
     * customerId goes through putParam, so a null id is dropped and the call still returns a
     * signed map that holds only the base keys and the signature. buildCustomerLinkParams and
     * buildCustomerSyncParams below build exactly the same map.
     */
    public static Map<String, String> buildCustomerIdParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerLinkParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerSyncParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    /**
     * A Long bindId is written by Gson, so 12L becomes the string 12. Compare buildBindIdParams,
     * which uses String.valueOf, leaves the map unsigned and stores the text null when the id is
     * null.
     */
    public static Map<String, String> buildBindParams(Long bindId) {
        Map<String, String> params = createBaseParams();
        putParam("bindId", bindId, params);
        addSignature(params);
        return params;
    }

    /**
     * The primitive doubles are boxed and never print empty, so latitude and longitude are always
     * sent as Gson number text; for example, 31.25 is sent as 31.25. Only buildingName can be
     * skipped, when it is null or empty.
     */
    public static Map<String, String> buildLocationParams(double latitude, double longitude, String buildingName) {
        Map<String, String> params = createBaseParams();
        putParam("latitude", latitude, params);
        putParam("longitude", longitude, params);
        putParam("buildingName", buildingName, params);
        addSignature(params);
        return params;
    }

    /**
     * pid is a primitive int, so it is always present. A pid of 0 is sent as 0, because putParam
     * checks toString() for emptiness, not for a zero value.
     */
    public static Map<String, String> buildPidParams(int pid) {
        Map<String, String> params = createBaseParams();
        putParam("pid", pid, params);
        addSignature(params);
        return params;
    }

    /**
     * Builds an unsigned map with direct puts. status is left out when it equals -1, while pageNum
     * and pageSize are always written with String.valueOf. For example, status -1, page 2 and size
     * 20 give pageNum=2 and pageSize=20 with no status key. buildStatusPageParamsAlt at the end of
     * the class produces the same map.
     */
    public static Map<String, String> buildStatusPageParams(int status, int pageNumber, int pageSize) {
        Map<String, String> params = createBaseParams();
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        params.put("pageNum", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * All four ints are always sent, since boxed primitives never print empty; buildingName alone
     * is optional. The order in which keys are put does not matter, because addSignature sorts
     * them before signing.
     */
    public static Map<String, String> buildBuildingListParams(int areaId, int clueStatus, int pageNum, int pageSize, String buildingName) {
        Map<String, String> params = createBaseParams();
        putParam("areaId", areaId, params);
        putParam("clueStatus", clueStatus, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        putParam("buildingName", buildingName, params);
        addSignature(params);
        return params;
    }

    /**
     * pageNum and pageSize are primitive ints and always present. A search with an empty
     * customerName still sends both paging keys, with customerName simply left out.
     */
    public static Map<String, String> buildCustomerSearchParams(int pageNum, int pageSize, String customerName) {
        Map<String, String> params = createBaseParams();
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        putParam("customerName", customerName, params);
        addSignature(params);
        return params;
    }

    /**构建附近 map
     */
    public static Map<String, String> buildNearbyParams(Double lat,Double lng,List<String> customerIds,Short position){
        // customerIds is a List, so Gson sends it as a JSON array with quoted strings, such as
        // ["7","9"]. An empty list still prints [] and is therefore sent rather than dropped.
        // position is a Short and is written as plain number text.
        Map<String, String> params = createBaseParams();
        putParam("lat", lat, params);
        putParam("lng", lng, params);
        putParam("customerIds", customerIds, params);
        putParam("position", position, params);
        addSignature(params);
        return params;
    }

    /**
     * startIndex and pageSize are boxed Integers here, so unlike the int paging elsewhere, either
     * one may be null and is then left out of the signed map.
     */
    public static Map<String, String> buildStartIndexParams(Integer startIndex,Integer pageSize){
        Map<String, String> params = createBaseParams();
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * The single receiverId is written twice, under receiverIdList and under receiverId, both as
     * the same Gson number text, because putParam does not wrap a lone Long in an array. A null id
     * drops both keys.
     */
    public static Map<String, String> buildReceiverParams(Integer pageNo, Integer pageSize, Long receiverId) {
        Map<String, String> params = createBaseParams();
        putParam("pageNo", pageNo, params);
        putParam("pageSize", pageSize, params);
        putParam("receiverIdList", receiverId, params);
        putParam("receiverId", receiverId, params);
        addSignature(params);
        return params;
    }

    /**
     * loginId is a primitive long and is always sent, while the Integer and String filters are
     * dropped when null or empty. status and orderByType are caller-supplied strings and are
     * passed on without conversion.
     */
    public static Map<String, String> buildOrderListParams(Integer pageNum,Integer pageSize,String orderByType,String status,String customerName,long loginId){
        Map<String, String> params = createBaseParams();
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        putParam("orderByType", orderByType, params);
        putParam("status", status, params);
        putParam("customerName", customerName, params);
        putParam("loginId", loginId, params);
        addSignature(params);
        return params;
    }

    /**
     * logType is fixed at 3 for every call and written as Gson number text. The other eight values
     * are optional and dropped when null, so the signed map always holds at least logType plus the
     * base keys.
     */
    public static Map<String, String> buildConditionParams(Integer condition,String conditionDesc,Integer contactsId,Long customerId,String contactName,Integer customerPhase,Long operateId,Integer optionType){
        Map<String, String> params = createBaseParams();
        putParam("condition", condition, params);
        putParam("conditionDesc", conditionDesc, params);
        putParam("contactsId", contactsId, params);
        putParam("customerId", customerId, params);
        putParam("contactName", contactName, params);
        putParam("customerPhase", customerPhase, params);
        putParam("logType", 3, params);
        putParam("operateId", operateId, params);
        putParam("optionType", optionType, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildPriceParams(Integer pid,String priceFix,String priceFree,String priceFixLeasing){
        Map<String, String> params = createBaseParams();
        putParam("pid", pid, params);
        putParam("priceFix", priceFix, params);
        putParam("priceFree", priceFree, params);
        putParam("priceFixLeasing", priceFixLeasing, params);
        addSignature(params);
        return params;
    }

    /**
     * customerId must be present, or ParamMissingException is thrown before any signing. remark is
     * set to a string of two spaces, which TextUtils.isEmpty treats as non-empty, so putParam
     * keeps it and it is signed as two spaces.
     */
    public static Map<String, String> buildCustomerRemarkParams(Long customerId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putParam("remark", "  ", params);
        addSignature(params);
        return params;
    }

    /**
     * customerLinePhase is a primitive int and always sent. customerId is dropped when null, so
     * this builder never throws, even without an id.
     */
    public static Map<String, String> buildCustomerPhaseParams(Long customerId,int customerLinePhase){
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("customerLinePhase", customerLinePhase, params);
        addSignature(params);
        return params;
    }

    /**
     * Paging here is by startIndex and pageSize, both primitive and always sent, with contactId
     * optional.
     */
    public static Map<String, String> buildContactPageParams(Long contactId,int pageSize,int startIndex){
        Map<String, String> params = createBaseParams();
        putParam("contactId", contactId, params);
        putParam("pageSize", pageSize, params);
        putParam("startIndex", startIndex, params);
        addSignature(params);
        return params;
    }

    /**
     * status, pageNum and pageSize are primitive ints and always appear. buildId and customerName
     * are the only keys that can be missing.
     */
    public static Map<String, String> buildBuildStatusParams(Long buildId, int status, int pageNum, int pageSize, String customerName){
        Map<String, String> params = createBaseParams();
        putParam("buildId", buildId, params);
        putParam("status", status, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        putParam("customerName", customerName, params);
        addSignature(params);

        return params;
    }

    /**
     * Both keys are required. A null ecmId throws before status is looked at, and a null status
     * throws after ecmId has been put, so the exception message names the first missing key in
     * call order.
     */
    public static Map<String, String> buildEcmStatusParams(Long ecmId, Integer status) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("ecmId", ecmId, true, params);
        putRequiredParam("status", status, true, params);
        addSignature(params);
        return params;
    }

    /**
     * All three values are boxed and optional. buildCustomerLineRecordParams and
     * buildLeasebackParams later in the class build the same three keys.
     */
    public static Map<String, String> buildCustomerPageParams(Long customerId, Integer pageNum, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Adds userId to the keys of buildCustomerPageParams; each of the four is dropped when null.
     */
    public static Map<String, String> buildCustomerUserPageParams(Long customerId, Integer pageNum, Integer pageSize, Long userId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        putParam("userId", userId, params);
        addSignature(params);
        return params;
    }

    /**
     * Ten of the eleven business fields are required and are checked in the order written, so the
     * first missing one decides which key the ParamMissingException names. For example, a null
     * deviceValue together with a null address reports deviceValue. attachments is optional and,
     * as a list of maps, is serialized by Gson into a JSON array of objects. latitude and
     * longitude are Floats written as Gson number text.
     */
    public static Map<String, String> buildVisitRecordParams(Long customerId, Integer isOwnRent, Integer isOwnSalary, String deviceValue,
                                                             String address, Float latitude, Short gpsType, Float longitude,
                                                             String visitRecord, String officeSituation,
                                                             List<Map<String, String>> attachments) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("isOwnRent", isOwnRent, true, params);
        putRequiredParam("isOwnSalary", isOwnSalary, true, params);
        putRequiredParam("deviceValue", deviceValue, true, params);
        putRequiredParam("visitRecord", visitRecord, true, params);
        putRequiredParam("address", address, true, params);
        putRequiredParam("latitude", latitude, true, params);
        putRequiredParam("longitude", longitude, true, params);
        putRequiredParam("gpsType", gpsType, true, params);
        putRequiredParam("officeSituation", officeSituation, true, params);
        putParam("attachments", attachments, params);
        addSignature(params);
        return params;
    }

    /**
     * Two optional Long ids, written as Gson number text. With both null, the result is just the
     * signed base map.
     */
    public static Map<String, String> buildTicketServiceParams(Long ticketId, Long serviceId) {
        Map<String, String> params = createBaseParams();
        putParam("ticketId", ticketId, params);
        putParam("serviceId", serviceId, params);
        addSignature(params);
        return params;
    }

    /**
     * companyId is the only required key. The Boolean flags are optional and, when present, are
     * written as true or false. buildDepartmentAltParams further down sends the same keys but
     * treats companyId as optional and never throws.
     */
    public static Map<String, String> buildDepartmentParams(Long companyId, Long departmentId, Boolean isCascaded, Boolean isUnlimited) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("companyId", companyId, true, params);
        putParam("departmentId", departmentId, params);
        putParam("isCascaded", isCascaded, params);
        putParam("isUnlimited", isUnlimited, params);
        addSignature(params);
        return params;
    }

    /**
     * customerId is required while id is optional. A null id leaves the id key out entirely
     * instead of sending an empty value, and the other nine fields follow the same drop-when-null
     * rule.
     */
    public static Map<String, String> buildDeviceParams(Long id, Long customerId, Integer actualPopulation, String accessMethod,
                                                                 String lifeCycle, String brand, String useDepartment, String deviceConfig,
                                                                 String afterSales, Integer errorTime, String errorType) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        putRequiredParam("customerId", customerId, true, params);
        putParam("actualPopulation", actualPopulation, params);
        putParam("accessMethod", accessMethod, params);
        putParam("lifeCycle", lifeCycle, params);
        putParam("brand", brand, params);
        putParam("useDepartment", useDepartment, params);
        putParam("deviceConfig", deviceConfig, params);
        putParam("afterSales", afterSales, params);
        putParam("errorTime", errorTime, params);
        putParam("errorType", errorType, params);
        addSignature(params);
        return params;
    }

    /**
     * Fourteen optional filters, all dropped when null or empty. Short values such as tipsType are
     * written as plain number text, and the time bounds are passed through as the caller's
     * strings.
     */
    public static Map<String, String> buildProductSearchParams(Long departmentId, Long userId, Long customerId, Long projectId, Long questionId,
                                                             String keyword, Short tipsType, Short exeStatus, Short userGrade,
                                                             Short synergyTimeType, String beginTime, String endTime,
                                                             Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("customerId", customerId, params);
        putParam("projectId", projectId, params);
        putParam("questionId", questionId, params);
        putParam("keyword", keyword, params);
        putParam("tipsType", tipsType, params);
        putParam("exeStatus", exeStatus, params);
        putParam("userGrade", userGrade, params);
        putParam("synergyTimeType", synergyTimeType, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * productType through os are Long codes and isValid is an Integer, all written as number text.
     * model, coreConfig and sheetNo are strings sent unchanged. Nothing here is required.
     */
    public static Map<String, String> buildProductSpecParams(Long productType, Long brand, Long quality, Long serviceStandard, Long os,
                                                             String model, String coreConfig, String sheetNo, Integer isValid,
                                                             Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("productType", productType, params);
        putParam("brand", brand, params);
        putParam("quality", quality, params);
        putParam("serviceStandard", serviceStandard, params);
        putParam("os", os, params);
        putParam("model", model, params);
        putParam("coreConfig", coreConfig, params);
        putParam("sheetNo", sheetNo, params);
        putParam("isValid", isValid, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Only id is required. customerScale is written under the key mCustomerScale rather than under
     * its parameter name. Every other field is sent under its own parameter name and dropped when
     * null.
     */
    public static Map<String, String> buildCustomerContractParams(Long id, Long cityId, Long userId, Long renewId, Short levelId, Short channelId,
                                                                Short industrySecond, Boolean isRewarded, Long contactsId, Boolean isCompany,
                                                                Short paymentWay, Short checkAccountDay, Short openInvoiceDay,
                                                                Short settleAccountDay, Short userGrade, String customerScale,
                                                                Integer firstChannel, Integer secondChannel, Integer thirdChannel,
                                                                Long buildingId, String floor, String doorplate, String description,
                                                                String address) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("id", id, true, params);
        putParam("cityId", cityId, params);
        putParam("userId", userId, params);
        putParam("renewId", renewId, params);
        putParam("levelId", levelId, params);
        putParam("channelId", channelId, params);
        putParam("industrySecond", industrySecond, params);
        putParam("isRewarded", isRewarded, params);
        putParam("contactsId", contactsId, params);
        putParam("isCompany", isCompany, params);
        putParam("paymentWay", paymentWay, params);
        putParam("checkAccountDay", checkAccountDay, params);
        putParam("openInvoiceDay", openInvoiceDay, params);
        putParam("settleAccountDay", settleAccountDay, params);
        putParam("userGrade", userGrade, params);
        putParam("mCustomerScale", customerScale, params);
        putParam("firstChannel", firstChannel, params);
        putParam("secondChannel", secondChannel, params);
        putParam("thirdChannel", thirdChannel, params);
        putParam("buildingId", buildingId, params);
        putParam("floor", floor, params);
        putParam("doorplate", doorplate, params);
        putParam("description", description, params);
        putParam("address", address, params);
        addSignature(params);
        return params;
    }

    /**
     * Nine keys are required and checked in order, so a missing cityId is reported before a
     * missing name even when both are absent. sourceType is a primitive int and therefore always
     * sent. The remaining fields are optional and dropped when null or empty.
     */
    public static Map<String, String> buildCompanyRegisterParams(Long cityId, Long userId, Long renewId, Short statusId, Short levelId,
                                                                Short channelId, Short industrySecond, Boolean isRewarded,
                                                                String contactsName, String contactsPhone, Boolean isCompany,
                                                                String cardno, String organization, String name, String phone,
                                                                String address, String website, String description, Short paymentWay,
                                                                Short checkAccountDay, Short openInvoiceDay, Short settleAccountDay,
                                                                String mallPhone, Short decisionMake, int sourceType, Long buildingId,
                                                                String employeesNumber, String floor, String doorplate,
                                                                String employeeScaleAttachments, String employeeScaleRemark) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("cityId", cityId, true, params);
        putRequiredParam("userId", userId, true, params);
        putParam("renewId", renewId, params);
        putRequiredParam("statusId", statusId, true, params);
        putRequiredParam("levelId", levelId, true, params);
        putRequiredParam("channelId", channelId, true, params);
        putRequiredParam("industrySecond", industrySecond, true, params);
        putParam("isRewarded", isRewarded, params);
        putParam("contactsName", contactsName, params);
        putParam("contactsPhone", contactsPhone, params);
        putRequiredParam("isCompany", isCompany, true, params);
        putParam("cardno", cardno, params);
        putParam("organization", organization, params);
        putRequiredParam("name", name, true, params);
        putParam("phone", phone, params);
        putParam("address", address, params);
        putParam("website", website, params);
        putParam("description", description, params);
        putRequiredParam("paymentWay", paymentWay, true, params);
        putParam("checkAccountDay", checkAccountDay, params);
        putParam("openInvoiceDay", openInvoiceDay, params);
        putParam("settleAccountDay", settleAccountDay, params);
        putParam("mallPhone", mallPhone, params);
        putParam("decisionMake", decisionMake, params);
        putParam("sourceType", sourceType, params);
        putParam("buildingId", buildingId, params);
        putParam("employeesNumber", employeesNumber, params);
        putParam("floor", floor, params);
        putParam("doorplate", doorplate, params);
        putParam("employeeScaleAttachments", employeeScaleAttachments, params);
        putParam("employeeScaleRemark", employeeScaleRemark, params);
        addSignature(params);
        return params;
    }

    /**
     * cityId, statusId, typeId and sortId are Shorts here and are written as plain number text,
     * unlike the Long cityId in other builders. All twelve values are optional.
     */
    public static Map<String, String> buildCustomerLogListParams(Long customerId, Long departmentId, Long userId, Short cityId, Short statusId,
                                                                 Short typeId, Short sortId, String beginTime, String endTime,
                                                                 String keyword, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("cityId", cityId, params);
        putParam("statusId", statusId, params);
        putParam("typeId", typeId, params);
        putParam("sortId", sortId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("keyword", keyword, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Nine optional filters. lat and lng are Doubles written as Gson number text, and
     * privateSeaType, statusId and judgeResult are Longs. The paging key here is page, not pageNum
     * or startIndex as in other list builders.
     */
    public static Map<String, String> buildPrivateSeaParams(Long privateSeaType, Long statusId, Long judgeResult, Short position,
                                                            String customerName, Double lat, Double lng, Integer page, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("privateSeaType", privateSeaType, params);
        putParam("statusId", statusId, params);
        putParam("judgeResult", judgeResult, params);
        putParam("position", position, params);
        putParam("lat", lat, params);
        putParam("lng", lng, params);
        putParam("customerName", customerName, params);
        putParam("page", page, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * userId and tel are required. customerId and contactId use putRequiredParam with required set
     * to false, which behaves exactly like putParam, so they are dropped without error when null.
     * buildUserTelAltParams and buildUserContactTelParams later in the class build the same map.
     */
    public static Map<String, String> buildUserTelParams(Long userId, Long customerId, Long contactId, String tel) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("userId", userId, true, params);
        putRequiredParam("customerId", customerId, false, params);
        putRequiredParam("contactId", contactId, false, params);
        putRequiredParam("tel", tel, true, params);
        addSignature(params);
        return params;
    }

    /**
     * userId, phone and agentNum are required and checked in that order. They are interleaved with
     * the optional customerId, contactId and contactName, which never throw.
     */
    public static Map<String, String> buildCallParams(Long userId, Long customerId, Long contactId, String phone, String agentNum,
                                                      String contactName) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("userId", userId, true, params);
        putRequiredParam("customerId", customerId, false, params);
        putRequiredParam("contactId", contactId, false, params);
        putRequiredParam("contactName", contactName, false, params);
        putRequiredParam("phone", phone, true, params);
        putRequiredParam("agentNum", agentNum, true, params);
        // createBaseParams, called just above, has already filled appContext from ContextUtil.
        // When it is still null, the request always goes out with mode "online".
        // 环境类型为 2 时走测试环境
        if (appContext != null && EnvConfig.getEnvType(appContext) == 2) {
            putRequiredParam("mode", "stage", false, params);
        } else {
            putRequiredParam("mode", "online", false, params);
        }
        addSignature(params);
        return params;
    }

    /**
     * Nine optional filters with startIndex-based paging. The two time bounds are strings handed
     * through without parsing or validation.
     */
    public static Map<String, String> buildTaskListParams(Long departmentId, Long userId, Long customerId, String customerName,
                                                              String content, String beginTime, String endTime,
                                                              Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("customerId", customerId, params);
        putParam("customerName", customerName, params);
        putParam("content", content, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * saleCommunicationType and saleEffectStatus are Lists of Short, sent by Gson as JSON arrays
     * such as [1,2]. An empty list is still sent as [], because putParam drops only values whose
     * toString() is empty.
     */
    public static Map<String, String> buildSaleRecordListParams(Long departmentId, Long userId, Long customerId, String customerName,
                                                                  String content, List<Short> saleCommunicationType,
                                                                  List<Short> saleEffectStatus, String beginTime, String endTime,
                                                                  Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("customerId", customerId, params);
        putParam("customerName", customerName, params);
        putParam("content", content, params);
        putParam("saleCommunicationType", saleCommunicationType, params);
        putParam("saleEffectStatus", saleEffectStatus, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * returnOrderTypeList is the only list and goes out as a JSON array of numbers. beginLeaseDay
     * and endLeaseDay are Integer bounds dropped when null.
     */
    public static Map<String, String> buildReturnOrderParams(Long customerId, Long userId, Long departmentId, String keyword,
                                                                 List<Short> returnOrderTypeList, Integer beginLeaseDay,
                                                                 Integer endLeaseDay, String startOrderTime, String endOrderTime,
                                                                 String startReturnTime, String endReturnTime,
                                                                 Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("keyword", keyword, params);
        putParam("returnOrderTypeList", returnOrderTypeList, params);
        putParam("beginLeaseDay", beginLeaseDay, params);
        putParam("endLeaseDay", endLeaseDay, params);
        putParam("startOrderTime", startOrderTime, params);
        putParam("endOrderTime", endOrderTime, params);
        putParam("startReturnTime", startReturnTime, params);
        putParam("endReturnTime", endReturnTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * targetId is optional, while recordId and content are required. An empty content string
     * counts as missing and throws, just as null does.
     */
    public static Map<String, String> buildCommentParams(Long targetId, Long recordId, String content) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putParam("targetId", targetId, params);
        putRequiredParam("recordId", recordId, true, params);
        putRequiredParam("content", content, true, params);
        addSignature(params);
        return params;
    }

    /**
     * Five optional values. buildUserNamePageParams later in the class sends the same five keys.
     */
    public static Map<String, String> buildUserCustomerPageParams(Long userId, Long departmentId, String customerName, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("customerName", customerName, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Besides the caller's values, this builder always adds effectStatus 1 and roleType 2 as fixed
     * numbers, so callers cannot set them. customerId is optional here. content,
     * communicationType, address, both coordinates and gpsType are required and checked in that
     * order.
     */
    public static Map<String, String> buildVisitSaleRecordParams(Long customerId, Long contactsId, String content, Short communicationType,
                                                                 String address, Float latitude, Float longitude, Short gpsType) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, false, params);
        putParam("contactsId", contactsId, params);
        putRequiredParam("content", content, true, params);
        putRequiredParam("effectStatus", 1, true, params);
        putRequiredParam("communicationType", communicationType, true, params);
        putRequiredParam("address", address, true, params);
        putRequiredParam("latitude", latitude, true, params);
        putRequiredParam("longitude", longitude, true, params);
        putRequiredParam("gpsType", gpsType, true, params);
        putRequiredParam("roleType", 2, true, params);
        addSignature(params);
        return params;
    }

    /**
     * isQuerySeparatingEmp is always added as true, written by Gson as the text true. The four
     * caller values are optional.
     */
    public static Map<String, String> buildSynergyTimeParams(Long departmentId, Long userId, String beginTime, String endTime) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("isQuerySeparatingEmp", true, params);
        addSignature(params);
        return params;
    }

    /**
     * isSimple is optional, unlike the fixed flags in buildSynergyTimeParams. Paging uses page and
     * pageSize.
     */
    public static Map<String, String> buildDepartmentTimeParams(Long departmentId, Long userId, String beginTime, String endTime,
                                                                  Integer isSimple, Integer page, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("isSimple", isSimple, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("page", page, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * inviteStatus is fixed at -1 here and sent as the text -1, whereas buildInviteStatusParams
     * below takes it from the caller as a string. Paging uses currentPage rather than pageNum.
     */
    public static Map<String, String> buildInvitePageParams(Long userId, Long departmentId, String cName, String beginTime, String endTime,
                                                            Integer currentPage, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("inviteStatus", -1, params);
        putParam("cName", cName, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("currentPage", currentPage, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * inviteStatus comes from the caller as a String and is dropped when empty, so an empty value
     * sends no inviteStatus at all, unlike the fixed -1 of buildInvitePageParams. There are no
     * paging keys.
     */
    public static Map<String, String> buildInviteStatusParams(Long userId, Long departmentId, String inviteStatus, String cName,
                                                              String beginTime, String endTime) {
        Map<String, String> params = createBaseParams();
        putParam("inviteStatus", inviteStatus, params);
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("cName", cName, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        addSignature(params);
        return params;
    }

    /**
     * Sixteen optional filters. The four Double amount bounds are written as Gson number text, so
     * 1000.0 is sent as 1000.0 rather than 1000.
     */
    public static Map<String, String> buildCreditSearchParams(Long provinceId, Long cityId, String name, String phone, String mallContacts,
                                                              String bregisterTime, String eregisterTime, String beginFounded,
                                                              String endFounded, Double bcreditAmount, Double ecreditAmount,
                                                              Double bavailableAmount, Double eavailableAmount, Short creditStatusId,
                                                              Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("provinceId", provinceId, params);
        putParam("cityId", cityId, params);
        putParam("name", name, params);
        putParam("phone", phone, params);
        putParam("mallContacts", mallContacts, params);
        putParam("bregisterTime", bregisterTime, params);
        putParam("eregisterTime", eregisterTime, params);
        putParam("beginFounded", beginFounded, params);
        putParam("endFounded", endFounded, params);
        putParam("bcreditAmount", bcreditAmount, params);
        putParam("ecreditAmount", ecreditAmount, params);
        putParam("bavailableAmount", bavailableAmount, params);
        putParam("eavailableAmount", eavailableAmount, params);
        putParam("creditStatusId", creditStatusId, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Twelve optional fields are put in a different order from the parameter list, which does not
     * change the result because addSignature sorts the keys. clueFilePaths is a single
     * caller-built string, not a list, so it is sent as it is.
     */
    public static Map<String, String> buildClueParams(Long buildingId, Long businessStatus, String clueNote, String customerAddress,
                                                      String customerName, String employeeNumber, String floor, String houseNumber,
                                                      String clueFilePaths, String provinceName, String cityName, Long id) {
        Map<String, String> params = createBaseParams();
        putParam("buildingId", buildingId, params);
        putParam("businessStatus", businessStatus, params);
        putParam("clueNote", clueNote, params);
        putParam("customerAddress", customerAddress, params);
        putParam("customerName", customerName, params);
        putParam("employeeNumber", employeeNumber, params);
        putParam("floor", floor, params);
        putParam("houseNumber", houseNumber, params);
        putParam("id", id, params);
        putParam("provinceName", provinceName, params);
        putParam("cityName", cityName, params);
        putParam("clueFilePaths", clueFilePaths, params);
        addSignature(params);
        return params;
    }

    /**
     * Same keys as buildClueParams plus cityId and areaInfo. Everything stays optional, so this
     * builder never throws, and a call with all nulls still returns a signed base map.
     */
    public static Map<String, String> buildClueAreaParams(Long buildingId, Long businessStatus, String clueNote, String customerAddress,
                                                          String customerName, String employeeNumber, String floor, String houseNumber,
                                                          String clueFilePaths, String provinceName, String cityName, Long id,
                                                          Long cityId, String areaInfo) {
        Map<String, String> params = createBaseParams();
        putParam("buildingId", buildingId, params);
        putParam("businessStatus", businessStatus, params);
        putParam("clueNote", clueNote, params);
        putParam("customerAddress", customerAddress, params);
        putParam("customerName", customerName, params);
        putParam("employeeNumber", employeeNumber, params);
        putParam("floor", floor, params);
        putParam("houseNumber", houseNumber, params);
        putParam("id", id, params);
        putParam("provinceName", provinceName, params);
        putParam("cityName", cityName, params);
        putParam("clueFilePaths", clueFilePaths, params);
        putParam("cityId", cityId, params);
        putParam("areaInfo", areaInfo, params);
        addSignature(params);
        return params;
    }

    /**
     * customerId and content are optional here. effectStatus, communicationType, address, the
     * coordinates and gpsType are required; effectStatus and communicationType are primitive ints
     * and so can never be missing. roleType is fixed at 1.
     */
    public static Map<String, String> buildSaleRecordFullParams(Long customerId, Long contactsId, String content, List<Long> userIdList,
                                                            int effectStatus, int communicationType, String address, Float latitude,
                                                            Float longitude, Short gpsType, Long signId,
                                                            List<Long> saleRecordDoorPerson, List<Map<String, String>> attachments,
                                                            Integer hasRival, Long rivalNum, Integer rivalHasOrder,
                                                            String rivalOtherInfo, List<Map<String, String>> audios,
                                                            List<Map<String, String>> presentRecordRelResultList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, false, params);
        putParam("contactsId", contactsId, params);
        putRequiredParam("content", content, false, params);
        putParam("userIdList", userIdList, params);
        putRequiredParam("effectStatus", effectStatus, true, params);
        putRequiredParam("communicationType", communicationType, true, params);
        putRequiredParam("address", address, true, params);
        putRequiredParam("latitude", latitude, true, params);
        putRequiredParam("longitude", longitude, true, params);
        putRequiredParam("gpsType", gpsType, true, params);
        putParam("signId", signId, params);
        putParam("saleRecordDoorPerson", saleRecordDoorPerson, params);
        putParam("attachments", attachments, params);
        putParam("hasRival", hasRival, params);
        putParam("rivalNum", rivalNum, params);
        putParam("rivalHasOrder", rivalHasOrder, params);
        putParam("rivalOtherInfo", rivalOtherInfo, params);
        putRequiredParam("roleType", 1, true, params);
        putParam("audios", audios, params);
        // The guard keeps the key absent for an empty list. Without it, putParam would send the
        // text [], because an empty list's toString() is not empty.
        if (presentRecordRelResultList != null && presentRecordRelResultList.size() > 0) {
            putParam("presentRecordRelResultList", presentRecordRelResultList, params);
        }
        addSignature(params);
        return params;
    }

    /**
     * Differs from buildSaleRecordFullParams: there are no location fields, customerId is required,
     * and contactsId and content are optional. roleType is always 1.
     */
    public static Map<String, String> buildSaleRecordSimpleParams(Long customerId, Long contactsId, String content,
                                                                      List<Long> userIdList, int effectStatus, int communicationType,
                                                                      List<Map<String, String>> attachments, Integer hasRival,
                                                                      Long rivalNum, Integer rivalHasOrder, String rivalOtherInfo,
                                                                      List<Map<String, String>> audios,
                                                                      List<Map<String, String>> presentRecordRelResultList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("contactsId", contactsId, false, params);
        putRequiredParam("content", content, false, params);
        putParam("userIdList", userIdList, params);
        putRequiredParam("effectStatus", effectStatus, true, params);
        putRequiredParam("communicationType", communicationType, true, params);
        putParam("attachments", attachments, params);
        putParam("hasRival", hasRival, params);
        putParam("rivalNum", rivalNum, params);
        putParam("rivalHasOrder", rivalHasOrder, params);
        putParam("rivalOtherInfo", rivalOtherInfo, params);
        putRequiredParam("roleType", 1, true, params);
        putParam("audios", audios, params);
        // Same empty-list guard as in buildSaleRecordFullParams: an empty
        // presentRecordRelResultList leaves the key out instead of sending [].
        if (presentRecordRelResultList != null && presentRecordRelResultList.size() > 0) {
            putParam("presentRecordRelResultList", presentRecordRelResultList, params);
        }
        addSignature(params);
        return params;
    }

    /**
     * statusList, leaseTypeList and paidTypeList are Short lists sent as JSON arrays, and the time
     * bounds are caller strings taken as they are. All fifteen values are optional, so the method
     * never throws.
     */
    public static Map<String, String> buildOrderSearchParams(Long departmentId, Long userId, List<Short> statusList,
                                                             List<Short> leaseTypeList, List<Short> paidTypeList, Short sortId,
                                                             Short orderType, String keyword, String borderedTime,
                                                             String eorderedTime, String bdeliveryTime, String edeliveryTime,
                                                             Long customerId, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("statusList", statusList, params);
        putParam("leaseTypeList", leaseTypeList, params);
        putParam("paidTypeList", paidTypeList, params);
        putParam("sortId", sortId, params);
        putParam("orderType", orderType, params);
        putParam("keyword", keyword, params);
        putParam("borderedTime", borderedTime, params);
        putParam("eorderedTime", eorderedTime, params);
        putParam("bdeliveryTime", bdeliveryTime, params);
        putParam("edeliveryTime", edeliveryTime, params);
        putParam("customerId", customerId, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Four Short lists become JSON arrays, and provinceId and cityId are Longs. Every value is
     * optional and dropped when null.
     */
    public static Map<String, String> buildCustomerFilterParams(Long departmentId, Long userId, List<Short> statusList, List<Short> levelList,
                                                                List<Short> channelList, List<Short> industryList, Long provinceId,
                                                                Long cityId, String keyword, Short timeTypeId, String beginTime,
                                                                String endTime, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("statusList", statusList, params);
        putParam("levelList", levelList, params);
        putParam("channelList", channelList, params);
        putParam("industryList", industryList, params);
        putParam("provinceId", provinceId, params);
        putParam("cityId", cityId, params);
        putParam("keyword", keyword, params);
        putParam("timeTypeId", timeTypeId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Eight filter lists, mixing Short and Long element types, each sent as a JSON array when
     * non-null. An empty list still goes out as [].
     */
    public static Map<String, String> buildCustomerListParams(List<Short> levelList, List<Long> poolList, List<Short> stageList,
                                                              List<Long> highSeaList, List<Short> productList, List<Short> sourceList,
                                                              List<Short> customerTypeList, List<Long> followList, String keyword,
                                                              Short timeTypeId, String beginTime, String endTime,
                                                              Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("levelList", levelList, params);
        putParam("poolList", poolList, params);
        putParam("stageList", stageList, params);
        putParam("highSeaList", highSeaList, params);
        putParam("productList", productList, params);
        putParam("sourceList", sourceList, params);
        putParam("customerTypeList", customerTypeList, params);
        putParam("followList", followList, params);
        putParam("keyword", keyword, params);
        putParam("timeTypeId", timeTypeId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * judgeResult, customerPhase and isValid arrive as Strings and go in unchanged. The Boolean
     * isOverdue is written as true or false, and the Long sale-count bounds as number text.
     */
    public static Map<String, String> buildCustomerFullListParams(Long departmentId, Long userId, List<Short> statusList,
                                                                       List<Short> gradeList, List<Short> channelList,
                                                                       List<Short> industryList, List<Short> typeFinanceList,
                                                                       Long sortId, String keyword, Boolean isOverdue,
                                                                       String beginTime, String endTime, Long beginSaleCount,
                                                                       Long endSaleCount, Integer startIndex, Integer pageSize,
                                                                       String judgeResult, String customerPhase, String isValid) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("statusList", statusList, params);
        putParam("gradeList", gradeList, params);
        putParam("channelList", channelList, params);
        putParam("industryList", industryList, params);
        putParam("typeFinanceList", typeFinanceList, params);
        putParam("sortId", sortId, params);
        putParam("keyword", keyword, params);
        putParam("isOverdue", isOverdue, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("beginSaleCount", beginSaleCount, params);
        putParam("endSaleCount", endSaleCount, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        putParam("judgeResult", judgeResult, params);
        putParam("customerPhase", customerPhase, params);
        putParam("isValid", isValid, params);
        addSignature(params);
        return params;
    }

    /**
     * status is a Short and id is a Long. All ten values are optional, so a null status leaves the
     * status key out.
     */
    public static Map<String, String> buildTicketListParams(Long id, Short status, Long userId, Long departmentId, Long customerId,
                                                           String customerName, String beginTime, String endTime,
                                                           Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        putParam("status", status, params);
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("customerId", customerId, params);
        putParam("customerName", customerName, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * isAccepted and isRecorded are primitive booleans, so they are always sent as true or false
     * and their required check can never fail. type, targetPhone, beginTime, duration, endTime and
     * spaceTime are the required keys that can throw, in that order.
     */
    public static Map<String, String> buildCallRecordParams(Long customerId, Short type, boolean isAccepted, String targetPhone,
                                                            String targetName, String beginTime, Integer duration, boolean isRecorded,
                                                            String checkCode, String endTime, Integer spaceTime,
                                                            String simSerialNumber, Integer limitRuleId, Long contactId,
                                                            Boolean isRecordindFile) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putRequiredParam("type", type, true, params);
        putRequiredParam("isAccepted", isAccepted, true, params);
        putRequiredParam("targetPhone", targetPhone, true, params);
        putParam("targetName", targetName, params);
        putRequiredParam("beginTime", beginTime, true, params);
        putRequiredParam("duration", duration, true, params);
        putRequiredParam("isRecorded", isRecorded, true, params);
        putParam("checkCode", checkCode, params);
        putRequiredParam("endTime", endTime, true, params);
        putRequiredParam("spaceTime", spaceTime, true, params);
        putParam("simSerialNumber", simSerialNumber, params);
        putParam("limitRuleId", limitRuleId, params);
        putParam("contactId", contactId, params);
        putParam("isRecordindFile", isRecordindFile, params);
        // workPhoneSign is 1 when the DeviceUtils device check returns true and 0 otherwise, so it
        // is always present. buildLoginParams and buildPushDeviceParams add the same flag.
        putParam("workPhoneSign", DeviceUtils.isMiui() ? 1 : 0, params);
        addSignature(params);
        return params;
    }

    /**
     * Both values are optional. The phone string is sent as given, without the space stripping
     * done in buildPhoneTrimmedParams.
     */
    public static Map<String, String> buildCustomerPhoneParams(Long customerId, String phone) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("phone", phone, params);
        addSignature(params);
        return params;
    }

    /**
     * The customer id is sent under the short key cId, not customerId. sourceType is a primitive
     * int and cannot be missing, so only a null customerId or an empty phoneCode throws.
     */
    public static Map<String, String> buildCodeParams(Long customerId, String phoneCode, int sourceType) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("cId", customerId, true, params);
        putRequiredParam("phoneCode", phoneCode, true, params);
        putRequiredParam("sourceType", sourceType, true, params);
        addSignature(params);
        return params;
    }

    /**
     * sourceType is a primitive int and always sent; customerId, address and the
     * business-condition values are optional. buildFollowerParams uses the same business-condition
     * keys but requires a customer list and a follower.
     */
    public static Map<String, String> buildBusinessConditionParams(Long customerId, String address, Integer phase, Integer contactsId,
                                                                   Integer businessCondition, String businessConditionDesc,
                                                                   int sourceType) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("address", address, params);
        putParam("sourceType", sourceType, params);
        putParam("businessCondition", businessCondition, params);
        putParam("businessConditionDesc", businessConditionDesc, params);
        putParam("contactsId", contactsId, params);
        putParam("phase", phase, params);
        addSignature(params);
        return params;
    }

    /**
     * All six keys before attachmentList are required. userIdList counts as present whenever it is
     * non-null, since even an empty list prints [] and passes the emptiness check. attachmentList
     * is optional and is serialized as a JSON array of FileItem objects.
     */
    public static Map<String, String> buildAttachmentSynergyParams(Long customerId, String customerName, Long projectId, Long questionId,
                                                               String content, List<Long> userIdList,
                                                               List<FileItem> attachmentList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("customerName", customerName, true, params);
        putRequiredParam("projectId", projectId, true, params);
        putRequiredParam("questionId", questionId, true, params);
        putRequiredParam("content", content, true, params);
        putRequiredParam("userIdList", userIdList, true, params);
        putParam("attachmentList", attachmentList, params);
        addSignature(params);
        return params;
    }

    /**
     * Only id is required, so every other field may be null and is then omitted. The seven
     * contact-method lists are sent as JSON arrays of strings, for example ["a","b"].
     */
    public static Map<String, String> buildContactUpdateParams(Long id, String name, Long customerId, String position, String department,
                                                               Short relationId, List<String> mobileList, List<String> phoneList,
                                                               List<String> faxList, List<String> emailList, List<String> qqList,
                                                               List<String> wechatList, List<String> mblogList, Short gender,
                                                               String hobby, String birthday, String college,
                                                               String description) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("id", id, true, params);
        putParam("name", name, params);
        putParam("customerId", customerId, params);
        putParam("position", position, params);
        putParam("department", department, params);
        putParam("relationId", relationId, params);
        putParam("mobileList", mobileList, params);
        putParam("phoneList", phoneList, params);
        putParam("faxList", faxList, params);
        putParam("emailList", emailList, params);
        putParam("qqList", qqList, params);
        putParam("wechatList", wechatList, params);
        putParam("mblogList", mblogList, params);
        putParam("gender", gender, params);
        putParam("hobby", hobby, params);
        putParam("birthday", birthday, params);
        putParam("college", college, params);
        putParam("description", description, params);
        addSignature(params);
        return params;
    }

    /**
     * isContaintVirtual is always false and isQuerySeparatingEmp is always true. Both go through
     * Gson and appear as the text false and true in the signed map.
     */
    public static Map<String, String> buildDepartmentNameParams(Long departmentId, String beginTime, String endTime) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("isContaintVirtual", false, params);
        putParam("isQuerySeparatingEmp", true, params);
        addSignature(params);
        return params;
    }

    /**
     * comment is optional even though it goes through putRequiredParam. amount is taken as a
     * String, so its format is whatever the caller passes.
     */
    public static Map<String, String> buildPaymentParams(Long customerId, String amount, String content, String comment) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("amount", amount, true, params);
        putRequiredParam("content", content, true, params);
        putRequiredParam("comment", comment, false, params);
        addSignature(params);
        return params;
    }

    /**
     * synergyId and content are required and checked in that order. The user and attachment lists
     * are optional JSON arrays.
     */
    public static Map<String, String> buildSynergyContentParams(Long synergyId, String content, List<Long> userList,
                                                              List<FileItem> attachmentList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("synergyId", synergyId, true, params);
        putRequiredParam("content", content, true, params);
        putParam("userList", userList, params);
        putParam("attachmentList", attachmentList, params);
        addSignature(params);
        return params;
    }

    /**
     * attachmentList is required, but only a null list throws. An empty list prints [] and is
     * sent.
     */
    public static Map<String, String> buildLogAttachmentParams(Long logId, List<FileItem> attachmentList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("logId", logId, true, params);
        putRequiredParam("attachmentList", attachmentList, true, params);
        addSignature(params);
        return params;
    }

    /**
     * projectId is a Short and optional, so a null id yields only the base keys and the signature.
     */
    public static Map<String, String> buildProjectParams(Short projectId) {
        Map<String, String> params = createBaseParams();
        putParam("projectId", projectId, params);
        addSignature(params);
        return params;
    }

    /**
     * Six optional values. typeId and statusId are Shorts written as plain number text.
     */
    public static Map<String, String> buildTypeStatusParams(Short typeId, Short statusId, String beginTime, String endTime,
                                                                Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("typeId", typeId, params);
        putParam("statusId", statusId, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * keyword is dropped when null or empty, so an empty search sends only the base fields and the
     * signature.
     */
    public static Map<String, String> buildKeywordParams(String keyword) {
        Map<String, String> params = createBaseParams();
        putParam("keyword", keyword, params);
        addSignature(params);
        return params;
    }

    /**
     * Unsigned. customerName is put directly, so a null name is stored as a null value in the
     * HashMap instead of being dropped as putParam would do.
     */
    public static Map<String, String> buildNamePageParams(String customerName, int pageNum, int pageSize) {
        Map<String, String> params = createBaseParams();
        params.put("customerName", customerName);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * searchType is an Integer and optional, like name; both are dropped when null or empty.
     */
    public static Map<String, String> buildNameSearchTypeParams(String name, Integer searchType) {
        Map<String, String> params = createBaseParams();
        putParam("name", name, params);
        putParam("searchType", searchType, params);
        addSignature(params);
        return params;
    }

    /**
     * Paging keys here are page and pageSize, both boxed and optional, unlike the int paging of
     * buildCustomerNamePageParams.
     */
    public static Map<String, String> buildCustomerNameParams(String customerName, Integer page, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerName", customerName, params);
        putParam("page", page, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * The paging key is pageNumber, not pageNum. type is a primitive int and always sent.
     */
    public static Map<String, String> buildCustomerTypePageParams(String customerName, Integer pageNumber, Integer pageSize, int type) {
        Map<String, String> params = createBaseParams();
        putParam("customerName", customerName, params);
        putParam("pageNumber", pageNumber, params);
        putParam("pageSize", pageSize, params);
        putParam("type", type, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildPhoneSignParams(String phone, Long signId) {
        Map<String, String> params = createBaseParams();
        putParam("phone", phone, params);
        putParam("signId", signId, params);
        addSignature(params);
        return params;
    }

    /**
     * choice is fixed at 1 for every call, while saleName, signId and type are optional and
     * dropped when null or empty.
     */
    public static Map<String, String> buildSaleSignParams(String saleName, Long signId, Integer type) {
        Map<String, String> params = createBaseParams();
        putParam("choice", 1, params);
        putParam("saleName", saleName, params);
        putParam("signId", signId, params);
        putParam("type", type, params);
        addSignature(params);
        return params;
    }

    /**
     * phone leads ten optional filters. sortId is a Short, and the time bounds are strings passed
     * through.
     */
    public static Map<String, String> buildPhoneDepartmentParams(String phone, Long departmentId, Long userId, Short sortId, String keyword,
                                                             String beginTime, String endTime, Long customerId,
                                                             Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("phone", phone, params);
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("sortId", sortId, params);
        putParam("keyword", keyword, params);
        putParam("beginTime", beginTime, params);
        putParam("endTime", endTime, params);
        putParam("customerId", customerId, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * attachments is a single pre-built string here, not a list, so it is not JSON-encoded and
     * goes out exactly as given.
     */
    public static Map<String, String> buildAttachmentRemarkParams(String attachments, Long customerId, String employeesNumber, String remark) {
        Map<String, String> params = createBaseParams();
        putParam("attachments", attachments, params);
        putParam("customerId", customerId, params);
        putParam("employeesNumber", employeesNumber, params);
        putParam("remark", remark, params);
        addSignature(params);
        return params;
    }

    /**
     * name and customerId are required, while relationId is passed with required false and so
     * never throws. The keys match buildContactUpdateParams, except that no id is sent.
     */
    public static Map<String, String> buildContactCreateParams(String name, Long customerId, String position, String department,
                                                               Short relationId, List<String> mobileList, List<String> phoneList,
                                                               List<String> faxList, List<String> emailList, List<String> qqList,
                                                               List<String> wechatList, List<String> mblogList, Short gender,
                                                               String hobby, String birthday, String college,
                                                               String description) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("name", name, true, params);
        putRequiredParam("customerId", customerId, true, params);
        putParam("position", position, params);
        putParam("department", department, params);
        putRequiredParam("relationId", relationId, false, params);
        putParam("mobileList", mobileList, params);
        putParam("phoneList", phoneList, params);
        putParam("faxList", faxList, params);
        putParam("emailList", emailList, params);
        putParam("qqList", qqList, params);
        putParam("wechatList", wechatList, params);
        putParam("mblogList", mblogList, params);
        putParam("gender", gender, params);
        putParam("hobby", hobby, params);
        putParam("birthday", birthday, params);
        putParam("college", college, params);
        putParam("description", description, params);
        addSignature(params);
        return params;
    }

    /**
     * indeedFileList is a list of string maps, which Gson turns into a JSON array of objects such
     * as [{"k":"v"}].
     */
    public static Map<String, String> buildAddressFileParams(String customerAddress, Long customerId, List<Map<String, String>> indeedFileList) {
        Map<String, String> params = createBaseParams();
        putParam("customerAddress", customerAddress, params);
        putParam("customerId", customerId, params);
        putParam("indeedFileList", indeedFileList, params);
        addSignature(params);
        return params;
    }

    /**
     * userId is a primitive long and always sent. floorSorted is left out only when it is -1L; a
     * value of 0 is still sent as 0.
     */
    public static Map<String, String> buildBuildingSearchFullParams(String buildingName, String companyScale, String customerName,
                                                                        String customerPosition, String endInputDimensions,
                                                                        Integer startIndex, Integer pageSize,
                                                                        String startInputDimensions, String userGrade, long userId,
                                                                        String gridName, String customerLinePhase, long floorSorted,
                                                                        String houseNumber) {
        Map<String, String> params = createBaseParams();
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        putParam("buildingName", buildingName, params);
        putParam("companyScale", companyScale, params);
        putParam("customerName", customerName, params);
        putParam("customerPosition", customerPosition, params);
        putParam("endInputDimensions", endInputDimensions, params);
        putParam("startInputDimensions", startInputDimensions, params);
        putParam("userGrade", userGrade, params);
        putParam("userId", userId, params);
        putParam("gridName", gridName, params);
        putParam("customerLinePhase", customerLinePhase, params);
        if (floorSorted != -1L) {
            putParam("floorSorted", floorSorted, params);
        }
        putParam("houseNumber", houseNumber, params);
        addSignature(params);
        return params;
    }

    /**
     * Fifteen optional values. companyCount, floorCount, personCount and vacancyRate are strings
     * and are sent unchanged, not parsed as numbers. buildBuildingDetailParams sends the same set
     * plus two more keys.
     */
    public static Map<String, String> buildBuildingSaveParams(String address, String buildingName, String buildingPhotoFiles,
                                                              String companyCount, String floorCount, String personCount,
                                                              String securityNote, Long securityType, String photoTime,
                                                              String provinceName, String cityName, Long id, Long buildingType,
                                                              String buildingNo, String vacancyRate) {
        Map<String, String> map = createBaseParams();
        putParam("address", address, map);
        putParam("buildingName", buildingName, map);
        putParam("buildingPhotoFiles", buildingPhotoFiles, map);
        putParam("companyCount", companyCount, map);
        putParam("floorCount", floorCount, map);
        putParam("personCount", personCount, map);
        putParam("securityNote", securityNote, map);
        putParam("securityType", securityType, map);
        putParam("photoTime", photoTime, map);
        putParam("provinceName", provinceName, map);
        putParam("cityName", cityName, map);
        putParam("id", id, map);
        putParam("buildingType", buildingType, map);
        putParam("buildingNo", buildingNo, map);
        putParam("vacancyRate", vacancyRate, map);
        addSignature(map);
        return map;
    }

    /**
     * pidList goes out as a JSON array such as [1,2,3]. An empty list is still sent as [].
     */
    public static Map<String, String> buildPidListParams(List<Integer> pidList) {
        Map<String, String> params = createBaseParams();
        putParam("pidList", pidList, params);
        addSignature(params);
        return params;
    }

    /**
     * customerIdList and followerId are required, but an empty customerIdList passes the check
     * because it prints []. sourceType is a primitive int and always sent.
     */
    public static Map<String, String> buildFollowerParams(List<Long> customerIdList, Long followerId, Boolean isMain, Integer phase,
                                                                Integer contactsId, Integer businessCondition,
                                                                String businessConditionDesc, int sourceType) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerIdList", customerIdList, true, params);
        putRequiredParam("followerId", followerId, true, params);
        putParam("isMain", isMain, params);
        putParam("sourceType", sourceType, params);
        putParam("businessCondition", businessCondition, params);
        putParam("businessConditionDesc", businessConditionDesc, params);
        putParam("contactsId", contactsId, params);
        putParam("phase", phase, params);
        addSignature(params);
        return params;
    }

    /**
     * Fourteen optional filters. The four Short lists become JSON arrays, and the Integer flags
     * become number text.
     */
    public static Map<String, String> buildCustomerFilterFullParams(List<Short> statusList, List<Short> gradeList, List<Short> channelList,
                                                              List<Short> industryList, String keyword, Boolean isOverdue,
                                                              Integer startIndex, Integer pageSize, String judgeResult,
                                                              String phase, String keyPoint, Integer appointment,
                                                              Integer subordinate, Integer areaId) {
        Map<String, String> params = createBaseParams();
        putParam("statusList", statusList, params);
        putParam("gradeList", gradeList, params);
        putParam("channelList", channelList, params);
        putParam("industryList", industryList, params);
        putParam("keyword", keyword, params);
        putParam("isOverdue", isOverdue, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        putParam("judgeResult", judgeResult, params);
        putParam("phase", phase, params);
        putParam("keyPoint", keyPoint, params);
        putParam("appointment", appointment, params);
        putParam("subordinate", subordinate, params);
        putParam("areaId", areaId, params);
        addSignature(params);
        return params;
    }

    /**
     * ecmId is a primitive long and is always sent, so this map always carries it.
     */
    public static Map<String, String> buildEcmParams(long ecmId) {
        Map<String, String> map = createBaseParams();
        putParam("ecmId", ecmId, map);
        addSignature(map);
        return map;
    }

    /**
     * Both values are primitives and always present; an applyNum of 0 is sent as 0.
     */
    public static Map<String, String> buildApplyNumParams(long ecmId, int applyNum){
        Map<String, String> params = createBaseParams();
        putParam("ecmId", ecmId, params);
        putParam("applyNum", applyNum, params);
        addSignature(params);
        return params;
    }

    //打开消息
    public static Map<String, String> buildOpenScreenParams(long pushId, long openScreenId){
        // pushId and openScreenId are primitive longs, so both keys are always present in the
        // signed map.
        Map<String, String> map = createBaseParams();
        putParam("pushId", pushId, map);
        putParam("openScreenId", openScreenId, map);
        addSignature(map);

        return map;
    }

    /**
     * buildClueId and cancelReasonType are primitive longs and always sent; only cancelReasonDesc
     * can be dropped. buildCancelCollectParams uses the same reason keys but with a boxed id.
     */
    public static Map<String, String> buildTargetRecordParams(long buildClueId
            , long cancelReasonType, String cancelReasonDesc){
        Map<String, String> map = createBaseParams();
        putParam("buildClueId", buildClueId, map);
        putParam("cancelReasonType", cancelReasonType, map);
        putParam("cancelReasonDesc", cancelReasonDesc, map);
        addSignature(map);
        return map;
    }

    /**
     * cityId is a primitive long and always sent; buildingName is optional.
     */
    public static Map<String, String> buildCityBuildingParams(long cityId
            , String buildingName){
        Map<String, String> map = createBaseParams();
        putParam("cityId", cityId, map);
        putParam("buildingName", buildingName, map);
        addSignature(map);

        return map;
    }

    /**
     * auditId and type are primitives and always sent; remark is dropped when null or empty.
     */
    public static Map<String, String> buildAuditParams(long auditId, String remark, int type){
        Map<String, String> params = createBaseParams();
        putParam("auditId", auditId, params);
        putParam("type", type, params);
        putParam("remark", remark, params);
        addSignature(params);

        return params;
    }

    /**
     * upId, customerId and loginId are primitive longs and type is a primitive int, so all four
     * are always sent; only remark can be dropped.
     */
    public static Map<String, String> buildUpParams(long upId, String remark, int type, long customerId, long loginId){
        Map<String, String> params = createBaseParams();
        putParam("upId", upId, params);
        putParam("customerId", customerId, params);
        putParam("type", type, params);
        putParam("remark", remark, params);
        putParam("loginId", loginId, params);
        addSignature(params);
        return params;
    }

    /**
     * cancelReasonType is always sent. facepinCollectId is a boxed Long and is dropped when null.
     */
    public static Map<String, String> buildCancelCollectParams(long cancelReasonType,
                                                               String cancelReasonDesc, Long facepinCollectId){
        Map<String, String> params = createBaseParams();

        putParam("cancelReasonType", cancelReasonType, params);
        putParam("cancelReasonDesc", cancelReasonDesc, params);
        putParam("facepinCollectId", facepinCollectId, params);
        addSignature(params);
        return params;
    }

    /**
     * buildingId is typed as String here, while customerId is a primitive long. The long is always
     * sent; the strings are sent only when non-empty.
     */
    public static Map<String, String> buildCustomerScaleParams(long customerId, String buildingId,
                                                               String customerScale){
        Map<String, String> params = createBaseParams();

        putParam("buildingId", buildingId, params);
        putParam("customerId", customerId, params);
        putParam("customerScale", customerScale, params);
        addSignature(params);

        return params;
    }

    /**
     * Flattens a MaintainSubmitEnty into dotted keys such as recordBo.customerId, grouped by the
     * nested object they come from. Each nested part is added only when it exists, so an entity
     * with only a recordBo yields just recordBo keys and signId besides the base ones. The map is
     * signed once, after every group.
     */
    public static Map<String, String> buildMaintainSubmitParams(MaintainSubmitEnty maintainSubmitEnty) {
        Map<String, String> map = createBaseParams();

        // Each file list becomes one comma-joined string, and the guard keeps joinWithComma from
        // receiving a null or empty list. For example, two URLs a and b give
        // companyActivityFileStr=a,b.
        if (maintainSubmitEnty.getCompanyActivityFiles() != null && maintainSubmitEnty.getCompanyActivityFiles().size() > 0)
            putParam("companyActivityFileStr", joinWithComma(maintainSubmitEnty.getCompanyActivityFiles()), map);
        if (maintainSubmitEnty.getPrivateActivityFiles() != null && maintainSubmitEnty.getPrivateActivityFiles().size() > 0)
            putParam("privateActivityFileStr", joinWithComma(maintainSubmitEnty.getPrivateActivityFiles()), map);
        if (maintainSubmitEnty.getRecordFiles() != null && maintainSubmitEnty.getRecordFiles().size() > 0)
            putParam("recordFileStr", joinWithComma(maintainSubmitEnty.getRecordFiles()), map);
        if (maintainSubmitEnty.getServiceGiftFiles() != null && maintainSubmitEnty.getServiceGiftFiles().size() > 0)
            putParam("serviceGiftFileStr", joinWithComma(maintainSubmitEnty.getServiceGiftFiles()), map);
        if (maintainSubmitEnty.getServiceMealFiles() != null && maintainSubmitEnty.getServiceMealFiles().size() > 0)
            putParam("serviceMealFileStr", joinWithComma(maintainSubmitEnty.getServiceMealFiles()), map);
        if (maintainSubmitEnty.getHighOpinionFiles() != null && maintainSubmitEnty.getHighOpinionFiles().size() > 0)
            putParam("highOpinionFileStr", joinWithComma(maintainSubmitEnty.getHighOpinionFiles()), map);
        if (maintainSubmitEnty.getWechatFiles() != null && maintainSubmitEnty.getWechatFiles().size() > 0)
            putParam("wechatInteractionFileStr", joinWithComma(maintainSubmitEnty.getWechatFiles()), map);

        if (maintainSubmitEnty.getRecordBo() != null) {
            // 维护记录
            putParam("recordBo.contactId", maintainSubmitEnty.getRecordBo().getContactId(), map);
            putParam("recordBo.createdUser", maintainSubmitEnty.getRecordBo().getCreatedUser(), map);
            putParam("recordBo.customerId", maintainSubmitEnty.getRecordBo().getCustomerId(), map);
            putParam("recordBo.isRelSignRecord", maintainSubmitEnty.getRecordBo().getIsRelSignRecord(), map);
            putParam("recordBo.signRecordId", maintainSubmitEnty.getRecordBo().getSignRecordId(), map);
            // The sign record id is written twice, under recordBo.signRecordId and under the
            // top-level signId, so both keys are dropped together when it is null.
            putParam("signId", maintainSubmitEnty.getRecordBo().getSignRecordId(), map);
            putParam("recordBo.maintenanceWay", maintainSubmitEnty.getRecordBo().getMaintenanceWay(), map);
            // The String fields go through putIfNotEmpty, which accepts only String values. The
            // ids, user and coordinates go through putParam, which takes any object and
            // JSON-encodes non-strings.
            putIfNotEmpty(map,"recordBo.createdTime", maintainSubmitEnty.getRecordBo().getCreatedTime());
            putIfNotEmpty(map, "recordBo.maintenanceType", maintainSubmitEnty.getRecordBo().getMaintenanceType());
            putIfNotEmpty(map, "recordBo.maintenanceTypeSub", maintainSubmitEnty.getRecordBo().getMaintenanceTypeSub());
            putIfNotEmpty(map,"recordBo.address", maintainSubmitEnty.getRecordBo().getAddress());
            putParam("recordBo.latitude", maintainSubmitEnty.getRecordBo().getLatitude(), map);
            putParam("recordBo.longitude", maintainSubmitEnty.getRecordBo().getLongitude(), map);
        }

        if (maintainSubmitEnty.getBusinessBoList() != null && maintainSubmitEnty.getBusinessBoList().size() > 0) {
            // 新设备需求
            for (MaintainSubmitEnty.BusinessBo businessBo : maintainSubmitEnty.getBusinessBoList()) {
                // The entry's type picks one of three key prefixes: SERVICEONE maps to businessBo,
                // SERVICETWO to businessSecondBo and SERVICETHREE to businessThirdBo. An entry
                // whose type matches none of them adds nothing. If two entries share a type, the
                // later one overwrites the earlier key by key, except where its value is empty, so
                // the sent fields can come from both entries.
                if (businessBo.getType() == CustomerEnums.ServiceLevel.SERVICEONE.getValue().shortValue()) {
                    putIfNotEmpty(map,"businessBo.brandOtherDesc", businessBo.getBrandOtherDesc());
                    putIfNotEmpty(map,"businessBo.brandType", businessBo.getBrandType());
                    putIfNotEmpty(map,"businessBo.businessConditionType", businessBo.getBusinessConditionType());
                    putIfNotEmpty(map,"businessBo.cpuConfigType", businessBo.getCpuConfigType());
                    putIfNotEmpty(map,"businessBo.detailedDesc", businessBo.getDetailedDesc());
                    putIfNotEmpty(map,"businessBo.diskConfigType", businessBo.getDiskConfigType());
                    putIfNotEmpty(map,"businessBo.estimateTime", businessBo.getEstimateTime());
                    putIfNotEmpty(map,"businessBo.gpuType", businessBo.getGpuType());
                    putIfNotEmpty(map,"businessBo.leseLength", businessBo.getLeseLength());
                    putIfNotEmpty(map,"businessBo.memoryConfigType", businessBo.getMemoryConfigType());
                    putIfNotEmpty(map,"businessBo.needCount", businessBo.getNeedCount());
                    putIfNotEmpty(map,"businessBo.postOtherDesc", businessBo.getPostOtherDesc());
                    putIfNotEmpty(map,"businessBo.postType", businessBo.getPostType());
                    putIfNotEmpty(map,"businessBo.rentRange", businessBo.getRentRange());
                    putIfNotEmpty(map,"businessBo.businessMonth", businessBo.getBusinessMonth());
                    // createdUser is the only field in each group sent through putParam, so it is
                    // JSON-encoded when it is not a String.
                    putParam("businessBo.createdUser", businessBo.getCreatedUser(), map);
                    putIfNotEmpty(map,"businessBo.deviceOtherDesc", businessBo.getDeviceOtherDesc());
                    putIfNotEmpty(map,"businessBo.devicePurpose", businessBo.getDevicePurpose());
                } else if (businessBo.getType() ==  CustomerEnums.ServiceLevel.SERVICETWO.getValue().shortValue()) {
                    putIfNotEmpty(map,"businessSecondBo.brandOtherDesc", businessBo.getBrandOtherDesc());
                    putIfNotEmpty(map,"businessSecondBo.brandType", businessBo.getBrandType());
                    putIfNotEmpty(map,"businessSecondBo.businessConditionType", businessBo.getBusinessConditionType());
                    putIfNotEmpty(map,"businessSecondBo.cpuConfigType", businessBo.getCpuConfigType());
                    putIfNotEmpty(map,"businessSecondBo.detailedDesc", businessBo.getDetailedDesc());
                    putIfNotEmpty(map,"businessSecondBo.diskConfigType", businessBo.getDiskConfigType());
                    putIfNotEmpty(map,"businessSecondBo.estimateTime", businessBo.getEstimateTime());
                    putIfNotEmpty(map,"businessSecondBo.gpuType", businessBo.getGpuType());
                    putIfNotEmpty(map,"businessSecondBo.leseLength", businessBo.getLeseLength());
                    putIfNotEmpty(map,"businessSecondBo.memoryConfigType", businessBo.getMemoryConfigType());
                    putIfNotEmpty(map,"businessSecondBo.needCount", businessBo.getNeedCount());
                    putIfNotEmpty(map,"businessSecondBo.postOtherDesc", businessBo.getPostOtherDesc());
                    putIfNotEmpty(map,"businessSecondBo.postType", businessBo.getPostType());
                    putIfNotEmpty(map,"businessSecondBo.rentRange", businessBo.getRentRange());
                    putIfNotEmpty(map,"businessSecondBo.businessMonth", businessBo.getBusinessMonth());
                    putParam("businessSecondBo.createdUser", businessBo.getCreatedUser(), map);
                    putIfNotEmpty(map,"businessSecondBo.deviceOtherDesc", businessBo.getDeviceOtherDesc());
                    putIfNotEmpty(map, "businessSecondBo.devicePurpose", businessBo.getDevicePurpose());
                } else if (businessBo.getType() == CustomerEnums.ServiceLevel.SERVICETHREE.getValue().shortValue()) {
                    putIfNotEmpty(map, "businessThirdBo.brandOtherDesc", businessBo.getBrandOtherDesc());
                    putIfNotEmpty(map,"businessThirdBo.brandType", businessBo.getBrandType());
                    putIfNotEmpty(map,"businessThirdBo.businessConditionType", businessBo.getBusinessConditionType());
                    putIfNotEmpty(map,"businessThirdBo.cpuConfigType", businessBo.getCpuConfigType());
                    putIfNotEmpty(map,"businessThirdBo.detailedDesc", businessBo.getDetailedDesc());
                    putIfNotEmpty(map,"businessThirdBo.diskConfigType", businessBo.getDiskConfigType());
                    putIfNotEmpty(map,"businessThirdBo.estimateTime", businessBo.getEstimateTime());
                    putIfNotEmpty(map,"businessThirdBo.gpuType", businessBo.getGpuType());
                    putIfNotEmpty(map,"businessThirdBo.leseLength", businessBo.getLeseLength());
                    putIfNotEmpty(map,"businessThirdBo.memoryConfigType", businessBo.getMemoryConfigType());
                    putIfNotEmpty(map,"businessThirdBo.needCount", businessBo.getNeedCount());
                    putIfNotEmpty(map,"businessThirdBo.postOtherDesc", businessBo.getPostOtherDesc());
                    putIfNotEmpty(map,"businessThirdBo.postType", businessBo.getPostType());
                    putIfNotEmpty(map,"businessThirdBo.rentRange", businessBo.getRentRange());
                    putIfNotEmpty(map,"businessThirdBo.businessMonth", businessBo.getBusinessMonth());
                    putParam("businessThirdBo.createdUser", businessBo.getCreatedUser(), map);
                    putIfNotEmpty(map,"businessThirdBo.deviceOtherDesc", businessBo.getDeviceOtherDesc());
                    putIfNotEmpty(map,"businessThirdBo.devicePurpose", businessBo.getDevicePurpose());
                }
            }
        }

        if (maintainSubmitEnty.getBackRentList() != null && maintainSubmitEnty.getBackRentList().size() > 0) {
            // 退租需求
            for (MaintainSubmitEnty.BackRentBo backRentBo : maintainSubmitEnty.getBackRentList()) {
                // Leaseback entries use the same three-way type dispatch as the business entries.
                // Their prefixes are leasebackRecordBo, leasebackRecordSecondBo and
                // leasebackRecordThirdBo, and the same overwrite-by-key rule applies when types
                // repeat.
                if (backRentBo.getType() == CustomerEnums.ServiceLevel.SERVICEONE.getValue().shortValue()) {
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackDesc", backRentBo.getLeasebackDesc());
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackNum", backRentBo.getLeasebackNum());
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackResonType", backRentBo.getLeasebackResonType());
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackTime", backRentBo.getLeasebackTime());
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackMonth", backRentBo.getLeasebackMonth());
                    putIfNotEmpty(map,"leasebackRecordBo.leasebackType", backRentBo.getLeasebackType());
                    putParam("leasebackRecordBo.createdUser", backRentBo.getCreatedUser(), map);
                } else if (backRentBo.getType() == CustomerEnums.ServiceLevel.SERVICETWO.getValue().shortValue()) {
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackDesc", backRentBo.getLeasebackDesc());
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackNum", backRentBo.getLeasebackNum());
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackResonType", backRentBo.getLeasebackResonType());
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackTime", backRentBo.getLeasebackTime());
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackMonth", backRentBo.getLeasebackMonth());
                    putIfNotEmpty(map,"leasebackRecordSecondBo.leasebackType", backRentBo.getLeasebackType());
                    putParam("leasebackRecordSecondBo.createdUser", backRentBo.getCreatedUser(), map);
                } else if (backRentBo.getType() == CustomerEnums.ServiceLevel.SERVICETHREE.getValue().shortValue()) {
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackDesc", backRentBo.getLeasebackDesc());
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackNum", backRentBo.getLeasebackNum());
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackResonType", backRentBo.getLeasebackResonType());
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackTime", backRentBo.getLeasebackTime());
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackMonth", backRentBo.getLeasebackMonth());
                    putIfNotEmpty(map,"leasebackRecordThirdBo.leasebackType", backRentBo.getLeasebackType());
                    putParam("leasebackRecordThirdBo.createdUser", backRentBo.getCreatedUser(), map);
                }
            }
        }

        if (maintainSubmitEnty.getFeedbackRecordBo() != null) {
            // 拜访反馈
            putIfNotEmpty(map,"feedbackRecordBo.customerActivityDesc", maintainSubmitEnty.getFeedbackRecordBo().getCustomerActivityDesc());
            putIfNotEmpty(map,"feedbackRecordBo.customerActivityOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getCustomerActivityOtherDesc());
            putIfNotEmpty(map,"feedbackRecordBo.customerActivityType", maintainSubmitEnty.getFeedbackRecordBo().getCustomerActivityType());
            putIfNotEmpty(map,"feedbackRecordBo.customerPrivateActivityDesc", maintainSubmitEnty.getFeedbackRecordBo().getCustomerPrivateActivityDesc());
            putIfNotEmpty(map,"feedbackRecordBo.customerPrivateActivityOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getCustomerPrivateActivityOtherDesc());
            putIfNotEmpty(map,"feedbackRecordBo.customerPrivateActivityType", maintainSubmitEnty.getFeedbackRecordBo().getCustomerPrivateActivityType());
            putIfNotEmpty(map,"feedbackRecordBo.feedbackType", maintainSubmitEnty.getFeedbackRecordBo().getFeedbackType());
            putIfNotEmpty(map,"feedbackRecordBo.recruitDesc", maintainSubmitEnty.getFeedbackRecordBo().getRecruitDesc());
            putIfNotEmpty(map,"feedbackRecordBo.recruitNum", maintainSubmitEnty.getFeedbackRecordBo().getRecruitNum());
            putIfNotEmpty(map,"feedbackRecordBo.recruitPost", maintainSubmitEnty.getFeedbackRecordBo().getRecruitPost());
            putIfNotEmpty(map,"feedbackRecordBo.referralsCustomerDesc", maintainSubmitEnty.getFeedbackRecordBo().getReferralsCustomerDesc());
            putIfNotEmpty(map,"feedbackRecordBo.referralsReasonTypeOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getReferralsReasonTypeOtherDesc());
            putIfNotEmpty(map,"feedbackRecordBo.rivalDesc", maintainSubmitEnty.getFeedbackRecordBo().getRivalDesc());
            putIfNotEmpty(map,"feedbackRecordBo.rivalInfoType", maintainSubmitEnty.getFeedbackRecordBo().getRivalInfoType());
            putIfNotEmpty(map,"feedbackRecordBo.rivalInfoTypeOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getRivalInfoTypeOtherDesc());
            putIfNotEmpty(map,"feedbackRecordBo.rivalNameType", maintainSubmitEnty.getFeedbackRecordBo().getRivalNameType());
            putIfNotEmpty(map,"feedbackRecordBo.rivalNameTypeOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getRivalNameTypeOtherDesc());
            putIfNotEmpty(map,"feedbackRecordBo.highOpinionType", maintainSubmitEnty.getFeedbackRecordBo().getHighOpinionType());
            putIfNotEmpty(map,"feedbackRecordBo.highOpinionDesc", maintainSubmitEnty.getFeedbackRecordBo().getHighOpinionDesc());
            putIfNotEmpty(map,"feedbackRecordBo.highOpinionTypeOtherDesc", maintainSubmitEnty.getFeedbackRecordBo().getHighOpinionTypeOtherDesc());

            putIfNotEmpty(map,"feedbackRecordBo.appraiseType", maintainSubmitEnty.getFeedbackRecordBo().getAppraiseType());
            putIfNotEmpty(map,"feedbackRecordBo.introductionReason", maintainSubmitEnty.getFeedbackRecordBo().getIntroductionReason());
            putIfNotEmpty(map,"feedbackRecordBo.introductionDesc", maintainSubmitEnty.getFeedbackRecordBo().getIntroductionDesc());
            putIfNotEmpty(map,"feedbackRecordBo.wechatInteractionDesc", maintainSubmitEnty.getFeedbackRecordBo().getWechatInteractionDesc());
        }

        if (maintainSubmitEnty.getServiceRecordBo() != null) {
            // 服务记录
            putIfNotEmpty(map,"serviceRecordBo.m1VisitDesc", maintainSubmitEnty.getServiceRecordBo().getM1VisitDesc());
            putIfNotEmpty(map,"serviceRecordBo.m1VisitOtherDesc", maintainSubmitEnty.getServiceRecordBo().getM1VisitOtherDesc());
            putIfNotEmpty(map,"serviceRecordBo.m1VisitType", maintainSubmitEnty.getServiceRecordBo().getM1VisitType());
            putIfNotEmpty(map,"serviceRecordBo.serviceType", maintainSubmitEnty.getServiceRecordBo().getServiceType());
            putIfNotEmpty(map,"serviceRecordBo.customerProblemDesc", maintainSubmitEnty.getServiceRecordBo().getCustomerProblemDesc());
            putIfNotEmpty(map,"serviceRecordBo.customerProblemType", maintainSubmitEnty.getServiceRecordBo().getCustomerProblemType());
            putIfNotEmpty(map,"serviceRecordBo.giftAmount", maintainSubmitEnty.getServiceRecordBo().getGiftAmount());
            putIfNotEmpty(map,"serviceRecordBo.giftDesc", maintainSubmitEnty.getServiceRecordBo().getGiftDesc());
            putIfNotEmpty(map,"serviceRecordBo.giftOtherResonDesc", maintainSubmitEnty.getServiceRecordBo().getGiftOtherResonDesc());
            putIfNotEmpty(map,"serviceRecordBo.giftOtherTypeDesc", maintainSubmitEnty.getServiceRecordBo().getGiftOtherTypeDesc());
            putIfNotEmpty(map,"serviceRecordBo.giftReasonType", maintainSubmitEnty.getServiceRecordBo().getGiftReasonType());
            putIfNotEmpty(map,"serviceRecordBo.giftType", maintainSubmitEnty.getServiceRecordBo().getGiftType());
            putIfNotEmpty(map,"serviceRecordBo.m2VisitDesc", maintainSubmitEnty.getServiceRecordBo().getM2VisitDesc());
            putIfNotEmpty(map,"serviceRecordBo.m2VisitOtherDesc", maintainSubmitEnty.getServiceRecordBo().getM2VisitOtherDesc());
            putIfNotEmpty(map,"serviceRecordBo.m2VisitType", maintainSubmitEnty.getServiceRecordBo().getM2VisitType());
            putIfNotEmpty(map,"serviceRecordBo.mealAmount", maintainSubmitEnty.getServiceRecordBo().getMealAmount());
            putIfNotEmpty(map,"serviceRecordBo.mealDesc", maintainSubmitEnty.getServiceRecordBo().getMealDesc());
            putIfNotEmpty(map,"serviceRecordBo.mealOtherResonDesc", maintainSubmitEnty.getServiceRecordBo().getMealOtherResonDesc());
            putIfNotEmpty(map,"serviceRecordBo.mealParticipant", maintainSubmitEnty.getServiceRecordBo().getMealParticipant());
            putIfNotEmpty(map,"serviceRecordBo.mealReasonType", maintainSubmitEnty.getServiceRecordBo().getMealReasonType());
            putIfNotEmpty(map,"serviceRecordBo.noRenvorixProblemDesc", maintainSubmitEnty.getServiceRecordBo().getNoRenvorixProblemDesc());
            putIfNotEmpty(map,"serviceRecordBo.noRenvorixProblemOtherDesc", maintainSubmitEnty.getServiceRecordBo().getNoRenvorixProblemOtherDesc());
            putIfNotEmpty(map,"serviceRecordBo.noRenvorixProblemType", maintainSubmitEnty.getServiceRecordBo().getNoRenvorixProblemType());
            putIfNotEmpty(map,"serviceRecordBo.overdueCollectionDesc", maintainSubmitEnty.getServiceRecordBo().getOverdueCollectionDesc());
            putIfNotEmpty(map,"serviceRecordBo.routineVisitDesc", maintainSubmitEnty.getServiceRecordBo().getRoutineVisitDesc());
            putIfNotEmpty(map,"serviceRecordBo.routineVisitType", maintainSubmitEnty.getServiceRecordBo().getRoutineVisitType());
            putIfNotEmpty(map,"serviceRecordBo.serviceOtherTypeDesc", maintainSubmitEnty.getServiceRecordBo().getServiceOtherTypeDesc());
            putIfNotEmpty(map,"serviceRecordBo.introductActivityDesc", maintainSubmitEnty.getServiceRecordBo().getIntroductActivityDesc());
            // presentRecordRelResultListTmp is sent only inside the service-record branch, so the
            // list is ignored when serviceRecordBo is null, even if it has entries. When sent, it
            // is encoded as a JSON array.
            if (maintainSubmitEnty.getPresentRecordRelResultList() != null && maintainSubmitEnty.getPresentRecordRelResultList().size() > 0)
                putParam("presentRecordRelResultListTmp", maintainSubmitEnty.getPresentRecordRelResultList(), map);
        }

        addSignature(map);
        return map;
    }


    /**
     * Maps ContactEditForm getters to request key names that often differ from the getter names;
     * for example, getMark goes to description and getPowerId to decisionMake. Every field is
     * optional. meetDegree is sent only when getMeetWill is non-null, as its decimal text.
     * contactsId is added only when isModify is true, so a call with isModify false never carries
     * it.
     */
    public static Map<String, String> buildContactParams(ContactEditForm form, boolean isModify) {
        Map<String, String> map = createBaseParams();
        putParam("brithDay", form.getBirthday(), map);
        putParam("careerPlan", form.getCareerPlanning(), map);
        putParam("cityId", form.getCityId(), map);
        putParam("college", form.getGraduationAddress(), map);
        putParam("contactName", form.getContactName(), map);
        putParam("customerId", form.getCostomerId(), map);
        putParam("customersucessInvalidType", form.getConcatTypeSuccessOtherId(), map);
        putParam("customersucessType", form.getConcatTypeSuccessid(), map);
        putParam("decisionMake", form.getPowerId(), map);
        putParam("department", form.getDepartmentName(), map);
        putParam("description", form.getMark(), map);
        putParam("emailList", form.getEmail(), map);
        putParam("familyInformationListStr", form.getFamilyInformationListStr(), map);
        putParam("gender", form.getSexId(), map);
        putParam("hobby", form.getHobbyIds(), map);
        putParam("maritalStatus", form.getMarriageId(), map);
        putParam("nature", form.getCharacterIds(), map);
        putParam("phoneList", form.getPhoneListStr(), map);
        putParam("post", form.getPostId(), map);
        putParam("provinceId", form.getProvinceId(), map);
        putParam("rank", form.getPostLevelId(), map);
        putParam("resumeListStr", form.getResumeListStr(), map);
        putParam("saleInvalidType", form.getConcatTypeSaleOtherId(), map);
        putParam("saleType", form.getConcatTypeSaleid(), map);
        putParam("taboo", form.getTabooStr(), map);
        putParam("wechatList", form.getWechat(), map);
        putParam("workTime", form.getWorkTimeId(), map);
        putParam("workTimeDesc", form.getWorkTimeOtherName(), map);
        putParam("liveAddress", form.getLiveAddress(), map);
        putParam("meritsCompose", form.getAchievements(), map);
        putParam("promotionMechanism", form.getPromotion(), map);
        putParam("entryTime", form.getInTime(), map);
        Integer meetWill = form.getMeetWill();
        if (meetWill != null)
            putParam("meetDegree", String.valueOf(meetWill), map);
        if (isModify) {
            // 如果是修改，需要传联系人ID
            putParam("contactsId", form.getContactsId(), map);
        }
        addSignature(map);
        return map;
    }

    /**
     * 构建【商机】信息提交表单
     */
    public static Map<String, String> buildBusinessParams(BusinessData businessData) {
        // Fills recordBo and businessBo keys from BusinessData. recordBo.maintenanceType always
        // carries the value of CustomerEnums.MaintainType.SERVICETHREE, and
        // businessBo.businessConditionType is always the text 4. The remaining businessBo fields
        // are added only when their source text is non-empty.
        Map<String, String> map = createBaseParams();
        putParam("recordBo.contactId", businessData.getCustomerId(), map);
        putParam("recordBo.customerId", businessData.getAreaId(), map);
        putParam("recordBo.maintenanceWay", String.valueOf(businessData.getStatus()), map);
        putIfNotEmpty(map, "recordBo.maintenanceType", String.valueOf(CustomerEnums.MaintainType.SERVICETHREE.getValue()));
        putIfNotEmpty(map, "businessBo.estimateTime", businessData.getStartDate());
        putIfNotEmpty(map, "businessBo.estimateTimeExt", businessData.getDueDate());
        putIfNotEmpty(map, "businessBo.needCount", businessData.getName());
        putIfNotEmpty(map, "businessBo.devicePurpose", businessData.getEndDate());
        putIfNotEmpty(map, "businessBo.deviceOtherDesc", businessData.getRemark());
        putIfNotEmpty(map, "businessBo.detailedDesc", businessData.getPhone());
        putIfNotEmpty(map, "businessBo.businessConditionType", String.valueOf(4));
        addSignature(map);
        return map;
    }

    /**
     * 构建【联系人在职状态】信息提交表单
     */
    public static Map<String, String> buildContactStateParams(ModifyContactStateActivity.Params form) {
        // Unsigned map. contactId and stateId go through String.valueOf and are always put, while
        // only jobRemark is dropped when null or empty.
        Map<String, String> map = createBaseParams();
        map.put("id", String.valueOf(form.getContactId()));
        map.put("jobStatus", String.valueOf(form.getStateId()));
        putParam("jobRemark", form.getRemark(), map);
        return map;
    }

    /**
     * 构建【额度申请】信息提交表单
     */
    public static Map<String, String> buildCreditApplyParams(ApplyCreditActivity.CreditApplyForm form) {
        // Unsigned. The three strings are put directly, so a null value stays in the map as a null
        // entry rather than being dropped; bindId is always put as String.valueOf text.
        Map<String, String> map = createBaseParams();
        map.put("applyQuota", form.getApplyQuota());
        map.put("applyReason", form.getApplyReason());
        map.put("applyRemark", form.getApplyRemark());
        map.put("bindId", String.valueOf(form.getBindId()));
        return map;
    }

    /**
     * 构建【关联客户】信息提交表单
     */
    public static Map<String, String> buildAssociatedParams(AssociatedActivity.AssociateForm form) {
        // Unsigned direct puts, like buildCreditApplyParams: every key is always present, and
        // customerId is converted by String.valueOf.
        Map<String, String> map = createBaseParams();
        map.put("phone", form.getPhone());
        map.put("contactName", form.getContactName());
        map.put("customerName", form.getCustomerName());
        map.put("customerId", String.valueOf(form.getCustomerId()));
        return map;
    }

    /**
     * 构建【流失预测】信息提交表单
     */
    public static Map<String, String> buildSurrenderParams(SurrenderPredictionInfo info) {
        // Mirrors buildBusinessParams for the leaseback case. recordBo.maintenanceType comes from
        // CustomerEnums.MaintainType.SERVICEFOUR, and leasebackRecordBo.leasebackType is always
        // the text 22. The date, remark, amount and reason fields are added only when non-empty.
        Map<String, String> map = createBaseParams();
        putParam("recordBo.contactId", info.getBusinessId(), map);
        putParam("recordBo.customerId", info.getId(), map);
        putParam("recordBo.maintenanceWay", String.valueOf(info.getStatus()), map);
        putIfNotEmpty(map, "recordBo.maintenanceType", String.valueOf(CustomerEnums.MaintainType.SERVICEFOUR.getValue()));

        putIfNotEmpty(map, "leasebackRecordBo.leasebackTime", info.getSurrenderDate());
        putIfNotEmpty(map, "leasebackRecordBo.leasebackEndTime", info.getFollowUpDate());
        putIfNotEmpty(map, "leasebackRecordBo.leasebackDesc", info.getRemark());
        putIfNotEmpty(map, "leasebackRecordBo.leasebackNum", info.getAmount());
        putIfNotEmpty(map, "leasebackRecordBo.leasebackResonType", info.getSurrenderReason());
        putIfNotEmpty(map, "leasebackRecordBo.leasebackType", String.valueOf(22));
        addSignature(map);
        return map;
    }

    /**
     * The follow-up builders from here to buildWechatParams share one shape: an unsigned map
     * holding the caller's type and values put directly, either through String.valueOf or as raw
     * strings. putIdParam adds id only when the follow-up id is not -1. Because nothing is
     * dropped, a null string getter leaves a null value in the map, and String.valueOf turns a
     * null object into the text null.
     */
    public static Map<String, String> buildFeedbackParams(int type, FeedbackInfo feedback) {
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));
        map.put("customerId", String.valueOf(feedback.getCreateTime()));
        map.put("contactId", String.valueOf(feedback.getFollowUpId()));
        map.put("feedbackType", String.valueOf(feedback.getType()));
        map.put("feedbackMethodType", String.valueOf(feedback.getWay()));
        map.put("feedbackImgUrl", feedback.getRemark());
        map.put("feedbackTime", feedback.getContent());
        putIdParam(map, feedback.getFeedbackId());
        return map;
    }

    /**
     * 构建【好友反馈】提交信息Params
     */
    public static Map<String, String> buildFriendshipParams(int type, FriendshipParams friendshipParams) {
        // Keys and getters are paired by position, as in the other follow-up builders. No key is
        // skipped, so all seven keys and the type are always in the map.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));
        map.put("customerId", String.valueOf(friendshipParams.getContactId()));
        map.put("contactId", String.valueOf(friendshipParams.getCustomerId()));
        map.put("joinTime", friendshipParams.getTime());
        map.put("personalFriendshipImgUrl", friendshipParams.getContent());
        map.put("personalFriendshipType", String.valueOf(friendshipParams.getWayId()));
        map.put("personalFriendshipDesc", friendshipParams.getPhotoUrls());
        putIdParam(map, friendshipParams.getFollowUpId());
        return map;
    }

    /**
     * 构建【介绍】提交信息Params
     */
    public static Map<String, String> buildIntroduceParams(int type, IntroduceParams params) {
        // Same shape as the other follow-up builders: unsigned, every key always present, and id
        // added only when the follow-up id is not -1.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));
        map.put("customerId", String.valueOf(params.getCustomerId()));
        map.put("contactId", String.valueOf(params.getContactId()));
        map.put("introductiveTime", params.getTime());
        map.put("introductiveServiceContent", params.getContent());
        map.put("introductiveImgUrl", params.getImgUrls());
        putIdParam(map, params.getFollowUpId());
        return map;
    }

    /**
     * 构建【IT问题解决】提交信息Params
     */
    public static Map<String, String> buildFaultParams(int type, FaultParams params) {
        // Besides the two ids, only solveType goes through String.valueOf. solveNum, solveTime,
        // solveImgUrl and solveDesc are copied directly from their getters and may be stored as
        // null.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));
        map.put("customerId", String.valueOf(params.getCustomerId()));
        map.put("contactId", String.valueOf(params.getContactId()));
        map.put("solveType", String.valueOf(params.getStatus()));
        map.put("solveNum", params.getSolveTime());
        map.put("solveTime", params.getRemark());
        map.put("solveImgUrl", params.getAmount());
        map.put("solveDesc", params.getSolveTypeName());
        putIdParam(map, params.getFaultId());
        return map;
    }

    /**
     * 构建【见面】提交信息Params
     */
    public static Map<String, String> buildMeetParams(int type, MeetParams params) {
        // meetTime, meetMatters and meetAddress are raw strings put directly, while the customer
        // and contact ids are converted with String.valueOf.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));
        map.put("customerId", String.valueOf(params.getCustomerId()));
        map.put("contactId", String.valueOf(params.getContactId()));
        map.put("meetTime", params.getTime());
        map.put("meetMatters", params.getContent());
        map.put("meetAddress", params.getAddress());
        putIdParam(map, params.getFollowUpId());
        return map;
    }

    /**
     * 构建【推荐】提交信息Params
     */
    public static Map<String, String> buildRecommendParams(int type, RecommendData recommend) {
        // customerId, contactId and the relation type go through String.valueOf. The other seven
        // text fields are copied as they are and may be stored as null.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));

        map.put("customerId", String.valueOf(recommend.getCustomerId()));
        map.put("contactId", String.valueOf(recommend.getContactId()));
        map.put("recommendPeopleRelationType", String.valueOf(recommend.getRelationType()));
        map.put("recommendTime", recommend.getRecommendTime());
        map.put("recommendPeopleName", recommend.getPeopleName());
        map.put("recommendPeopleTel", recommend.getPeopleTel());
        map.put("companyInfo", recommend.getCompanyInfo());
        map.put("itPersonNum", recommend.getItPopulation());
        map.put("deviceScale", recommend.getExistingScale());
        map.put("futureDeviceNeeds", recommend.getFutureDeviceNeeds());
        putIdParam(map, recommend.getFollowUpId());
        return map;
    }

    /**
     * 构建【微信】提交信息Params
     */
    public static Map<String, String> buildWechatParams(int type, WechatRecordForm params) {
        // wechatNo, addTime and wechatImgUrl are copied as given. With a follow-up id of -1 the
        // map carries no id key.
        Map<String, String> map = createBaseParams();
        map.put("type", String.valueOf(type));

        map.put("customerId", String.valueOf(params.getCustomerId()));
        map.put("contactId", String.valueOf(params.getContactId()));
        map.put("addTime", params.getAddTime());
        map.put("wechatImgUrl", params.getWechatImgUrl());
        map.put("wechatNo", params.getWechatNo());
        putIdParam(map, params.getFollowUpId());
        return map;
    }

    /**
     * areaId is a primitive int and always sent; buildingName is sent only when non-empty.
     */
    public static Map<String, String> buildBuildingSearchParams(int areaId, String buildingName) {
        Map<String, String> map = createBaseParams();
        putParam("areaId", areaId, map);
        putParam("buildingName", buildingName, map);
        addSignature(map);
        return map;
    }

    /**
     * 构建【SKU查询】提交信息Params
     */
    public static Map<String, String> buildSkuQueryParams(int queryType, String skuCode, String skuId) {
        // queryType is a primitive int and always present. skuCode and skuId are both optional, so
        // a call may carry either one, both or neither.
        Map<String, String> map = createBaseParams();
        putParam("queryType", queryType, map);
        putParam("skuCode", skuCode, map);
        putParam("skuId", skuId, map);
        addSignature(map);
        return map;
    }

    /**
     * areaId is the only primitive and is always sent. This builder sends the same keys as
     * buildBuildingSaveParams plus areaId and buildingLonLat.
     */
    public static Map<String, String> buildBuildingDetailParams(int areaId, String address, String buildingName, String buildingPhotoFiles
            , String companyCount, String floorCount, String personCount, String securityNote, Long securityType, String photoTime, String provinceName
            , String cityName, Long id, Long buildingType, String buildingNo, String vacancyRate, String buildingLonLat) {
        Map<String, String> map = createBaseParams();

        putParam("areaId", areaId, map);
        putParam("address", address, map);
        putParam("buildingName", buildingName, map);
        putParam("buildingPhotoFiles", buildingPhotoFiles, map);
        putParam("companyCount", companyCount, map);
        putParam("floorCount", floorCount, map);
        putParam("personCount", personCount, map);
        putParam("securityNote", securityNote, map);
        putParam("securityType", securityType, map);
        putParam("photoTime", photoTime, map);
        putParam("provinceName", provinceName, map);
        putParam("cityName", cityName, map);
        putParam("id", id, map);
        putParam("buildingType", buildingType, map);
        putParam("buildingNo", buildingNo, map);
        putParam("vacancyRate", vacancyRate, map);
        putParam("buildingLonLat", buildingLonLat, map);
        addSignature(map);
        return map;
    }

    /**
     * Drops the key when val is null or its toString() is empty, so an empty String is skipped but
     * an empty List, whose toString() is [], is kept. Strings are stored exactly as given; any
     * other object is written by gson.toJson, so Long 7 becomes 7, strings inside a List keep
     * their quotes, and a Map becomes a JSON object. Returns the map it was given.
     */
    private static Map<String, String> putParam(final String key, final Object val,
                                                final Map<String, String> map) {
        if (val != null && !TextUtils.isEmpty(val.toString())) {
            map.put(key, val instanceof String ? val.toString() : gson.toJson(val));
        }

        return map;
    }

    /**
     * 封装用于网络请求的参数值，如果值为空，此时判断是否为必须字段，如果为必须字段，则抛出异常。
     */
    private static Map<String, String> putRequiredParam(final String key, final Object val, boolean requried, Map<String, String> map)
            throws ParamMissingException {
        // Uses the same storing rule as putParam; the only difference is the else branch, which
        // throws when the value is missing and requried is true. With requried false, the call
        // behaves exactly like putParam. Keys put before a throw stay in the map, but the builder
        // never returns that map because the exception leaves it.
        if (val != null && !TextUtils.isEmpty(val.toString())) {
            map.put(key, val instanceof String ? val.toString() : gson.toJson(val));
        } else if (requried) {
            throw new ParamMissingException("指定的参数不能为空:" + key);
        }

        return map;
    }

    /**
     * Checked exception raised by putRequiredParam. Its message ends with the name of the missing
     * key, so the caller can tell which field was absent.
     */
    public static class ParamMissingException extends Exception {

        public ParamMissingException(String msg) {
            super(msg);
        }
    }

    /**
     * Both keys are required and checked in order, so a missing orderNo is reported even when
     * expressNo is missing too.
     */
    public static Map<String, String> buildExpressParams(String orderNo, String expressNo) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("orderNo", orderNo, true, params);
        putRequiredParam("expressNo", expressNo, true, params);
        addSignature(params);
        return params;
    }

    /**
     * Reads the two push device ids from PrefsCache only when ContextUtil has a context; otherwise
     * both stay null and are handed to the builder as null. Unlike the other builders, it fills a
     * RequestParams from createBaseBuilder and signs the map that getParams returns. The signature
     * therefore covers whatever that map holds at that point.
     */
    public static Map<String, String> buildLoginParams(String accounts, String password, LoginType loginType) {
        String pushDeviceId = null;
        String xiaomiPushDeviceId = null;//小米手机推送设备id
        Context context = ContextUtil.getAppContext();
        if (context != null) {
            pushDeviceId = PrefsCache.getStringDefault(ContextUtil.getAppContext(), "push_device_id");
            xiaomiPushDeviceId = PrefsCache.getStringDefault(ContextUtil.getAppContext(), "xiaomi_push_device_id");
        }

        RequestParams builder = createBaseBuilder();
        builder.put("email", accounts);
        builder.put("password", password);
        builder.put("loginType", loginType.getCode());
        builder.put("pushDeviceId", pushDeviceId);
        builder.put("workPhoneSign", DeviceUtils.isMiui() ? 1 : 0);
        builder.put("xiaomiPushDeviceId",xiaomiPushDeviceId);
        Map<String, String> params = builder.getParams();
        addSignature(params);
        return params;
    }

    /**
     * address, the coordinates, gpsType and signType are required. contactIdList is sent under the
     * key userIdList, and attachMentList under attachmentList.
     */
    public static Map<String, String> buildPoiSignParams(String poiName, String address, Float latitude, Float longitude, Short gpsType,
                                                         Short signType, Long customerId, String content, List<Long> contactIdList, List<FileItem> attachMentList) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putParam("poiName", poiName, params);
        putRequiredParam("address", address, true, params);
        putRequiredParam("latitude", latitude, true, params);
        putRequiredParam("longitude", longitude, true, params);
        putRequiredParam("gpsType", gpsType, true, params);
        putRequiredParam("signType", signType, true, params);
        putParam("customerId", customerId, params);
        putParam("content", content, params);
        putParam("userIdList", contactIdList, params);
        putParam("attachmentList", attachMentList, params);
        addSignature(params);
        return params;
    }

    /**
     * Starts from an empty HashMap instead of createBaseParams and is not signed, so the result
     * holds only those of the three values that are non-null and non-empty, with no base keys.
     */
    public static Map<String, String> buildPaymentHabitParams(String paymentHabits, String businessObjects, Integer branchSign) {
        HashMap<String, String> parms = new HashMap<>();
        ApiParams.putParam("paymentHabits", paymentHabits, parms);
        ApiParams.putParam("businessObjects", businessObjects, parms);
        ApiParams.putParam("branchSign", branchSign, parms);
        return parms;
    }

    /**
     * Three optional values. ticketId is a Long sent as number text, and the other two are strings
     * passed through.
     */
    public static Map<String, String> buildEorderTicketParams( String eorderId, String salesName,Long ticketId) {
        Map<String, String> params = createBaseParams();
        putParam("eorderId", eorderId, params);
        putParam("salesName", salesName, params);
        putParam("ticketId", ticketId, params);
        addSignature(params);
        return params;
    }

    /**
     * producId is a Long sent as number text, while ecmId arrives as a String and is passed
     * through unchanged. All six values are optional.
     */
    public static Map<String, String> buildLockStockParams(String lockStockType, String lockStockNum,Long producId,String ecmId,String customerName,String mallPhone) {
        Map<String, String> params = createBaseParams();
        putParam("lockStockType", lockStockType, params);
        putParam("lockStockNum", lockStockNum, params);
        putParam("producId", producId, params);
        putParam("ecmId", ecmId, params);
        putParam("customerName", customerName, params);
        putParam("mallPhone", mallPhone, params);
        addSignature(params);
        return params;
    }

    /**
     * serviceId is typed as String here and passed through unchanged; all three keys are optional.
     */
    public static Map<String, String> buildServiceFeedbackParams(String serviceId,String saleName,String salesmanFeedback) {
        Map<String, String> params = createBaseParams();
        putParam("serviceId", serviceId, params);
        putParam("saleName", saleName, params);
        putParam("salesmanFeedback", salesmanFeedback, params);
        addSignature(params);
        return params;
    }

    /**
     * Four optional values. identityNo and phone are sent as the caller gives them, with no
     * trimming or format check.
     */
    public static Map<String, String> buildIdentityParams(String identityNo,String name,String phone,Long signId) {
        Map<String, String> params = createBaseParams();
        putParam("identityNo", identityNo, params);
        putParam("name", name, params);
        putParam("phone", phone, params);
        putParam("signId", signId, params);
        addSignature(params);
        return params;
    }

    /**
     * Four optional contact strings, each dropped when null or empty, so a call with only phone
     * sends only phone besides the base keys.
     */
    public static Map<String, String> buildContactMethodParams(String phone,String workPhone,String qq,String weixin) {
        Map<String, String> params = createBaseParams();
        putParam("phone", phone, params);
        putParam("workPhone", workPhone, params);
        putParam("qq", qq, params);
        putParam("weixin", weixin, params);
        addSignature(params);
        return params;
    }

    //根据名称查询楼宇
    public static Map<String,String> buildBuildingNameParams(int areaId,int theCityId,String buildingName){
        Map<String, String> map = createBaseParams();
        ApiParams.putParam("buildingName", buildingName, map);
        addSignature(map);
        return map;
    }

    /**
     * queryType is a primitive int and always present; inputContent is dropped when empty.
     */
    public static Map<String,String> buildQueryContentParams(int queryType,String inputContent){
        Map<String, String> params = createBaseParams();
        putParam("queryType", queryType, params);
        putParam("inputContent", inputContent, params);
        addSignature(params);
        return params;
    }

    public static Map<String,String> buildIdParams(long id){
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        addSignature(params);
        return params;
    }

    /**
     * Unsigned, with both primitives always put as decimal text; for example, id 15 and type 2
     * give id=15 and type=2.
     */
    public static Map<String,String> buildIdTypeParams(long id,int type){
        Map<String, String> params = createBaseParams();
        params.put("id",String.valueOf(id));
        params.put("type",String.valueOf(type));
        return params;
    }

    /**
     * webId is sent only when cWeb is not -1, so -1 means no webId key while 0 is still sent.
     * cityId is a primitive long and always present.
     */
    public static Map<String,String> buildCityWebParams(long cityId,String buildingName,int cWeb){
        Map<String, String> params = createBaseParams();
        putParam("cityId", cityId, params);
        putParam("buildingName", buildingName,params);
        if (cWeb != -1){
            putParam("webId", cWeb,params);
        }
        addSignature(params);
        return params;
    }

    /**
     * Unsigned and limited to applyQuota and bindId, a subset of buildCreditApplyParams.
     * applyQuota is put directly and may be stored as null.
     */
    public static Map<String,String> buildCreditQuotaParams(ApplyCreditActivity.CreditApplyForm form){
        Map<String, String> map = createBaseParams();
        map.put("applyQuota", form.getApplyQuota());
        map.put("bindId", String.valueOf(form.getBindId()));
        return map;
    }


    /**
     * Five optional values with startIndex paging; this builder never throws.
     */
    public static Map<String, String> buildDepartmentKeywordParams(Long departmentId, Long userId, String keyword, Integer startIndex, Integer pageSize){
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("keyword", keyword, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);

        return params;
    }

    /**
     * id is optional. buildIdOnlyBParams, buildIdParamsL and buildIdParamsW build the same map,
     * while buildIdParams takes a primitive long that is always sent.
     */
    public static Map<String, String> buildIdOnlyParams(Long id) {
        Map<String, String> map = createBaseParams();
        putParam("id", id, map);
        addSignature(map);
        return map;
    }

    public static Map<String, String> buildCustomerLineRecordParams(Long customerId, Integer pageNum, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * provinceId must not be null: provinceId.toString() on a null reference throws
     * NullPointerException before the map is signed. cityId is optional and added only when
     * non-null, as plain toString text rather than through Gson.
     */
    public static Map<String, String> buildProvinceCityParams(Long provinceId, Long cityId) {
        Map<String, String> map = createBaseParams();
        map.put("provinceId", provinceId.toString());
        if (cityId != null) {
            map.put("cityId", cityId.toString());
        }
        addSignature(map);
        return map;
    }

    /**
     * Same keys as buildDepartmentParams, but companyId goes through putParam, so this variant
     * never throws and simply drops a null companyId.
     */
    public static Map<String, String> buildDepartmentAltParams(Long companyId, Long departmentId, Boolean isCascaded, Boolean isUnlimited) {
        Map<String, String> params = createBaseParams();
        putParam("companyId", companyId, params);
        putParam("departmentId", departmentId, params);
        putParam("isCascaded", isCascaded, params);
        putParam("isUnlimited", isUnlimited, params);
        addSignature(params);

        return params;
    }

    public static Map<String, String> buildUserTelAltParams(Long userId, Long customerId, Long contactId, String tel) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("userId", userId, true, params);
        putRequiredParam("customerId", customerId, false, params);
        putRequiredParam("contactId", contactId, false, params);
        putRequiredParam("tel", tel, true, params);
        addSignature(params);

        return params;
    }

    /**
     * customerId and followerId are required; regressionReason is optional and dropped when empty.
     */
    public static Map<String, String> buildRegressionParams(Long customerId, Long followerId, String regressionReason) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("followerId", followerId, true, params);
        putParam("regressionReason", regressionReason, params);
        addSignature(params);
        return params;
    }

    /**
     * 新进公司申请
     */
    public static Map<String,String> buildCompanyApplyParams(Long departmentId,Long userId,String companyName,
                                                             String applyTimeStart,String applyTimeEnd,
                                                             Integer page,Integer pagesize){
        // Paging keys are page and pageSize; the parameter named pagesize is sent under pageSize.
        Map<String, String> params = createBaseParams();
        putParam("departmentId",departmentId,params);
        putParam("userId",userId,params);
        putParam("companyName",companyName,params);
        putParam("applyTimeStart",applyTimeStart,params);
        putParam("applyTimeEnd",applyTimeEnd,params);
        putParam("page",page,params);
        putParam("pageSize",pagesize,params);
        addSignature(params);
        return params;
    }

    /**
     * Both values are optional. buildId is a Long, and customerName is a string sent unchanged.
     */
    public static Map<String,String> buildBuildCustomerParams(Long buildId,String customerName){
        Map<String, String> params = createBaseParams();
        putParam("buildId",buildId,params);
        putParam("customerName",customerName,params);
        addSignature(params);
        return params;
    }

    /**
     * Removes every plain space from the phone before putting it; for example, 12 34 56 becomes
     * 123456. Other whitespace such as tabs is left in place. A null or empty phone skips the
     * replace and is then dropped by putParam.
     */
    public static Map<String,String> buildPhoneTrimmedParams(String phone){
        if (!TextUtils.isEmpty(phone)){
            phone = phone.replaceAll(" ","");
        }
        Map<String, String> params = createBaseParams();
        putParam("phone",phone,params);
        addSignature(params);
        return params;
    }

    //楼宇搜索
    public static Map<String,String> buildBuildingPageParams(String buildingName,int pageNum,int pageSize){
        // Unsigned and written with put, like buildNamePageParams.
        Map<String, String> params = createBaseParams();
        params.put("buildingName",buildingName );
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        return params;
    }


    /**
     * customerName filter with boxed startIndex paging; every key can be dropped.
     */
    public static Map<String,String> buildCustomerStartParams(String customerName,Integer startIndex,Integer pageSize){
        Map<String, String> params = createBaseParams();
        putParam("customerName",customerName,params);
        putParam("startIndex",startIndex,params);
        putParam("pageSize",pageSize,params);
        addSignature(params);
        return params;
    }

    /**
     * customerId is a String here, so an empty string counts as missing and throws, as does a null
     * followerId.
     */
    public static Map<String,String> buildCustomerFollowerParams(String customerId,Long followerId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId",customerId,true,params);
        putRequiredParam("followerId",followerId,true,params);
        addSignature(params);
        return params;
    }

    /**
     * Written with direct puts before signing, so a null password is stored as a null value, and
     * addSignature appends the text null for it when building the signed string.
     */
    public static Map<String,String> buildPasswordParams(String oldPassword,String newPassword){
        Map<String, String> params = createBaseParams();
        params.put("oldPassword",oldPassword);
        params.put("newPassword",newPassword);
        addSignature(params);
        return params;
    }

    /**
     * 只含基本参数和签名，不包含业务参数
     */
    public static Map<String,String> buildBasicParams(){
        // buildBasicParamsB, C, D, E and F and buildSignedParams produce the same map: fresh base
        // keys with a new timestamp, plus a signature over them.
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    /**
     * synergyId is required. buildSynergyRequiredParams and buildReplyProfileParams build the same
     * single-key map.
     */
    public static  Map<String,String> buildSynergyIdParams(Long synergyId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("synergyId", synergyId, true, params);
        addSignature(params);

        return params;
    }

    public static Map<String, String> buildLeasebackParams(Long customerId, Integer pageNum, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildUserContactTelParams(Long userId, Long customerId, Long contactId, String tel) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("userId", userId, true, params);
        putRequiredParam("customerId", customerId, false, params);
        putRequiredParam("contactId", contactId, false, params);
        putRequiredParam("tel", tel, true, params);
        addSignature(params);

        return params;
    }

    public static Map<String, String> buildUserNamePageParams(Long userId, Long departmentId, String customerName, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("userId", userId, params);
        putParam("departmentId", departmentId, params);
        putParam("customerName", customerName, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * startTime is sent under the key beginTime, matching the other time-range builders, while
     * endTime keeps its name.
     */
    public static Map<String, String> buildSignRecordProfileParams(Long departmentId, Long userId, String customerName, String startTime, String endTime, Integer startIndex, Integer pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("departmentId", departmentId, params);
        putParam("userId", userId, params);
        putParam("customerName", customerName, params);
        putParam("beginTime", startTime, params);
        putParam("endTime", endTime, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Both values are optional; contactNumber is passed on as the caller's string.
     */
    public static Map<String, String> buildContactNumberParams(Long contactId, String contactNumber) {
        Map<String, String> params = createBaseParams();
        putParam("contactId", contactId, params);
        putParam("contactNumber", contactNumber, params);
        addSignature(params);

        return params;
    }

    /**
     * buildingName is the only business key and is optional, so an empty name yields just the
     * signed base map.
     */
    public static Map<String, String> buildBuildingOnlyParams(String buildingName){
        Map<String, String> params = createBaseParams();
        putParam("buildingName", buildingName, params);
        addSignature(params);
        return params;
    }

    /**
     * name goes out under customerName, and the int paging values are always present. Unlike
     * buildNamePageParams, this builder uses putParam and signs the map.
     */
    public static Map<String, String> buildCustomerNamePageParams(String name, int pageNum, int pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("customerName", name, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * lastModifyTime is required and taken as the caller's string; the paging values are optional.
     */
    public static Map<String, String> buildModifyTimeParams(String lastModifyTime, Integer startIndex, Integer pageSize) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("lastModifyTime", lastModifyTime, true, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Both push ids are optional, while workPhoneSign is always present as 1 or 0 from the
     * DeviceUtils check.
     */
    public static Map<String,String> buildPushDeviceParams(String pushDeviceId,String xiaomiPushDeviceId){
        Map<String, String> params = createBaseParams();
        putParam("pushDeviceId", pushDeviceId, params);
        putParam("xiaomiPushDeviceId", xiaomiPushDeviceId, params);
        putParam("workPhoneSign", DeviceUtils.isMiui() ? 1 : 0, params);
        addSignature(params);
        return params;
    }

    public static Map<String,String> buildBasicParamsB(){
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    /**
     * customerId is optional. buildCustomerIdOnlyParams, buildCustomerIdParamsK,
     * buildCustomerIdParamsY and buildSceneSaleCheckParams build the same map, while
     * buildCustomerRequiredParams and buildCustomerParams throw on a null id instead.
     */
    public static Map<String, String> buildCustomerOnlyParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    /**
     * customerId is required and checked before the optional paging values are added.
     */
    public static Map<String, String> buildSaleLogParams(Long customerId, Integer startIndex, Integer pageSize) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putParam("startIndex", startIndex, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * name is optional. buildNameParams and buildNameParamsK build the same map, and
     * buildNameTypeParams adds a fixed type.
     */
    public static Map<String, String> buildNameOnlyParams(String name) {
        Map<String, String> params = createBaseParams();
        putParam("name", name, params);
        addSignature(params);
        return params;
    }

    /**
     * name is sent under companyName, and the int paging values are always present.
     */
    public static Map<String, String> buildCompanyPageParams(String name, int pageNum, int pageSize) {
        Map<String, String> params = createBaseParams();
        putParam("companyName", name, params);
        putParam("pageNum", pageNum, params);
        putParam("pageSize", pageSize, params);
        addSignature(params);
        return params;
    }

    /**
     * Lazily fills appContext and deviceId the same way initBaseInfo does, without refreshing
     * timestamp or token, so it can be called before any map is built. Once deviceId is non-empty,
     * the cached value is returned on every later call.
     */
    public static String getDeviceId() {
        if (appContext == null) {
            appContext = ContextUtil.getAppContext();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getImei(appContext);
        }
        return deviceId;
    }

    public static Map<String, String> buildIdOnlyBParams(Long id) {
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        addSignature(params);
        return params;
    }

    /**
     * gridName is optional; an empty name leaves only the base keys and the signature.
     */
    public static Map<String, String> buildGridParams(String gridName) {
        Map<String, String> params = createBaseParams();
        putParam("gridName", gridName, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildBasicParamsC() {
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    /**
     * The contactId parameter is sent under the key contactsId and must be non-null, or
     * ParamMissingException is thrown.
     */
    public static Map<String, String> buildContactsParams(Long contactId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("contactsId", contactId, true, params);
        addSignature(params);
        return params;

    }

    /**
     * ecmId arrives as a String and is sent unchanged, whereas buildEcmParams takes a long and
     * always sends it.
     */
    public static Map<String, String> buildEcmOnlyParams(String ecm) {
        Map<String, String> params = createBaseParams();
        putParam("ecmId", ecm, params);
        addSignature(params);
        return params;
    }

    public static Map<String,String> buildBasicParamsD(){
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    /**
     * id is required. buildIdRequiredParamsO and buildIdRequiredParamsU build the same map and
     * throw the same way.
     */
    public static Map<String, String> buildIdRequiredParams(Long id) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("id", id, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildNameParams(String name) {
        Map<String, String> params = createBaseParams();
        putParam("name", name, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerRequiredParams(Long customerId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String,String> buildBasicParamsE(){
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    /**
     * type is fixed at 1 for every call; name is optional.
     */
    public static Map<String, String> buildNameTypeParams(String name) {
        Map<String, String> params = createBaseParams();
        putParam("name", name, params);
        putParam("type", 1, params);
        addSignature(params);
        return params;
    }

    /***
     * 创建带基本信息、无签名的参数map
     * @return
     */
    public static Map<String, String> createBaseParams() {
        // initBaseInfo must run first, because it fills the cached device and app fields and
        // refreshes timestamp and token, which the puts below read. Each call returns a new
        // HashMap, so a builder can add keys without touching other maps. timestamp cannot be null
        // here, since initBaseInfo has just set it.
        initBaseInfo();
        Map<String, String> params = new HashMap<>();
        params.put("osType", osType);
        params.put("osVersion", osVersion);
        params.put("deviceModel", deviceModel);
        params.put("deviceId", deviceId);
        params.put("appVersion", appVersion);
        params.put("appChannel", appChannel);
        params.put("timestamp", timestamp.toString());
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }

    /**
     * Unsigned. bindId is written with String.valueOf, so a null id is sent as the text null
     * instead of being dropped.
     */
    public static Map<String, String> buildBindIdParams(Long bindId) {
        Map<String, String> params = createBaseParams();
        params.put("bindId", String.valueOf(bindId));
        return params;
    }

    /**
     * phone must be non-empty, or the builder throws; buildPhoneRequiredParamsM is identical. The
     * phone is not stripped of spaces, unlike in buildPhoneTrimmedParams.
     */
    public static Map<String, String> buildPhoneRequiredParams(String phone) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("phone", phone, true, params );
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerIdOnlyParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerNameOnlyParams(String customerName) {
        Map<String, String> params = createBaseParams();
        putParam("customerName", customerName, params);
        addSignature(params);
        return params;
    }

    /**
     * Each cached field is refilled only while it is empty, so DeviceUtils and PackageUtils are
     * asked once per process after a non-empty answer, and again on every call while they keep
     * returning empty. osType always ends up as the constant android. timestamp and token are
     * refreshed on every call regardless.
     */
    private static void initBaseInfo() {
        if (appContext == null) {
            appContext = ContextUtil.getAppContext();
        }

        osType = TextUtils.isEmpty(osType) ? "android" : osType;
        osVersion = TextUtils.isEmpty(osVersion) ? DeviceUtils.getOsVersion() : osVersion;
        deviceModel = TextUtils.isEmpty(deviceModel) ? DeviceUtils.getDeviceModel() : deviceModel;
        deviceId = TextUtils.isEmpty(deviceId) ? DeviceUtils.getImei(appContext) : deviceId;
        appVersion = TextUtils.isEmpty(appVersion) ? PackageUtils.getVersionName(appContext) : appVersion;
        appChannel = TextUtils.isEmpty(appChannel) ? PackageUtils.getChannel(appContext) : appChannel;
        timestamp = System.currentTimeMillis();
        token = PrefsCache.getStringDefault(appContext, "token");

    }

    public static Map<String,String> buildBasicParamsF(){
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    public static Map<String,String> buildSignedParams(){
        Map<String, String> params = createBaseParams();
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerIdParamsK(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildNameParamsK(String name) {
        Map<String, String> params = createBaseParams();
        putParam("name", name, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildIdParamsL(Long id) {
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        addSignature(params);
        return params;
    }

    /**
     * companyName is optional; buildCompanyPageParams adds paging to the same key.
     */
    public static Map<String, String> buildCompanyNameParams(String companyName) {
        Map<String, String> params = createBaseParams();
        putParam("companyName", companyName, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildCustomerParams(Long customerId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params );
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildPhoneRequiredParamsM(String phone) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("phone", phone, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildSceneSaleCheckParams(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildIdRequiredParamsO(Long id) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("id", id, true, params);
        addSignature(params);
        return params;
    }

    /**
     * orderId is required and sent under orderId; buildReturnOrderIdParams sends the same kind of
     * argument under returnOrderId instead.
     */
    public static Map<String, String> buildOrderIdParams(Long orderId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("orderId", orderId, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildReturnOrderIdParams(Long orderId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("returnOrderId", orderId, true, params);
        addSignature(params);
        return params;
    }

    /**
     * recordId is required, so a null id throws before any signing.
     */
    public static Map<String, String> buildRecordIdParams(Long recordId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("recordId", recordId, true, params);
        addSignature(params);
        return params;
    }

    /**
     * checkRight is fixed at 1 and passed as required, which can never fail because the constant
     * is never empty, so customerId is the only key that can throw.
     */
    public static Map<String, String> buildRightCheckParams(Long customerId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("customerId", customerId, true, params);
        putRequiredParam("checkRight", 1, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildSynergyRequiredParams(Long id) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("synergyId", id, true, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildIdRequiredParamsU(Long id) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("id", id, true, params);
        addSignature(params);
        return params;
    }

    /**
     * signId is optional and dropped when null.
     */
    public static Map<String, String> buildSignIdParams(Long signId) {
        Map<String, String> params = createBaseParams();
        putParam("signId", signId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildIdParamsW(Long id) {
        Map<String, String> params = createBaseParams();
        putParam("id", id, params);
        addSignature(params);
        return params;

    }

    /**
     * provinceId is optional here, unlike in buildProvinceCityParams; when it is null, the result
     * is just the signed base map.
     */
    public static Map<String, String> buildProvinceParams(Long provinceId) {
        Map<String, String> map = createBaseParams();
        if (provinceId != null) {
            map.put("provinceId", provinceId.toString());
        }
        addSignature(map);
        return map;
    }

    public static Map<String, String> buildCustomerIdParamsY(Long customerId) {
        Map<String, String> params = createBaseParams();
        putParam("customerId", customerId, params);
        addSignature(params);
        return params;
    }

    public static Map<String, String> buildReplyProfileParams(Long synergyId) throws ParamMissingException {
        Map<String, String> params = createBaseParams();
        putRequiredParam("synergyId", synergyId, true, params);
        addSignature(params);
        return params;
    }

    /**
     * 签名：按键名排序拼接键值，加盐后计算摘要
     */
    public static Map<String, String> addSignature(Map<String, String> params) {
        // Key order comes from Collections.sort on the key names, which is case-sensitive; the
        // base keys run appChannel, appVersion, deviceId, deviceModel, osType, osVersion,
        // timestamp, token. An existing signature entry is skipped, so calling this twice replaces
        // the old signature instead of folding it in. Keys and values are appended with no
        // separator, and a null value appends the text null.
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<>();
        list.addAll(params.keySet());
        Collections.sort(list);
        for (String key : list) {
            if ("signature".equals(key)) {
                continue;
            }

            sb.append(key);
            sb.append(params.get(key));
        }

        // The fixed salt string is appended after all the pairs; for a map of {a=1, b=x}, the
        // digested text is a1bx followed by the salt. Any key put after this method runs is not
        // covered, which is why each signing builder calls it just before returning.
        sb.append("SIGN_SALT_PLACEHOLDER");
        String sign = StringUtils.md5Hex(sb.toString());

        params.put("signature", sign);
        return params;
    }

    /**
     * id 不为 -1 时写入 id 参数
     */
    private static void putIdParam(Map<String, String> params, long id) {
        // -1 leaves the key out entirely rather than sending -1; any other value, including 0, is
        // written as decimal text.
        if (id != -1) {
            params.put("id", String.valueOf(id));
        }
    }

    /**
     * 值不为空时才写入参数
     */
    public static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        // Narrower than putParam because it accepts only Strings. The check here agrees with the
        // one inside putParam, so the net effect is putParam restricted to String values, stored
        // without JSON quoting.
        if (!TextUtils.isEmpty(value)) {
            putParam(key, value, map);
        }
    }

    //构建公共参数
    public static RequestParams createBaseBuilder(){
        // Puts the same base keys, after the same initBaseInfo refresh, as createBaseParams, but
        // collects them in a RequestParams whose getParams map buildLoginParams signs. Changes to
        // the base key set need to be made in both methods to keep the two paths sending the same
        // fields.
        initBaseInfo();
        RequestParams builder = new RequestParams();
        builder.put("osType", osType);
        builder.put("osVersion", osVersion);
        builder.put("deviceModel", deviceModel);
        builder.put("deviceId", deviceId);
        builder.put("appVersion", appVersion);
        builder.put("appChannel", appChannel);
        builder.put("timestamp", timestamp.toString());
        if (!TextUtils.isEmpty(token)) {
            builder.put("token", token);
        }
        return builder;
    }

    /**
     * Joins with commas and no trailing comma: for a, b, c the loop appends a and a comma, then b
     * and a comma, then c alone, giving a,b,c. A one-element list takes the first branch and
     * yields just that element, and an empty list skips the loop and yields an empty string. The
     * list must not be null, since size() is called on it first; buildMaintainSubmitParams checks
     * before every call.
     */
    public static String joinWithComma(List<String> urlList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (urlList.size() == 1) {
            stringBuffer.append(urlList.get(0));
        } else {
            for (int i = 0; i < urlList.size(); i++) {
                String s;
                if (i == urlList.size() - 1) {
                    s =urlList.get(i);
                } else {
                    stringBuffer.append(urlList.get(i));
                    s =",";
                }
                stringBuffer.append(s);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same map as buildStatusPageParams: unsigned, status omitted when -1, and both paging values
     * always written.
     */
    public static Map<String, String> buildStatusPageParamsAlt(int status, int pageNumber, int pageSize) {
        Map<String, String> params = createBaseParams();
        if (status != -1) {
            params.put("status", String.valueOf(status));
        }
        params.put("pageNum", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

}
