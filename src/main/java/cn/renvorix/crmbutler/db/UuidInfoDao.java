/*
 * Records uuids in a LitePal table and lets callers save one, check whether one exists, or delete
 * by uuId. Saving and the existence check synchronize on the class, so they do not interleave with
 * each other, but deleting does not take that lock.
 */
package cn.renvorix.crmbutler.db;

import java.util.List;

import org.litepal.crud.DataSupport;

import cn.renvorix.library.util.Logger2;

public class UuidInfoDao {

    /**
     * 根据uuid删除数据
     * @param uuid
     * @return
     */
    public static int deleteByUuid(String uuid) {
        // Returns the number of rows removed; 0 means no row had this uuid.
        int result = DataSupport.deleteAll(UuidInfo.class, "uuId = ?", uuid);
        return result;
    }

    /**
     * 存入uuid等信息
     * @param uuidInfo
     * @return
     */
    public static synchronized boolean saveUuidInfo(UuidInfo uuidInfo) {
        return uuidInfo.save();
    }

    /**
     * 是否存在该数据
     * @param uuid
     * @return
     */
    public static synchronized boolean existsByUuid(String uuid) {
        // Any number of matching rows, duplicates included, makes the result true.
        List<UuidInfo> uuidInfos = DataSupport.where("uuId=?", uuid).find(UuidInfo.class);
        if (uuidInfos == null || uuidInfos.size() <= 0) {
            Logger2.debug("UuidInfoDao", "findWithUuid:date=" + uuid + ":记录不存在！");
            return false;
        } else {
            return true;
        }
    }

}
