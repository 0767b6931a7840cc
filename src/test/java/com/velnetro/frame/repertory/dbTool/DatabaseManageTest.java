/*
 * Exercises the app database helper through the kinds of where-fragments callers pass. The
 * fragments include an empty where, raw conditions, and conditions with order by and limit
 * appended. It covers save-as-upsert, delete, count, paged lists and bulk update, plus the JSON
 * slots keyed by three values. The counts assume the tables start empty in each test.
 */
package com.velnetro.frame.repertory.dbTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.repertory.db.AppDbInfo;
import com.velnetro.risense_store.repertory.db.bean.HomePageAd;
import com.velnetro.risense_store.repertory.db.bean.JsonBeanInfo;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The app database as AppContext opens it, with the where-fragments its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManageTest {

    @Before
    public void openAppDatabase() {
        // Each test opens the database against the current Robolectric application before touching
        // any table.
        DatabaseManage.init(RuntimeEnvironment.getApplication(), new AppDbInfo("risen"));
    }

    private static UserAccountBean user(long id, String token) {
        UserAccountBean user = new UserAccountBean();
        user.setUserId(id);
        user.setToken(token);
        return user;
    }

    @Test
    public void saveReplacesTheMatchingRowOrInserts() {
        // login bookkeeping saves the user under "userId=<uid>" on every login
        DatabaseManage.save(user(5, "first"), "userId=5");
        // The same where matches the row saved above, so it is replaced and user 5 still has one
        // row.
        DatabaseManage.save(user(5, "second"), "userId=5");
        DatabaseManage.save(user(6, "other"), "userId=6");

        // An empty where counts every row: users 5 and 6.
        assertEquals(2, DatabaseManage.getCount(UserAccountBean.class, ""));
        UserAccountBean back = DatabaseManage.getBean(UserAccountBean.class, "userId=5");
        assertEquals("second", back.getToken());
        assertEquals(Long.valueOf(5), back.getUserId());
        // authStatus was never set, so it stays null.
        assertNull(back.getAuthStatus());

        DatabaseManage.delete(UserAccountBean.class, "userId=5");
        assertNull(DatabaseManage.getBean(UserAccountBean.class, "userId=5"));
        DatabaseManage.insert(new HomePageAd("u", 1, "p"));
        // An empty where deletes all rows. The next line shows a fragment with a leading space is
        // accepted too.
        DatabaseManage.delete(HomePageAd.class, "");
        assertEquals(0, DatabaseManage.getList(HomePageAd.class, " 1=1").size());
    }

    @Test
    public void pushRecordFragmentsCountPageAndMarkRead() {
        // Five rows for user 1 whose push times differ only in the last digit (1 to 5), so their
        // sort order is known.
        for (int i = 1; i <= 5; i++) {
            PushStoreSystemBean bean = new PushStoreSystemBean();
            bean.setUserId(1);
            bean.setIsRead(1);
            bean.setPushTime("2024-01-0" + i);
            DatabaseManage.insert(bean);
        }
        PushStoreSystemBean otherUser = new PushStoreSystemBean();
        otherUser.setUserId(2);
        otherUser.setIsRead(1);
        DatabaseManage.insert(otherUser);

        // The where is passed through as written, spacing included; the row of user 2 is not
        // counted.
        assertEquals(5, DatabaseManage.getCount(PushStoreSystemBean.class, "userId=1 and isRead= 1"));
        // "limit 2,2" skips two rows and takes two. Descending, the order is 5,4,3,2,1, so the
        // page holds the rows ending in 3 and 2.
        List<PushStoreSystemBean> page = DatabaseManage.getList(PushStoreSystemBean.class,
                "userId=1" + " order by " + " pushTime desc limit " + 2 + "," + 2);
        assertEquals(2, page.size());
        assertEquals("2024-01-03", page.get(0).getPushTime());
        assertEquals("2024-01-02", page.get(1).getPushTime());

        // The map sets isRead to "2" only on rows matching the where, so the row of user 2 keeps
        // 1.
        DatabaseManage.updateAll(PushStoreSystemBean.class, Collections.singletonMap("isRead", "2"), "userId=1");
        assertEquals(0, DatabaseManage.getCount(PushStoreSystemBean.class, "userId=1 and isRead= 1"));
        assertEquals(1, DatabaseManage.getCount(PushStoreSystemBean.class, "userId=2 and isRead= 1"));
    }

    @Test
    public void jsonSlotsKeepTheLastBeanPerOwnerUserAndType() {
        Response first = new Response();
        first.setMsg("first");
        Response second = new Response();
        second.setMsg("second");
        // Saving twice under the same three keys keeps only the later bean. A different third key
        // gets a row of its own, giving 2 rows in all.
        JsonBeanInfo.saveBean(7L, 7L, 7, first);
        JsonBeanInfo.saveBean(7L, 7L, 7, second);
        JsonBeanInfo.saveBean(7L, 7L, 3, first);

        assertEquals("second", JsonBeanInfo.getBean(7L, 7L, 7, Response.class).getMsg());
        assertEquals("first", JsonBeanInfo.getBean(7L, 7L, 3, Response.class).getMsg());
        // Keys never saved give null rather than an exception.
        assertNull(JsonBeanInfo.getBean(8L, 8L, 7, Response.class));
        assertEquals(2, DatabaseManage.getCount(JsonBeanInfo.class, ""));
    }
}
