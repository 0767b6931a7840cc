/*
 * Bottom-sheet picker that walks an area hierarchy one level at a time and reports the chosen
 * names through AdressDismiss when it closes. The row of tab TextViews in linearLayout holds one
 * name per level, plus a placeholder tab for the level still being chosen. index marks the
 * selected tab, and bottom_line slides under it. Tapping a list item writes its name into the
 * selected tab, then either loads that item's children through AreaManager and moves to the next
 * tab, or closes the dialog when there are none. onDismiss reads the tab texts back and fires the
 * callback only when no placeholder tab remains.
 */
package com.velnetro.risense_store.common.weight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.Address;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;

import java.util.List;

public class PayAuthAddressDialog extends Dialog implements View.OnClickListener, Animator.AnimatorListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
    private TextView firstTab;
    /**
     * Current translationX of bottom_line in pixels. Each animation starts from this value, and
     * tranlsteview stores the new end value here.
     */
    int start = 0;
    private LinearLayout linearLayout;
    private LayoutInflater layoutInflater;
    private View bottom_line;
    private ListView listView;
    private Myadapter myadapter;
    /**
     * Set only by the close button, so onDismiss can tell that close apart from a dismiss after a
     * final pick and skip the callback.
     */
    private boolean isClose = false;
    /**
     * Position of the selected tab in linearLayout; it stays -1 until a tab is first selected.
     */
    private int index = -1;
    /**
     * Reused result buffer: on dismiss, slot j receives tab j's text, and the same array object is
     * handed to the callback each time.
     */
    private String[] strings = new String[3];

    public PayAuthAddressDialog(Context context) {

        super(context, R.style.mdialog2);
        init();
    }

    public interface AdressDismiss {
        void dismiss(String[] address);
    }

    private AdressDismiss adressDismiss;

    /**
     * Appends a fresh placeholder tab for the next level. The selection is posted rather than done
     * inline so it runs after the new tab is laid out, since before that its getLeft is still 0.
     */
    private void additem() {

        TextView inflate = (TextView) layoutInflater.inflate(R.layout.additem_address_view, null, false);
        inflate.setOnClickListener(this);
        inflate.setText("请选择");
        linearLayout.addView(inflate);
        inflate.post(new Runnable() {
            @Override
            public void run() {
                linLayoutChildClick(inflate, false);
            }
        });

    }

    private void init() {
        setContentView(R.layout.dialog_address_listview);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Anchors the window at the bottom at full screen width and two thirds of the screen
        // height; for example, a 1920 px tall screen gives 1280 px.
        p.gravity = Gravity.BOTTOM;
        //获取屏幕的宽度
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        p.width = d.widthPixels; //宽度设置为屏幕
        p.height = (int) (d.heightPixels * 0.666666667f);
        initView();
        setOnDismissListener(this);
        layoutInflater = this.getLayoutInflater();
        myadapter = new Myadapter(getContext());
        listView.setAdapter(myadapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Once AreaManager has its areas loaded, fills the list with the top level, meaning the areas
     * whose parent id is 0.
     */
    private void initLoad() {
        AreaManager.self().loadAreas(() -> {
            List<Address> byPid = AreaManager.self().getByPid(0L);
            myadapter.setData(byPid);
        });
    }


    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
        linearLayout = (LinearLayout) findViewById(R.id.linlayout);
        bottom_line = findViewById(R.id.botom_line);
        firstTab = (TextView) findViewById(R.id.textView2);
        // The tabs already in the layout get this dialog as their click listener; tabs added later
        // set it themselves.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.go_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this dismiss as a plain close, so no address is reported.
                isClose = true;
                dismiss();
            }
        });
    }

    /**
     * Selects a tab: it recolours every tab grey, turns the chosen one red and slides bottom_line
     * under its text. idAddSelf forces the work even when that tab is already selected, which
     * showDialog needs after rebuilding the tabs. Tab 0 is always reprocessed and reset to the
     * placeholder, so picking the first level again starts over.
     */
    public void linLayoutChildClick(View view, boolean idAddSelf) {
        int tabIndex = linearLayout.indexOfChild(view);
        if (tabIndex == -1) return;
        // Reselecting the current tab does nothing, except for tab 0 or when the selection is
        // forced.
        if (index == tabIndex && tabIndex != 0 && !idAddSelf) return;
        index = tabIndex;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ((TextView) linearLayout.getChildAt(i)).setTextColor(Color.parseColor("#333333"));
        }
        TextView tabView = (TextView) view;
        tabView.setTextColor(Color.parseColor("#e62d4f"));
        if (tabIndex == 0) {
            tabView.setText("请选择");
        }
        int left = view.getLeft();
        int lineLeft = bottom_line.getLeft();
        // The target offset is where the tab's text starts, relative to the line's layout
        // position. For example, tab left 120, padding 10 and line left 0 give 130; with start at
        // 0, the line animates from 0 to 130.
        int i = left + view.getPaddingLeft() - lineLeft;
        // When the line is already in place, nothing is animated or resized, so onAnimationEnd and
        // its tab trimming do not run either.
        if (i != start) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottom_line.getLayoutParams();
            ObjectAnimator objectAnimator = tranlsteview(bottom_line, i);
            // The listener is added after the animator has started, and onAnimationEnd is still
            // delivered when it finishes.
            objectAnimator.addListener(this);
            String trim = tabView.getText().toString().trim();
            float v = tabView.getPaint().measureText(trim);
            ViewGroup.LayoutParams layoutParams1 = bottom_line.getLayoutParams();
            // The line takes the width of the tab's trimmed text, measured with the tab's own
            // paint.
            layoutParams1.width = (int) v;
            bottom_line.setLayoutParams(layoutParams1);


        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Drops every tab after the selected one, then appends one placeholder so the next level
        // can be chosen again. For example, tabs [A, B, C] with index 1 become [A, B,
        // placeholder]. With index 0 no placeholder is added, because tab 0 itself was just reset
        // to one.
        int count = linearLayout.getChildCount() - 1;
        for (int i = count; i > index; i--) {
            linearLayout.removeView(linearLayout.getChildAt(i));
        }
        if (count > index && index != 0) {//说明有移除加
            TextView view = (TextView) layoutInflater.inflate(R.layout.additem_address_view, null, false);
            view.setOnClickListener(this::onClick);
            view.setText("请选择");
            linearLayout.addView(view);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Handles taps on tabs. A placeholder tab other than the first reloads its level: it finds the
     * previous tab's name in the current list and lists that entry's children. Any other tab goes
     * through showLoad with its text.
     */
    @Override
    public void onClick(View v) {
        linLayoutChildClick(v, false);
        //请求s[index+1]新的数据列表
        TextView tabView = (TextView) v;


        String trim = tabView.getText().toString().trim();
        // The text is read after linLayoutChildClick has run, so tab 0 already shows the
        // placeholder here and falls through to showLoad, which reloads the top level.
        if (trim.equals("请选择") && index != 0) {
            LinearLayout linearLayout = this.linearLayout;
            int i = linearLayout.indexOfChild(v);
            TextView childAt = (TextView) linearLayout.getChildAt((i - 1));
            String parenttrim = childAt.getText().toString().trim();
            List<Address> items = myadapter.getItems();
            for (int k = 0; k < items.size(); k++) {
                String name = items.get(k).getName();
                if (name.equals(parenttrim)) {
                    long id = items.get(k).getId();
                    List<Address> byPid = AreaManager.self().getByPid(id);
                    myadapter.setData(byPid);
                    return;
                }
            }
            // No entry in the current list matches the parent name, so the list is left as it is.
            return;
        }
        showLoad(trim);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        strings[0] = "";
        strings[1] = "";
        strings[2] = "";

        int childCount = linearLayout.getChildCount();
        //判断是否有未选择的项
        boolean isExtisChooseString = false;
        // Close-button dismissals end here, with the buffer cleared and no callback.
        if (isClose) {
            isClose = false;
            return;
        }
        // Any tab still showing the placeholder means the address is incomplete, and the callback
        // is suppressed.
        for (int j = 0; j < childCount; j++) {
            View childAt = linearLayout.getChildAt(j);
            TextView textView = (TextView) childAt;
            String trim = textView.getText().toString().trim();
            if (trim.equals("请选择")) {
                isExtisChooseString = true;
            } else {
                strings[j] = trim;
            }

        }
        if (adressDismiss != null && !isExtisChooseString)
            adressDismiss.dismiss(strings);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Address> items = myadapter.getItems();
        long areaId = items.get(position).getId();
        String name = items.get(position).getName();
        List<Address> posbyPidForPayAuth = AreaManager.self().getByPidForPayAuth(items.get(position));
        // This entry is a leaf: its name goes into the last tab and the dialog closes, which lets
        // onDismiss report the full address.
        if (posbyPidForPayAuth.size() == 0) {
            int childCount = linearLayout.getChildCount() - 1;
            TextView textview = (TextView) linearLayout.getChildAt(childCount);
            textview.setText(name);
            dismiss();
            return;
        }

        myadapter.clear();
        myadapter.setData(posbyPidForPayAuth);
        //把选中的名称写到index位置
        TextView childAt = (TextView) linearLayout.getChildAt(index);
        childAt.setText(name);
        // Moves to the next existing tab if there is one; otherwise appends a placeholder tab for
        // the new level.
        if ((index) != linearLayout.getChildCount() - 1) {
            //还不是最后一项，切换到下一项
            linLayoutChildClick(linearLayout.getChildAt(index + 1), false);
        } else {
            //已是最后一项且有子项，加一项
            additem();
        }
    }

    /**
     * Animates translationX from the stored start to endValue once, over 200 ms. endValue is
     * recorded as the new start immediately, so the next move begins from this target even if this
     * animation is interrupted.
     */
    public ObjectAnimator tranlsteview(View view, float endValue) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "TranslationX", start, endValue);
        start = (int) endValue;
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Fills the list and shows the dialog. An empty name, or the first tab being selected, reloads
     * the top level and reselects tab 0. Otherwise the name is turned into a parent id through
     * AreaManager, and that parent's children are listed.
     */
    public void showLoad(String trim) {
        if (TextUtils.isEmpty(trim) || index == 0) {
            initLoad();
            TextView childAt = (TextView) linearLayout.getChildAt(0);
            linLayoutChildClick(childAt, false);
        } else {
            //查询城市PID
            AreaManager.self().loadAreas(() -> {
                long pidByCityName = AreaManager.self().getPidByCityNameForAuth(trim);
                List<Address> byPid = AreaManager.self().getByPid(pidByCityName);
                myadapter.setData(byPid);
            });
        }
        this.show();
    }

    /***
     * 按已有地址显示对话框，最后一个非空项用于加载下级数据
     */

    public void showDialog(String[] StringAdress) {
        // For example, {"A", "B", ""} gives p = 1: the list shows B's children, and the tabs are
        // rebuilt as A and B.
        int p = -1;
        for (int i = StringAdress.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(StringAdress[i])) {
                showLoad(StringAdress[i]);
                p = i;
                break;
            }
        }
        if (p == -1) {
            showLoad("");
        } else {
            linearLayout.removeAllViews();
            for (int i = 0; i < p + 1; i++) {
                if (i == 0) {
                    // The first tab is the view from the layout, reused rather than inflated, so
                    // the firstTab reference keeps pointing at it.
                    linearLayout.addView(firstTab);
                    firstTab.setText(StringAdress[i]);
                } else {
                    View inflate = layoutInflater.inflate(R.layout.additem_address_view, null);
                    inflate.setOnClickListener(this);
                    TextView tabView = (TextView) inflate;
                    tabView.setText(StringAdress[i]);
                    linearLayout.addView(inflate);
                }
            }

            firstTab.post(new Runnable() {
                @Override
                public void run() {
                    // Forces selection of the last rebuilt tab, posted so the new tabs are laid
                    // out first.
                    linLayoutChildClick(linearLayout.getChildAt(linearLayout.getChildCount() - 1), true);
                }
            });
        }
    }


    public void setAdressDismiss(AdressDismiss adressDismiss) {
        this.adressDismiss = adressDismiss;
    }

    /**
     * List adapter that shows each Address name, reusing rows through the ViewHolder kept in the
     * view's tag.
     */
    class Myadapter extends BaseAdapterEx<Address> {

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();

                view = LayoutInflater.from(context).inflate(R.layout.address_list_item, parent, false);
                viewHolder.tv_cityname = view.findViewById(R.id.tv_cityname);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            List<Address> list = getItems();
            String cityname = list.get(position).getName();
            viewHolder.tv_cityname.setText(cityname);
            return view;
        }

        class ViewHolder {
            ImageView iv_duihao;
            TextView tv_cityname;
        }
    }
}
