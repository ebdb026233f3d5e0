package cn.renvorix.crmbutler.ui.activity.checkbuilding.data;

import android.support.annotation.Keep;

import cn.renvorix.crmbutler.entity.CommonResponse;

/**
 * 无效楼宇
 */
@Keep
public class InvalidBuildingClueEntity extends CommonResponse {
}
