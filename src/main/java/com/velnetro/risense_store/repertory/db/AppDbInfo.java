/*
 * Describes the app's local database to the DatabaseInfo base class: its path, the entity classes
 * that make up its tables and its schema version. The three overrides supply these values, and the
 * only state held is the name passed to the constructor.
 */
package com.velnetro.risense_store.repertory.db;

import com.velnetro.frame.repertory.dbTool.DatabaseInfo;
import com.velnetro.risense_store.repertory.db.bean.ChatUserInfo;
import com.velnetro.risense_store.repertory.db.bean.HomePageAd;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.db.bean.MessageChatInfo;
import com.velnetro.risense_store.repertory.db.bean.NoticeInfo;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;
import com.velnetro.risense_store.repertory.db.bean.StaffBean;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

public class  AppDbInfo extends DatabaseInfo {
    private String dbName;

    public AppDbInfo(String dbName) {
        this.dbName = dbName;
    }

    @Override
    public Class<?>[] getBeanClass() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls. A new entity class must appear in this list to be part of this database.
        return new Class<?>[]{
                JsonBeanInfo.class
                , UserAccountBean.class
                , NoticeInfo.class
                , MessageChatInfo.class
                , HomePageAd.class
                , ChatUserInfo.class
                , PushStoreOrderBean.class
                , PushStoreSystemBean.class
                , PushCarErrBean.class
                , StaffBean.class
        };
    }

    @Override
    public String getDbPath() {
        // Returns the constructor's name unchanged as the database path. A null name is returned
        // as null.
        return dbName;
    }

    @Override
    public int getDbVersion() {
        // The schema version is a constant and does not depend on dbName.
        return 24;
    }
}
