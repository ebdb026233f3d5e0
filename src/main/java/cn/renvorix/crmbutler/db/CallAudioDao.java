/*
 * Caches call recordings in the local LitePal database through static methods that share no state.
 * findAudios finds recordings for one phone and call type inside a time window, deleteById removes
 * one row by primary key, and saveAudio stamps a creation time before inserting.
 */
package cn.renvorix.crmbutler.db;

import android.text.TextUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;

/**
 * 通话录音缓存数据访问对象
 */

public class CallAudioDao {
    private static String TAG = "CallAudioDao";

    /**
     * 根据电话号码、电话类型、通话开始、结束时间查询缓存录音
     */
    public static List<DCallAudio> findAudios(String phone, Short type, String beginTime, String endTime) {
        // A row matches when it starts at or after beginTime and either ends at or before endTime
        // or has no endTime yet, so open-ended recordings are included; type is turned into text
        // with toString, so a null type throws before any query runs.
        List<DCallAudio> audios = DataSupport.where("phone=? and type=? and beginTime>=? and (endTime<=? or endTime is null)",
                phone, type.toString(), beginTime, endTime).find(DCallAudio.class);
        Logger2.info(TAG, "检索缓存录音:phone=" + phone +
                ",type=" + type +
                ",beginTime=" + beginTime +
                ",endTime=" + endTime +
                ",结果:" + audios.size() + "条");
        return audios;
    }

    /**
     * 根据Id删除缓存
     */
    public static boolean deleteById(long id) {
        // DataSupport.delete returns the number of rows removed, so false means no row had this
        // id.
        return DataSupport.delete(DCallAudio.class, id) > 0;
    }

    /**
     * 保存录音
     */
    public static boolean saveAudio(DCallAudio audio) {
        // createdTime is filled only when blank, so a time the caller already set is kept.
        if (TextUtils.isEmpty(audio.getCreatedTime())) {
            audio.setCreatedTime(DateUtils.formatDateTime(System.currentTimeMillis()));
        }
        Logger2.info(TAG, "保存录音缓存:" + audio.toString());
        return audio.save();
    }
}
