package com.velnetro.risense_store.repertory.db.bean;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.dbTool.Table;

import app.core.AppInitializer;

/**
 * Local cache of server replies as JSON, one row per owner, user and slot type (for example 7 the
 * store's static data, 3 the staff list, 1 the region list).
 */
@Table(name = "JsonBeanInfo")
public class JsonBeanInfo extends BaseEntity {

    private static final String WHERE = "ownerId=? and userId=? and type=?";

    private Long ownerId;
    private Long userId;
    private Integer type;
    private String json;

    /** Stores the bean as JSON in the slot, replacing what the slot held. */
    public static void saveBean(Long ownerId, Long userId, int type, Object bean) {
        JsonBeanInfo info = new JsonBeanInfo();
        info.ownerId = ownerId;
        info.userId = userId;
        info.type = type;
        info.json = AppInitializer.getGson().toJson(bean);
        DatabaseManage.save(info, WHERE, String.valueOf(ownerId), String.valueOf(userId), String.valueOf(type));
    }

    /** The slot's bean read back as the given class, or null when the slot is empty. */
    public static <T> T getBean(Long ownerId, Long userId, Integer type, Class<T> beanClass) {
        JsonBeanInfo info = DatabaseManage.getBean(JsonBeanInfo.class, WHERE,
                String.valueOf(ownerId), String.valueOf(userId), String.valueOf(type));
        return info == null || info.json == null ? null : AppInitializer.getGson().fromJson(info.json, beanClass);
    }
}
