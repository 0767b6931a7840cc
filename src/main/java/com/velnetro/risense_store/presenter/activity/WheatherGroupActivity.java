/*
 * Lists the members of a group, taken from the GetGroupInfoRes in the "res" intent extra, each
 * with a checkbox, and lets the user narrow the list by nickname and pick members. loadMembers
 * builds members once and leaves out the logged-in user. The search watcher then swaps the
 * adapter's list between members and the reused filteredMembers buffer. Both lists hold the same
 * MemberItem objects, so a check made while filtering is still set when the filter is cleared.
 * Each check change recounts the selection from the list on screen and writes the count into the
 * title-bar button's label.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.GroupMemberDto;
import com.cytaza.server.packet.store.response.group.GetGroupInfoRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.CircleImageView;

import app.frame.core.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class WheatherGroupActivity extends BaseActivity implements TextWatcher {


    private String groupId;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    /**
     * Its list is not a copy: setItems points it straight at members or filteredMembers.
     */
    private GroupMemberAdapter adapter;
    /**
     * Every group member except the logged-in user, in the order received; only loadMembers adds
     * to it.
     */
    private List<MemberItem> members = new ArrayList<>();
    /**
     * Cleared and refilled on each non-empty search, so its contents last only until the next
     * keystroke.
     */
    private List<MemberItem> filteredMembers = new ArrayList<>();
    private MenuItem deleteMenuItem;
    private GetGroupInfoRes groupInfo;



    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wheather_group;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.lin_title));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Gathers the ids of checked members from the list currently shown, not from members, so
        // checked members hidden by a search are left out; an empty selection shows a tip and
        // stops.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            List<MemberItem> list = adapter.getItems();
            ArrayList<Long> userIds = new ArrayList<>();
            for (MemberItem item : list) {
                GroupMemberDto member = item.getMember();
                if (item.isChecked()) {
                    userIds.add(member.getId());
                }
            }
            if (userIds.size() <= 0) {
                showTip("请选择踢除的人");
                return;
            }

        });
        Intent intent = getIntent();
        intent.getStringExtra("title");
        groupId = intent.getStringExtra("groupid");
        groupInfo = (GetGroupInfoRes) intent.getSerializableExtra("res");
        groupInfo.getGroupMemberList();
        searchEdit = findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter must exist before loadMembers runs, since loadMembers hands its list
        // straight to it.
        adapter = new GroupMemberAdapter();
        recyclerView.setAdapter(adapter);
        loadMembers(groupInfo.getGroupMemberList());
    }


    //返回选择的用户id
    public ArrayList<Long> getSelectedUserIds() {

        // Reads the adapter's current list, so only visible members count: with three checked but
        // only one of them matching the search, one id is returned.
        ArrayList<Long> userIds = new ArrayList<>();
        List<MemberItem> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                userIds.add(list.get(i).getMember().getId());
            }
        }
        return userIds;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<MemberItem> list = null;
        // The text is trimmed first, so a query of only spaces counts as empty and shows every
        // member again.
        if (searchEdit.getText().toString().trim().length() == 0) {
            list = members;
        } else {
            filteredMembers.clear();
            String conction = searchEdit.getText().toString().trim();
            for (int i = 0; i < members.size(); i++) {
                MemberItem item = members.get(i);
                // Case-sensitive substring test: the query "an" matches "Joanna" but not "Ann".
                if (item.getMember().getNickName().indexOf(conction) != -1) {
                    filteredMembers.add(item);
                }
            }
            list = filteredMembers;
        }
        // setItems calls notifyDataSetChanged, so the whole list redraws on each keystroke.
        adapter.setItems(list);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Ids are compared by their long value; members is never cleared here, so each call adds its
     * entries after any already there.
     */
    public void loadMembers(List<GroupMemberDto> memberList) {
        for (int i = 0; i < memberList.size(); i++) {
            GroupMemberDto info = memberList.get(i);
            if (info.getId().longValue() == AppContext.self().CURRENT_LOGIN_USER.getUserId()) {
                continue;
            }
            MemberItem item = new MemberItem();
            item.setMember(info);
            item.setChecked(false);
            members.add(item);
        }
        adapter.setItems(members);
    }


    /**
     * Binds each member row and keeps the MemberItem checked flags in step with the checkboxes;
     * each checkbox carries its row position as a tag so onCheckedChanged can find its item.
     */
    class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private List<MemberItem> items = new ArrayList<>();

        public List<MemberItem> getItems() {
            return items;
        }

        public void setItems(List<MemberItem> members) {
            this.items = members;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            memberViewHolder.checkBox.setVisibility(View.VISIBLE);
            Long userId = items.get(position).getMember().getId();
            if (AppContext.self().CURRENT_LOGIN_USER.getUserId().equals(userId)){//如果是自己则不显示
                memberViewHolder.checkBox.setVisibility(View.GONE);
            }
            MemberItem item = items.get(position);
            GroupMemberDto member = item.getMember();
            String nickName = member.getNickName();
            String avatarUrl = member.getAvatar();
            memberViewHolder.nameText.setText(nickName);
            ImageLoaderUtil.loadImageSU(avatarUrl, memberViewHolder.avatarImage, R.drawable.icon_head_default);
            ViewGroup viewGroup = (ViewGroup) memberViewHolder.nameText.getParent();
            boolean checked = item.isChecked();
            // The listener is removed before setChecked because a recycled row's checkbox still
            // holds the old listener and tag; without this step, restoring the state would fire
            // onCheckedChanged and overwrite the flag of the row it last showed.
            memberViewHolder.checkBox.setOnCheckedChangeListener(null);
            memberViewHolder.checkBox.setChecked(checked);
            memberViewHolder.checkBox.setTag(position);
            memberViewHolder.checkBox.setOnCheckedChangeListener(this);
            viewGroup.setTag(position);
            viewGroup.setOnClickListener(this);

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the adapter position set at bind time and indexes the list on screen,
            // members or filteredMembers.
            Integer position = (Integer) buttonView.getTag();
            items.get(position).setChecked(isChecked);
            // Copies the flag to the entry in members with the same id, matched with equals on the
            // boxed Long ids.
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getMember().getId().equals(items.get(position).getMember().getId())) {
                    members.get(i).setChecked(isChecked);
                }
            }
            // Counted from the list on screen, so the label reflects only checked members that are
            // visible.
            List<Long> userIds = getSelectedUserIds();
            // The title bar's delete button (no menu is ever made): with three members checked it reads "删除(3)".
            if (userIds.size() > 0) {
                ((TextView) findViewById(R.id.tv_sure)).setText("删除(" + userIds.size() + ")");
            } else {
                ((TextView) findViewById(R.id.tv_sure)).setText("删除");
            }

        }

        @Override
        public void onClick(View v) {

        }

        @NonNull
        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent with attachToRoot false so the RecyclerView attaches the row
            // itself while the row keeps its layout params.
            View convertView = LayoutInflater.from(WheatherGroupActivity.this).inflate(R.layout.item_member_view, parent, false);
            return new MemberViewHolder(convertView);
        }

        class MemberViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private CircleImageView avatarImage;
            private CheckBox checkBox;

            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
                avatarImage =  itemView.findViewById(R.id.iv_avatar);
                checkBox = itemView.findViewById(R.id.check_box);
            }
        }
    }


    /**
     * One row's state: the member from the server plus its checked flag, which loadMembers starts
     * at false.
     */
    public class MemberItem {
        private GroupMemberDto member;
        private boolean checked;

        public GroupMemberDto getMember() {
            return member;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setMember(GroupMemberDto member) {
            this.member = member;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * This screen uses no presenter and returns null.
     */
    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

}
