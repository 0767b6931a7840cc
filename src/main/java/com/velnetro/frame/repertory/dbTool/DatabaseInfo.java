package com.velnetro.frame.repertory.dbTool;

/** Describes the app's database for {@link DatabaseManage}: its entities, file and version. */
public abstract class DatabaseInfo {

    public abstract Class<?>[] getBeanClass();

    public abstract String getDbPath();

    public abstract int getDbVersion();
}
