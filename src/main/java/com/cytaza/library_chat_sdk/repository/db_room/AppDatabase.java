/*
 * Keeps one process-wide Room database, built lazily on the first getInstance call, and exposes
 * the contact and message DAOs. The name extra only matters on that first build. Later calls
 * return the cached instance whatever extra they pass, until resetInstance clears it. Migrations
 * from 1 to 2 and from 2 to 3 are registered but run no SQL.
 */
package com.cytaza.library_chat_sdk.repository.db_room;

import android.content.Context;
import android.util.Base64;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Marked volatile so that the unsynchronized first null check sees a fully built instance
     * published by another thread.
     */
    private static volatile AppDatabase sInstance;

    public abstract ContactDao contactDao();

    public abstract MessageDao  messageDao();

    /**
     * Only drops the reference, so the next getInstance builds a new database, possibly under a
     * different file name.
     */
    public void resetInstance() {
        sInstance = null;
    }


    public static AppDatabase getInstance(final Context context, String fileNameExtra) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // one database file per account, named after the Base64 form of the extra
                    String encodedName = Base64.encodeToString(fileNameExtra.getBytes(), Base64.NO_WRAP).replace('/', '_');
                    // Example: an extra of "ab" encodes to "YWI=", giving the file
                    // chat_db_YWI=.db. Each '/' becomes '_' so the Base64 text cannot act as a
                    // path separator.
                    RoomDatabase.Builder builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "chat_db_"+encodedName+".db");
                    builder.allowMainThreadQueries();
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
                    builder.addCallback(new RoomDatabase.Callback(){

                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            super.onCreate(db);
                        }

                        @Override
                        public void onOpen(SupportSQLiteDatabase db) {
                            super.onOpen(db);
                        }

                    });
                    sInstance = (AppDatabase) builder.build();
                }
            }
        }
        return sInstance;
    }

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
}
