/*
 * Lets the user search bank branches by typed text and pick one, reporting the choice to an
 * OnBranchSelectListener and then popping the back stack. Each edit in the search field is
 * debounced through searchHandler: after 500 ms a non-empty keyword asks the BankPresenter for
 * matching branches, and an empty one clears the list. onBankRegionInfo fills the list and puts a
 * branch built from the typed text first, so the user can always choose what they typed. The
 * TextWatcher, the handler and the adapter share keyword and defaultBranch, and both are rewritten
 * on text changes.
 */
package com.velnetro.risense_store.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.BranchBankDto;
import com.cytaza.server.packet.store.response.payauth.EnterpriseBankRegionInfoResponse;
import com.cytaza.server.packet.store.response.store.BankNameResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.contract.BankRegionCallback;
import com.velnetro.risense_store.contract.StringEntryListener;
import com.velnetro.risense_store.presenter.BankPresenter;

import java.util.ArrayList;
import java.util.List;

public class BankBranchSearchFragment extends BaseFragment<StringEntryListener> implements BankRegionCallback {
    private EditText searchInput;
    private RecyclerView recyclerView;
    private LinearLayout clearView;
    /**
     * Receives the chosen branch, or null from the clear button. While it is null, neither the
     * clear button nor a row click does anything, and the screen does not close.
     */
    private OnBranchSelectListener selectListener;
    private BranchAdapter branchAdapter;
    /**
     * Branch whose only content is the current trimmed keyword as its name. It is rebuilt on each
     * non-empty edit and shown as the first row of every result list.
     */
    private BranchBankDto defaultBranch;
    private String keyword;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_bank_branch_search;
    }

    @Override
    protected void initView() {
        super.initView();
        searchInput = (EditText) rootView.findViewById(R.id.et_keyword);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_branch_list);
        clearView = (LinearLayout) rootView.findViewById(R.id.ll_clear_text);
        // Stays hidden until the field has text, because onTextChanged toggles it on every edit.
        clearView.setVisibility(View.GONE);
        // Tapping it reports a null branch, meaning no selection, and closes the screen by popping
        // the back stack.
        clearView.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onBranchSelected(null);
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = searchInput.getText().toString().trim();
                // Cancels both a pending search and a pending clear, so only the latest edit's
                // message runs. Typing three letters with less than 500 ms between them triggers a
                // single search.
                searchHandler.removeCallbacksAndMessages(null);
                if (!TextUtils.isEmpty(keyword)) {
                    defaultBranch = new BranchBankDto();
                    defaultBranch.setBankBranchName(keyword);
                    // Each edit removes pending messages and posts its own. When a message fires it
                    // uses keyword as it is then, not as it was when posted.
                    searchHandler.sendEmptyMessageDelayed(1000, 500);
                } else {
                    // An emptied field clears the list after the same 500 ms delay, while
                    // defaultBranch keeps the last non-empty keyword.
                    searchHandler.sendEmptyMessageDelayed(1001, 500);
                }
            }
        });
        searchInput.requestFocus();
        initBranchList();
    }

    @Override
    public StringEntryListener initExecutor() {
        return new BankPresenter(this);
    }

    public void setOnBranchSelectListener(OnBranchSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onDestroyView() {
        // Drops pending messages so that no search or clear reaches the adapter or presenter after
        // the view is gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Runs the debounced actions: 1000 starts a lookup for keyword and 1001 empties the list.
     * branchAdapter is assigned in initView, before any delayed message is delivered on this
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:// 触发搜索
                    executor.loadBranchBankRegionInfo(keyword);
                    break;

                case 1001:// 清楚搜索
                    branchAdapter.clear();
                    break;
            }
        }
    };

    @Override
    public void onBankNameLoaded(boolean flag, String message, BankNameResponse response) {

    }

    /**
     * On failure or a nonzero response code, shows only the typed-text entry. On success, inserts
     * that entry at the head of the server list, so two returned branches give three rows with the
     * keyword first. The list passed on always holds at least one element, so replaceData never
     * keeps stale rows here.
     */
    @Override
    public void onBankRegionInfo(boolean flag, String message, EnterpriseBankRegionInfoResponse response) {
        List<BranchBankDto> list = new ArrayList<>();
        if (flag && response.getCode() == 0) {
            list = response.getBankRegionsList();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(0, defaultBranch);
        } else {
            list.add(defaultBranch);
        }
        branchAdapter.replaceData(list);
    }

    private void initBranchList() {
        // Starts with an empty list; rows appear only through replaceData.
        branchAdapter = new BranchAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(branchAdapter);
    }

    /**
     * Holds the displayed branches by reference: replaceData adopts the caller's list, and clear
     * empties whichever list it currently holds.
     */
    private class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

        private List<BranchBankDto> branches;

        public BranchAdapter(List<BranchBankDto> branches) {
            this.branches = branches == null ? new ArrayList<>() : branches;
            notifyDataSetChanged();
        }

        public void clear() {
            branches.clear();
            notifyDataSetChanged();
        }

        class BranchViewHolder extends RecyclerView.ViewHolder {

            private TextView nameText;

            private View dividerView;

            public BranchViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_branch_name);
                dividerView = itemView.findViewById(R.id.divide_line);
            }
        }

        @Override
        public BranchAdapter.BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_branch_layout, parent,
                    false);
            return new BranchViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BranchAdapter.BranchViewHolder holder, final int position) {
            holder.nameText.setText(branches.get(position).getBankBranchName());
            // The last row hides its divider so that the list ends without a trailing line.
            if (branches.size() - 1 == position) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // Only when a listener is set, reports the branch at the bound position and closes the
            // screen.
            holder.itemView.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onBranchSelected(branches.get(position));
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return branches.size();
        }

        public void replaceData(List<BranchBankDto> branches) {
            // A null or empty list leaves the current rows in place but still refreshes the view.
            if (branches != null && !branches.isEmpty()) {
                this.branches = branches;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selection callback; branch is null when the user taps the clear button.
     */
    public interface OnBranchSelectListener {
        void onBranchSelected(BranchBankDto branch);
    }
}
