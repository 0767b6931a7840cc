package app.core.config;

import com.velnetro.frame.repertory.dbTool.DatabaseInfo;

/** Hands the app's database description to {@link app.core.AppInitializer}. */
public interface DatabaseConfigProvider {
    DatabaseInfo getDatabaseInfo();
}
