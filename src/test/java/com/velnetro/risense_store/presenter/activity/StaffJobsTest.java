/*
 * Drives the staff screens against canned answers, using the row, click and open helpers inherited
 * from IotChatScreens. Before each test the staff list, an admin and one staff member, is answered
 * and the admin logs in. The test waits until the app context holds both users. One test locks,
 * deletes and chats from the list. The others cover adding staff, which needs an SMS code first,
 * choosing a role, and changing a staff password on two screens.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.ui.activity.change_stuff_pwd.ChangeStaffPwdActivity;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer-service staff: list, lock, delete, chat; add with an SMS code; role; passwords. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest extends IotChatScreens {

    @Before
    public void logInWithOneStaff() throws Exception {
        // The staff member has id 2 and locking 0, so the edit button locks it; the admin has id
        // 1.
        reply("api/store_app/storeuser", "{\"code\":0,\"list\":[{\"id\":1,\"nickName\":\"店主\",\"role\":\"ADMIN\",\"phoneNum\":\"13800001111\"},"
                + "{\"id\":2,\"nickName\":\"小王\",\"locking\":0,\"role\":\"STAFF\"}]}");
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
        // The screens opened in the tests read this list, so the test waits until both users are
        // loaded.
        waitFor("staff list", () -> AppContext.self().getStaffList().size() == 2);
    }

    @Test
    public void staffListLocksEditsChatsAndDeletes() throws Exception {
        KeFuActivity activity = open(KeFuActivity.class, new Intent());
        // The first row found is the staff member, not the admin.
        View row = row(activity, R.id.recycle_view, 0, R.id.edit_button);
        assertEquals("小王", text(row, R.id.role_name_view));
        row.findViewById(R.id.edit_button).performClick();
        waitFor("lock", () -> requests("api/store_app/storeuser/lock").size() == 1);
        // The lock body must hold id 2 followed by locking 1.
        assertTrue(requests("api/store_app/storeuser/lock").get(0).bodyText().matches(".*\"id\":2.*\"locking\":1.*"));
        waitFor("tip", () -> "锁定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lock makes the screen reload the list, which gives the second staff-list request
        // after the one at login.
        waitFor("list reloaded after the lock", () -> requests("api/store_app/storeuser").size() == 2);

        row = row(activity, R.id.recycle_view, 0, R.id.edit_button);
        // The button with this id opens EditKefuActivity with the row's user id 2.
        row.findViewById(R.id.delete_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditKefuActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getLongExtra("userId", 0));
        // The row is found again before each use, since the reload after the lock can rebind it.
        row = row(activity, R.id.recycle_view, 0, R.id.edit_button);
        ((View) row.findViewById(R.id.role_name_view).getParent()).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Delete is only reachable in the row's swipe menu, so the menu is opened before its text
        // is clicked.
        openSwipeMenu(row);
        click(row, activity.getString(R.string.string_delete));
        waitFor("deleted", () -> requests("api/store_app/storeuser/del").size() == 1);
        assertTrue(requests("api/store_app/storeuser/del").get(0).bodyText().contains("\"id\":2"));
        waitFor("deleted tip", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addingStaffNeedsTheSmsCodeFirst() throws Exception {
        AddKeFuActivity activity = open(AddKeFuActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) activity.findViewById(R.id.et_code)).setText("1234");
        // A submit before any code is requested stops with a toast and sends nothing.
        activity.findViewById(R.id.tv_submit_addkefu).performClick();
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_getcode).performClick();
        // The code button is disabled once the code is sent, which marks the request as done.
        waitFor("code sent", () -> !activity.findViewById(R.id.tv_getcode).isEnabled());
        assertTrue(requests("api/store_app/storeuser/addStaffSmsCode").get(0).bodyText().contains("13912345678"));
        activity.findViewById(R.id.tv_submit_addkefu).performClick();
        // The submit asks for confirmation in a dialog before the add is sent.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("added", activity::isFinishing);
        // The pattern is an alternation, so the check passes when the body holds either the phone
        // number or the code.
        assertTrue(requests("api/store_app/storeuser/addStaff").get(0).bodyText().matches(".*13912345678.*|.*1234.*"));
    }

    @Test
    public void roleIsPickedAndSent() throws Exception {
        // The screen starts with the staff role's description and user id 2.
        EditKefuActivity activity = open(EditKefuActivity.class, new Intent().putExtra("userId", 2L).putExtra("name", AppRoleType.STAFF.desc));
        activity.findViewById(R.id.rlKefuName).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectStaffRoleActivity roles = open(SelectStaffRoleActivity.class, pick);
        // Choosing "管理员" returns the MANAGE role, whose description the screen shows in
        // parentheses and sends to changeStaffRole.
        StoreScreens.withText(roles, "管理员").performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        waitFor("role", () -> text(activity, R.id.tvRole).equals("(" + AppRoleType.MANAGE.desc + ")"));
        assertTrue(requests("api/store_app/storeuser/changeStaffRole").get(0).bodyText().contains("MANAGE"));
    }

    @Test
    public void staffPasswordIsChangedWithTheAdminsCode() throws Exception {
        // The admin's code is requested for the target user first, and the change is only sent
        // after that request.
        ChangeStaffPwdActivity activity = open(ChangeStaffPwdActivity.class, new Intent().putExtra("targetUserId", 2L));
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        waitFor("code", () -> requests("api/store_app/storeuser/changeStaffPwdSendCode").size() == 1);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("5678");
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("abcd");
        ((EditText) activity.findViewById(R.id.et_confirm_new_pwd)).setText("abcd");
        StoreScreens.withText(activity, "提交").performClick();
        waitFor("changed", () -> requests("api/store_app/v3/storeUser/changeStaffPwd").size() == 1);
        // The body must name the target as targetId 2.
        assertTrue(requests("api/store_app/v3/storeUser/changeStaffPwd").get(0).bodyText().matches(".*\"targetId\":2.*"));

        // The second password screen checks that both entries match: "abce" against "abcd" gives
        // the mismatch toast, and only matching entries send the change and finish it.
        ChangeKeFuPasswordActivity old = open(ChangeKeFuPasswordActivity.class, new Intent().putExtra("userId", 2L));
        ((EditText) old.findViewById(R.id.et_new_password)).setText("abcd");
        ((EditText) old.findViewById(R.id.et_confirm_password)).setText("abce");
        StoreScreens.withText(old, "提交").performClick();
        assertEquals(old.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        ((EditText) old.findViewById(R.id.et_confirm_password)).setText("abcd");
        StoreScreens.withText(old, "提交").performClick();
        waitFor("changed", old::isFinishing);
        assertTrue(requests("api/store_app/storeuser/changeStaffPwd").get(0).bodyText().contains("abcd"));
    }
}
