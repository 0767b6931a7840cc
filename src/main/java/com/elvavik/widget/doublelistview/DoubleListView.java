/*
 * Shows a two-pane picker: a left RecyclerView of goods categories and a right RecyclerView of
 * goods, kept in step both ways. Clicking a category scrolls the right list to the first good of
 * that category, and scrolling the right list by hand highlights the category of its first visible
 * good; ignoreScroll keeps the click-driven scroll from overriding the highlight. When the goods
 * adapter reports an item action, the item's virtual flag is compared with the earlier selection,
 * a confirmation dialog is shown when they differ, and the resulting selection goes to the
 * ListLoadListener. setData must run before any click or scroll, since both read goodItems and
 * goodTypes.
 */
package com.elvavik.widget.doublelistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.adapter.CategoryAdapter;
import com.elvavik.widget.doublelistview.adapter.GoodAdapter;
import com.elvavik.widget.doublelistview.listener.CategoryClickListener;
import com.elvavik.widget.doublelistview.listener.GoodActionListener;
import com.elvavik.widget.doublelistview.listener.ImageLoader;
import com.elvavik.widget.doublelistview.listener.ListLoadListener;
import com.elvavik.widget.doublelistview.bean.FuelGoodItemBean;
import com.elvavik.widget.doublelistview.bean.FuelGoodTypeBean;
import com.elvavik.widget.price.WidgetInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoubleListView extends LinearLayout implements CategoryClickListener, GoodActionListener {

    private View rootView;
    private RecyclerView leftList;
    private RecyclerView rightList;
    private Context context;
    private CategoryAdapter leftAdapter;
    private GoodAdapter rightAdapter;

    @Override
    public void onItemAction(int position,FuelGoodItemBean item,int actionType){
        selectedItem = item;
        selectedPosition = position;
        if(rightAdapter != null && rightAdapter.getGoods() != null){
            updateState(selectedItem,selectedItems);
            refreshSelection();
        }
    }

    public void setOnDoubleListRightCallBack(ListLoadListener callBack){
        this.rightCallBack = callBack;
    }

    public ListLoadListener getOnDoubleListRightCallBack(){
        return this.rightCallBack;
    }

    /**
     * Compares the item's isVirtual flag only with the first selected item. Example: a selection
     * whose first item has flag 0 and a new item with flag 1 gives PRO_HAVED_TRU; the reverse
     * gives PRO_HAVED_VIR; the same flag, or a null or empty list, gives PRO_HAVED_NO.
     */
    public void updateState(FuelGoodItemBean item,List<FuelGoodItemBean> list){
        if(list != null && list.size() > 0){
            if(item.getIsVirtual() != list.get(0).getIsVirtual()){
                if(item.getIsVirtual()==1){
                    state = ProductState.PRO_HAVED_TRU;
                }else{
                    state = ProductState.PRO_HAVED_VIR;
                }
            }else{
                state = ProductState.PRO_HAVED_NO;
            }
        }else{
            state = ProductState.PRO_HAVED_NO;
        }
    }

    /**
     * For a mixed selection only the dialog is shown, and its buttons decide the final list.
     * Otherwise the selection is rebuilt from scratch as every good with a positive add-to count,
     * in adapter order, and passed to the listener. state is not null here because updateState
     * sets it on every path just before.
     */
    private void refreshSelection() {
        switch (state) {
            case PRO_HAVED_VIR:
                showDialog(state.getMessage());
                break;
            case PRO_HAVED_TRU:
                showDialog(state.getMessage());
                break;
            case PRO_HAVED_NO:
                selectedItems = new ArrayList<>();
                List<FuelGoodItemBean> goods = rightAdapter.getGoods();
                for (int i = 0; i < goods.size(); i++){
                    if (goods.get(i).getAddto_count() > 0) {
                        selectedItems.add(goods.get(i));
                    }
                }
                if(rightCallBack != null){
                    rightCallBack.onListLoaded(selectedItems);
                }
                break;
            default:
                selectedItems = new ArrayList<>();
                goods = rightAdapter.getGoods();
                for (int i = 0; i < goods.size(); i++){
                    if (goods.get(i).getAddto_count() > 0) {
                        selectedItems.add(goods.get(i));
                    }
                }
                if(rightCallBack != null){
                    rightCallBack.onListLoaded(selectedItems);
                }
                break;
        }
    }

    /**
     * Set when the target row is off screen: the first smooth scroll only brings it into view, and
     * ScrollListener finishes aligning it to the top once scrolling goes idle.
     */
    private boolean scrollPending = false;
    private int targetPosition = 0;

    /**
     * Maps each good type, as a string key, to the index of the first good of that type in
     * goodItems; rebuilt on every category click.
     */
    HashMap<String,Integer> typePositions = new HashMap<>();
    /**
     * True from a category click until the user drags the right list, so scrolls caused by the
     * click do not change the highlighted category.
     */
    boolean ignoreScroll = false;
    @Override
    public void onItemClick(int position,int subType){
        ignoreScroll = true;
        buildTypePositions();
        FuelGoodTypeBean ft = goodTypes.get(position);
        if(typePositions.containsKey(""+ft.getGoodType())){
            scrollToPosition(typePositions.get(""+ft.getGoodType()));
        }else{
            scrollToPosition(0);
        }
        leftAdapter.setSelectedType(ft.getGoodType());
    }

    List<FuelGoodItemBean> goodItems;
    List<FuelGoodTypeBean> goodTypes;
    ListLoadListener rightCallBack;

    public DoubleListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DoubleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Kept as a field because the alignment code asks it for the first and last visible rows.
     */
    LinearLayoutManager layoutManager;

    private void initViews() {
        WidgetInitializer.init(context);
        // With attachToRoot true, the layout is added as a child of this view and inflate returns
        // this view itself, so rootView is this.
        rootView = LayoutInflater.from(context).inflate(R.layout.extends_doublelist_layout, this, true);
        leftList = rootView.findViewById(R.id.left_list);
        rightList = rootView.findViewById(R.id.right_list);
        leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutManager = new LinearLayoutManager(getContext());
        rightList.setLayoutManager(layoutManager);
        leftAdapter = new CategoryAdapter(context, this);
        leftList.setAdapter(leftAdapter);

        rightAdapter = new GoodAdapter(context, this);
        rightList.setAdapter(rightAdapter);

        rightList.addOnScrollListener(new ScrollListener());
    }

    /**
     * Out-of-range positions are ignored, so an empty goods list never scrolls. stopScroll cancels
     * any running fling so its remaining distance is not added to the new scroll.
     */
    private void scrollToPosition(int position) {
        if (position < 0 || position >= rightAdapter.getItemCount()) {
            return;
        }
        targetPosition = position;
        rightList.stopScroll();
        alignToPosition(position);
    }

    /**
     * Records the index where each run of equal goodType values starts, so goods are expected to
     * be grouped by type. Example: types [3,3,5,5,3] give {"3":4, "5":2}, since a later run of a
     * type overwrites the earlier entry. A type of -1 at index 0 is not recorded, because -1 is
     * the starting value.
     */
    private void buildTypePositions() {
        typePositions = new HashMap<>();
        int lastPosition = -1;
        for (int i = 0; i < goodItems.size(); i++) {
            if (lastPosition != goodItems.get(i).getGoodType()) {
                lastPosition = goodItems.get(i).getGoodType();
                typePositions.put("" + lastPosition, i);
            }
        }
    }

    /**
     * 尝试将指定位置滚动到顶部（如果可能的话）
     * @param position 目标位置（adapter的索引）
     */
    private void alignToPosition(int position) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            // 目标在第一个可见项之前或就是它，直接跳转
            rightList.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            // 目标在中间部分，将其滚动到顶部
            View targetView = rightList.getChildAt(position - firstVisible);
            // getChildAt counts only laid-out children, hence the subtraction. Example: first
            // visible row 4 and target 6 give child 2; scrolling by that child's top, say 300 px,
            // brings it to the top edge.
            int top = targetView.getTop();
            rightList.smoothScrollBy(0, top);
        } else {
            // 目标不在可见范围内，先跳转，停止滚动后再对齐到顶部
            rightList.smoothScrollToPosition(position);
            // The jump only makes the row visible, so ScrollListener aligns it to the top when the
            // list next goes idle.
            scrollPending = true;
        }
    }

    /**
     * Confirm keeps only the newly chosen item: when an earlier selection exists, every other
     * good's count is set to 0 and the reported list becomes just selectedItem. Cancel sets the
     * new item's count back to 0 and reports the goods that still have a positive count. Both
     * buttons notify the listener.
     */
    private void showDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("友情提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(selectedItems != null && selectedItems.size()>0){
                    selectedItems.clear();
                    selectedItems.add(selectedItem);
                    List<FuelGoodItemBean> goods = rightAdapter.getGoods();
                    for (int i = 0; i < goods.size(); i++){
                        // Goods are reset by index, so selectedPosition must be the item's index
                        // in the adapter's goods list.
                        if(i != selectedPosition){
                            goods.get(i).setAddto_count(0);
                        }
                    }
                    rightAdapter.notifyDataSetChanged();
                }
                if(rightCallBack != null){
                    rightCallBack.onListLoaded(selectedItems);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem.setAddto_count(0);
                rightAdapter.notifyDataSetChanged();
                selectedItems = new ArrayList<>();
                List<FuelGoodItemBean> goods = rightAdapter.getGoods();
                for (int i = 0; i < goods.size(); i++){
                    if (goods.get(i).getAddto_count() > 0) {
                        selectedItems.add(goods.get(i));
                    }
                }
                if(rightCallBack != null){
                    rightCallBack.onListLoaded(selectedItems);
                }
            }
        });
        builder.show();
    }

    int firstVisiblePosition;

    /**
     * The type list must not be null, since isEmpty is called on it. The image loader is passed on
     * only if it was set before this call. A non-empty type list selects the first category, which
     * also scrolls the goods list to it.
     */
    public void setData(List<FuelGoodTypeBean> typeJson, List<FuelGoodItemBean> jsonGoods) {
        this.goodTypes = typeJson;
        this.goodItems = jsonGoods;
        if(imgLoadCallback != null){
            rightAdapter.setImageLoader(imgLoadCallback);
        }
        leftAdapter.setItems(typeJson);
        rightAdapter.setData(jsonGoods);
        if(!typeJson.isEmpty()){
            onItemClick(0,0);
        }
    }

    ImageLoader imgLoadCallback;
    public void setOnloadItemImgCallBack(ImageLoader callBack){
        this.imgLoadCallback = callBack;
    }

    private int selectedPosition;
    FuelGoodItemBean selectedItem;
    /**
     * selectedItem and selectedPosition are overwritten by each onItemAction, while selectedItems
     * is the list last built for the listener.
     */
    List<FuelGoodItemBean> selectedItems;

    /**
     * The int value is accepted by the constructor but not stored. PRO_HAVED_NO has an empty
     * message because refreshSelection shows no dialog for it.
     */
    public enum ProductState {
        PRO_HAVED_VIR(100, "您已选择虚拟商品，选此实物商品将清空之前选择"),
        PRO_HAVED_TRU(101, "您已选择实物商品，选此虚拟商品将清空之前选择"),
        PRO_HAVED_NO(102, "");

        private String message;

        ProductState(int value, String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    ProductState state;

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // On the first idle after an off-screen jump, the visible rows are read again and the
            // target row's top is scrolled to the list top; if the target is not among the
            // laid-out children, nothing more happens.
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;

                // 计算需要滚动的偏移量，使目标位置显示在顶部
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int offset = targetPosition - firstVisible;

                // 确保目标位置在可见范围内
                if (offset >= 0 && offset < rightList.getChildCount()) {
                    View targetView = rightList.getChildAt(offset);
                    int top = targetView.getTop();
                    rightList.smoothScrollBy(0, top);
                }
            }
            // A user drag ends click-driven mode, so manual scrolling updates the highlighted
            // category again.
            if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                ignoreScroll = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int lastX, int lastY) {
            super.onScrolled(recyclerView, lastX, lastY);
            // Each scroll event outside click-driven mode highlights the category of the first
            // visible good.
            if(!ignoreScroll) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = lm.findFirstVisibleItemPosition();
                leftAdapter.setSelectedType(goodItems.get(firstVisiblePosition).getGoodType());
            }

        }
    }

}
