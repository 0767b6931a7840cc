/*
 * Bottom-anchored dialog for picking an address level by level. A row of tab TextViews in
 * linearLayout holds the name chosen at each level. The ListView shows the child areas of the
 * current level, fetched from AreaManager, while bottom_line slides under the active tab. Choosing
 * an area that has children fills the current tab and opens a '请选择' placeholder tab; choosing a
 * leaf reports its id through AdressDismiss and closes. On dismiss, unless the cancel icon was
 * used, the chosen names go to AdressDismiss.dismiss. The click, animation and dismiss paths share
 * index, the active tab position, and start, the underline's current offset.
 */
package com.velnetro.risense_store.common.weight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.view.Window;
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

public class AddressDialog extends Dialog implements View.OnClickListener, Animator.AnimatorListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
    private LinearLayout linearLayout;
    private View bottom_line;
    private LayoutInflater layoutInflater;
    private TextView firstTab;
    private ListView listView;
    private Myadapter myadapter;
    /**
     * Current translationX of bottom_line in pixels; tranlsteview animates from this value and
     * then replaces it with the target.
     */
    int start = 0;
    /**
     * Set by the cancel icon so that onDismiss skips reporting; onDismiss clears it again.
     */
    private boolean isClose = false;
    /**
     * Position of the active tab in linearLayout, or -1 before any tab is active; showdilaog
     * resets it to -1.
     */
    private int index = -1;
    private AdressDismiss adressDismiss;

    /**
     * Three-slot result buffer, reset and reused for each dismiss report.
     */
    private String [] strings = new String[3];

    public void setAdressDismiss(AdressDismiss adressDismiss) {
        this.adressDismiss = adressDismiss;
    }

    /**
     * Preselects a path such as province, city and district. Scanning from the end finds the
     * deepest non-empty entry k, then loads that entry's child areas and rebuilds tabs 0 to k. For
     * example, {A, B, ""} gives k = 1, tabs A and B, and the list loaded for B. If every entry is
     * empty, the list is loaded through showload with an empty name.
     */
    public void showdilaog(String[] city){
        int k = -1;
        index = -1;
        boolean isOk = false;
        for(int i = city.length - 1 ;i >= 0 ;i--){
            if(!TextUtils.isEmpty(city[i])){
                showload(city[i]);
                k = i;
                isOk = true;
                break;
            }
        }
        if(!isOk){
            showload("");
        }else{
            linearLayout.removeAllViews();
            for(int i = 0;i<k+1;i++){

                if(i == 0){
                    // The first tab reuses the layout's tv_city view, which already has its click
                    // listener from initview.
                    linearLayout.addView(firstTab);
                    firstTab.setText(city[i]);
                }else{
                    TextView cc = (TextView) layoutInflater.inflate(R.layout.dialog_textview_item, null);
                    cc.setOnClickListener(this);
                    cc.setText(city[i]);
                    linearLayout.addView(cc);
                }

            }
            // Posted so the rebuilt tabs are laid out before their left edges are read for the
            // underline position; isLastone forces reselection even if index already matches.
            firstTab.post(new Runnable() {
                @Override
                public void run() {
                    linlayoutchildcilck(linearLayout.getChildAt(linearLayout.getChildCount() - 1),true);
                }
            });
        }
    }




    public AddressDialog(Context context) {
        super(context, R.style.dialog_noBackground);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        attributes.width = displayMetrics.widthPixels;
        // Window attributes are set to the full screen width, two thirds of the screen height and
        // bottom gravity.
        attributes.height = (int)(displayMetrics.heightPixels*0.6666667f);
        initview();
        setOnDismissListener(this);

        layoutInflater = getLayoutInflater();
        myadapter = new Myadapter(getContext());
        listView.setAdapter(myadapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Asks AreaManager to load areas and, in loadOver, shows the top-level entries, those with
     * parent id 0.
     */
    private void initload(){
        AreaManager.self().loadAreas(new AreaManager.AreaManagerListener() {
            @Override
            public void loadOver() {
                List<Address> areasListbyId = AreaManager.self().getByPid(0L);

                myadapter.setData(areasListbyId);

            }
        });
    }

    private void initview() {
        listView = (ListView) findViewById(R.id.listview_city);
        linearLayout = (LinearLayout)findViewById(R.id.ll_city_name);
        bottom_line = findViewById(R.id.bottom_line);
        firstTab = (TextView)findViewById(R.id.tv_city);
        // Makes this dialog the click listener of every tab in the layout, including firstTab,
        // which showdilaog later re-adds.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            childAt.setOnClickListener(this);
        }
        View iv_cacel = findViewById(R.id.iv_cacel);
        iv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the close as a cancel so that onDismiss reports nothing.
                isClose = true;
                dismiss();
            }
        });
    }

    /**
     * Makes v the active tab: it recolours every tab, highlights v, resets tab 0 to the
     * placeholder text, then slides and resizes the underline. A view outside the row is ignored.
     * Reselecting the current non-first tab is also ignored, unless isLastone forces it.
     */
    public void linlayoutchildcilck(View v,boolean isLastone){
        int indexOfChild = linearLayout.indexOfChild(v);
        if(indexOfChild == -1)
            return;
        if(index == indexOfChild && indexOfChild != 0 && !isLastone){
            return;
        }
        index = indexOfChild;
        for (int i = 0;i<linearLayout.getChildCount();i++){
            TextView childAt = (TextView) linearLayout.getChildAt(i);
            childAt.setTextColor(Color.parseColor("#333333"));
        }
        TextView tabView = (TextView) v;
        tabView.setTextColor(Color.parseColor("#e62d4f"));
        if(indexOfChild == 0){
            tabView.setText("请选择");
        }
        int left = v.getLeft();
        int lineLeft = bottom_line.getLeft();
        // Target offset is the tab's text start relative to the line's layout left; for example,
        // tab left 200, padding 20 and line left 20 give 200. When this equals start no animation
        // runs, so the tab trimming in onAnimationEnd is skipped too.
        float i = left + v.getPaddingLeft() - lineLeft;
        if((int)i!=start){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottom_line.getLayoutParams();
            tranlsteview(bottom_line,i).addListener(this);

            String trim = tabView.getText().toString().trim();
            float textSize = tabView.getPaint().measureText(trim);//计算该textview上面当前显示文字的尺寸
            ViewGroup.LayoutParams layoutParams1 = bottom_line.getLayoutParams();
            // Underline width becomes the measured pixel width of the tab's current text.
            layoutParams1.width = (int)textSize;
            bottom_line.setLayoutParams(layoutParams1);

        }
    }


    @Override
    public void onClick(View v) {
        linlayoutchildcilck(v,false);
        String trim = ((TextView) v).getText().toString().trim();
        if(trim.equals("请选择") && index != 0){
            int indexOfChild = linearLayout.indexOfChild(v);
            TextView childAt = (TextView)linearLayout.getChildAt(indexOfChild - 1);
            String parentName = childAt.getText().toString().trim();
            List<Address> items = myadapter.getItems();
            for(int i = 0;i< items.size();i++){
                if (items.get(i).getName().equals(parentName)){
                    List<Address> areasListbyId = AreaManager.self().getByPid(items.get(i).getId());
                    myadapter.setData(areasListbyId);
                    return;
                }
            }

        }else{
            showload(trim);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {///删除添加的地址
        int count = linearLayout.getChildCount() - 1;
        for(int i = linearLayout.getChildCount() -1;i>index ;i--){
            linearLayout.removeView(linearLayout.getChildAt(i));
        }

        if(count>index && index != 0){
            TextView cc = (TextView) layoutInflater.inflate(R.layout.dialog_textview_item, null,false);
            cc.setOnClickListener(this);
            cc.setText("请选择");
            linearLayout.addView(cc);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public ObjectAnimator tranlsteview(View view,float i){
        // Starts from the stored offset and records the target at once, so the next call begins
        // where this animation ends.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "TranslationX", start, i);
        start = (int)i;
        translationX.setDuration(200);
        translationX.setRepeatCount(0);
        translationX.setRepeatMode(ObjectAnimator.RESTART);
        translationX.start();

        return translationX;

    }

    /**
     * List adapter over the areas of the current level, reusing row views through ViewHolder.
     */
    class Myadapter extends BaseAdapterEx<Address> {
        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public Address getItem(int position) {
            return getItems().get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            View view;
            if (convertView == null) {
                vh= new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.dialog_item, parent, false);
                vh.tv_cityname = (TextView) view.findViewById(R.id.tv_cityname);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            String name = getItems().get(position).getName();
            getItems().get(position).getId();
            vh.tv_cityname.setText(name);
            return view;
        }

        class ViewHolder {
            TextView tv_cityname;
            ImageView iv_duihao;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Address> items = myadapter.getItems();
        Long areaId = items.get(position).getId();
        String name = items.get(position).getName();
        List<Address> areasListbyId = AreaManager.self().getByPid(areaId);
        if(areasListbyId.size() == 0){
            ((TextView)linearLayout.getChildAt(linearLayout.getChildCount() - 1)).setText(name);
            if(adressDismiss != null){
                adressDismiss.getAddressId(areaId);
            }
            dismiss();
            return;
        }
        myadapter.clear();
        myadapter.setData(areasListbyId);
        ((TextView)linearLayout.getChildAt(index)).setText(name);
        // When the active tab isn't the last, the following tab is activated; its animation end
        // then trims any tabs beyond it.
        if(index != linearLayout.getChildCount() -1){
            linlayoutchildcilck(linearLayout.getChildAt(index + 1),false);
            return;
        }
        additem();
    }

    private void additem() {
        TextView cc = (TextView) layoutInflater.inflate(R.layout.dialog_textview_item, null,false);
        cc.setOnClickListener(this);
        cc.setText("请选择");
        linearLayout.addView(cc);
        // Activation is posted because the new tab has no position until it is laid out.
        cc.post(new Runnable() {
            @Override
            public void run() {
                linlayoutchildcilck(cc,false);
            }
        });

    }

    /**
     * An empty name, or an active first tab, loads the top-level areas and activates tab 0.
     * Otherwise the list shows the children of the area id that AreaManager resolves from
     * cityname. show() is called in both branches.
     */
    public void showload(String cityname) {
        if(TextUtils.isEmpty(cityname) || index == 0) {
            initload();
            linlayoutchildcilck((TextView) linearLayout.getChildAt(0),false);
        }else{
            AreaManager.self().loadAreas(new AreaManager.AreaManagerListener() {
                @Override
                public void loadOver() {
                    List<Address> areasListbyId = AreaManager.self().getByPid(AreaManager.self().getPidByCityName(cityname));

                    myadapter.setData(areasListbyId);

                }
            });
        }
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Builds the report from the tab texts; any tab still showing the placeholder marks the
        // selection incomplete and suppresses the report, while slots for absent levels stay empty
        // strings.
        strings[0] = "";
        strings[1] = "";
        strings[2] = "";
        boolean isNull = false;
        int childCount = linearLayout.getChildCount();
        // A close from the cancel icon clears the flag and reports nothing.
        if(isClose){
            isClose = false;
            return;
        }
        for (int i = 0;i<childCount;i++){
            TextView childAt = (TextView) linearLayout.getChildAt(i);
            String trim = childAt.getText().toString().trim();
            if(trim.equals("请选择")){
                isNull = true;
                continue;
            }
            strings[i] = trim;
        }
        if(adressDismiss != null && !isNull)
            adressDismiss.dismiss(strings);
    }

    public interface AdressDismiss{
        void dismiss(String[] strings);
        void getAddressId(Long addressId);
    }
}
