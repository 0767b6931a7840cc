package com.velnetro.risense_store.presenter.activity;

import com.velnetro.risense_store.AppTestBase;

import org.junit.After;
import org.junit.Before;

/** Tests as store 70's admin (user 7), logged in before each test; the screens a test started are closed after it. */
public abstract class StoreAdminTestBase extends AppTestBase {

    @Before
    public void login() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"token-7\",\"role\":\"ADMIN\",\"storeId\":70}");
    }

    @After
    public void closeScreens() {
        StoreSettingJobsTest.closeAll();
    }
}
