package com.velnetro.risense_store.push;

import com.cytaza.base_common.log.Logger;
import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries and updates stored push records for the logged-in user. In isRead, 1 means unread and 2
 * means read.
 */
public class PushRecordManager {
    /**
     * Only the three push bean classes are deleted. Any other class deletes nothing, yet still
     * returns true.
     */
    public static <T extends BaseEntity> boolean clearUserRecords(Class<T> tClass) {
        boolean result = false;

        try {

            if (tClass.equals(PushStoreSystemBean.class)) {
                String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                DatabaseManage.delete(PushStoreSystemBean.class, " userId="+ userId);
            }
            if (tClass.equals(PushStoreOrderBean.class)) {
                String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                DatabaseManage.delete(PushStoreOrderBean.class, " userId="+userId);
            }
            if (tClass.equals(PushCarErrBean.class)) {
                String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER. getUserId());
                DatabaseManage.delete(PushCarErrBean.class, " userId="+userId);
            }

            result = true;

        } catch (Exception e) {
            // Any failure, such as no logged-in user, returns false and is not rethrown.
            result = false;
        }

        return result;
    }


    /**
     * 获取到车辆故障未读消息数量
     */
    public static int getCarErrUnreadCount(){

        try {
            String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // Counts rows with isRead 1, the unread marker. Any error yields 0.
            int countSize =  DatabaseManage.getCount(PushCarErrBean.class, "userId=" + userId + " and isRead= 1");
            Logger.debug(countSize + "");
            return countSize;
        } catch (Exception e) {
            Logger.debug("getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

    /**
     * 获取到订单未读消息数量
     */
    public static int getStoreOrderUnreadCount(){

        try {
            String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // Counts rows with isRead 1, the unread marker. Any error yields 0.
            int countSize =  DatabaseManage.getCount(PushStoreOrderBean.class, "userId=" + userId + " and isRead= 1");
            Logger.debug(countSize + "");
            return countSize;
        } catch (Exception e) {
            Logger.debug("getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

    /**
     * 获取到系统公告未读消息数量
     */
    public static int getSystemUnreadCount(){

        try {
            String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // Counts rows with isRead 1, the unread marker. Any error yields 0.
            int countSize =  DatabaseManage.getCount(PushStoreSystemBean.class, "userId=" + userId + " and isRead= 1");
            Logger.debug(countSize + "");
            return countSize;
        } catch (Exception e) {
            Logger.debug("getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

    /**
     * 获取到系统公告列表预览
     */
    public static List<PushStoreSystemBean> getSystemRecordPage(int page, int limit){

        try {
            String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // The page number is zero-based. Page 2 with limit 20 skips 40 rows and returns rows
            // 41 to 60, newest first.
            String where =
                    "userId=" + userId
                            + " order by "
                            + " pushTime desc limit " + page * limit + "," + limit;
            List<PushStoreSystemBean> mTempListVo =
                    DatabaseManage.getList(PushStoreSystemBean.class, where);
            Logger.debug(mTempListVo.toString());
            return mTempListVo;
        } catch (Exception e) {
            Logger.debug("getSysSqlListByPage" + e.toString());
            // Returns null on failure, not an empty list, so callers must check it.
            return null;
        }
    }

    /**
     * 全部都是设置为已读
     */
    public static <T extends BaseEntity> void markAllRead(Class<T> tClass) {
        Map<String, Object> update = new HashMap<>();
        // Sets 2, the read marker, so the unread counts for this class drop to 0.
        update.put("isRead","2");
        Logger.debug("__________________________________________________________________");
        // Unlike the other methods, this one has no try block, so failures reach the caller.
        DatabaseManage.updateAll(tClass, update, "userId="+ AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

}
