/*
 * Covers the chat settings screens for a logged-in store admin: the menu's two entries, the auto
 * reply, the quick-reply list with its add screen, group member search and the group-name editor.
 * Screens are opened directly with the intent that the previous screen started. Results are handed
 * back by passing the child's result intent to receiveResult. Quick replies go to the server as
 * one JSON array inside a string, so each add or delete resends the whole list.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytaza.server.packet.store.dto.GroupMemberDto;
import com.cytaza.server.packet.store.response.group.GetGroupInfoRes;
import com.velnetro.risense_store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Chat settings: the menu, auto reply, quick replies, group members and group name. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingJobsTest extends IotChatScreens {

    @Before
    public void logIn() throws Exception {
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
    }

    @Test
    public void menuOpensQuickRepliesAndAutoReply() {
        ChatSettingActivity menu = open(ChatSettingActivity.class, new Intent());
        menu.findViewById(R.id.rlDuanyuSetting).performClick();
        // Each tap starts exactly one activity, which is read off as the next started intent.
        assertEquals(EditDuanYuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.rlAutoSetting).performClick();
        assertEquals(EditAutoReplyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoReplyIsKeptForTheUser() {
        EditAutoReplyActivity edit = open(EditAutoReplyActivity.class, new Intent());
        ((EditText) edit.findViewById(R.id.input)).setText("稍后回复");
        edit.findViewById(R.id.tv_auto_reply_save).performClick();
        // Saving the auto reply needs no server reply; it shows a success toast and finishes the
        // screen.
        assertEquals("设置自动回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // A freshly opened screen shows the saved text, so the reply is stored for the user and
        // read back on open.
        assertEquals("稍后回复", text(open(EditAutoReplyActivity.class, new Intent()), R.id.input));
    }

    @Test
    public void quickRepliesAreListedAddedAndDeleted() throws Exception {
        // quickReplays is a JSON array encoded inside a string, which is why the escaping is
        // doubled.
        reply("api/store_app/storeuser/getReply", "{\"code\":0,\"quickReplays\":\"[\\\"你好\\\"]\"}");
        EditDuanYuActivity list = open(EditDuanYuActivity.class, new Intent());
        // The first stored phrase sits at adapter position 1, not 0.
        View row = row(list, R.id.rvList, 1, R.id.content);
        assertEquals("你好", text(row, R.id.content));

        list.findViewById(R.id.add_reply_button).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        EditDuanYuAddActivity phrase = open(EditDuanYuAddActivity.class, add);
        phrase.findViewById(R.id.ft_ac).performClick();
        // Submitting an empty phrase only shows a toast saying it cannot be empty.
        assertEquals("短语不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) phrase.findViewById(R.id.input)).setText("再见");
        phrase.findViewById(R.id.ft_ac).performClick();
        // The add screen's result goes to the list, which appends the phrase and saves the whole
        // list.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(phrase).getResultIntent());
        waitFor("saved", () -> requests("api/store_app/storeuser/setReply").size() == 1);
        // The saved body holds the array as an escaped string: the old phrase followed by the new
        // one.
        assertTrue(requests("api/store_app/storeuser/setReply").get(0).bodyText().contains("[\\\"你好\\\",\\\"再见\\\"]"));

        // The delete action sits behind a swipe menu, so the menu is opened before the click.
        openSwipeMenu(row);
        click(row, "删除");
        waitFor("deleted", () -> requests("api/store_app/storeuser/setReply").size() == 2);
        assertTrue(requests("api/store_app/storeuser/setReply").get(1).bodyText().contains("[]"));
    }

    @Test
    public void groupMembersAreSearchedAndTheNameReturned() {
        GroupMemberDto me = new GroupMemberDto(1L, "店主", null, null);
        GroupMemberDto other = new GroupMemberDto(2L, "小王", null, null);
        GroupMemberDto third = new GroupMemberDto(3L, "老李", null, null);
        GetGroupInfoRes info = new GetGroupInfoRes();
        info.setGroupMemberList(Arrays.asList(me, other, third));
        // The member list travels in the res extra, so no server call is needed to fill it.
        WheatherGroupActivity group = open(WheatherGroupActivity.class, new Intent().putExtra("groupid", "9").putExtra("res", info));
        View root = group.getWindow().getDecorView();
        waitFor("members", () -> text(row(group, R.id.recycler_view, 1, R.id.tv_name), R.id.tv_name).equals("老李"));
        ((EditText) group.findViewById(R.id.et_search)).setText("王");
        // Typing 王 filters the list down to the member whose name contains it and hides the other
        // two.
        waitFor("filtered", () -> shows(root, "小王") && !shows(root, "老李") && !shows(root, "店主"));
        ((CheckBox) row(group, R.id.recycler_view, 0, R.id.check_box).findViewById(R.id.check_box)).setChecked(true);
        // Checking one member turns the confirm text into a delete count of 1.
        assertEquals("删除(1)", text(group, R.id.tv_sure));

        ChangeGroupNameActivity name = open(ChangeGroupNameActivity.class, new Intent());
        ((EditText) name.findViewById(R.id.et_name)).setText("一店群");
        // The counter shows the characters typed against a limit of 15; the name has 3.
        assertEquals("3/15", text(name, R.id.tv_count));
        StoreScreens.withText(name, "保存").performClick();
        // Saving returns the typed name in the name extra.
        assertEquals("一店群", shadowOf(name).getResultIntent().getStringExtra("name"));
    }
}
