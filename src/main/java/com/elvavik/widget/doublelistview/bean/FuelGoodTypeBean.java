/*
 * One category row for CategoryAdapter. good_name is its label, and goodType is compared with the
 * adapter's selected type to decide whether the row is highlighted. Fields are plain values with
 * getters and setters and no checks.
 */
package com.elvavik.widget.doublelistview.bean;

public class FuelGoodTypeBean  {

    private String good_id;
    private String good_name;
    private int show_type;
    private String itemImg;
    /**
     * An int that defaults to 0, so a bean whose type was never set matches CategoryAdapter's
     * default selection of 0.
     */
    private int goodType;
    private String focusimg;
    private int level;

    public String getFocusimg() {
        return focusimg;
    }

    public int getGoodType() {
        return goodType;
    }

    public String getGood_id() {
        return good_id;
    }

    /**
     * CategoryAdapter puts this into the plain or the bold label, depending on whether the row is
     * selected.
     */
    public String getGood_name() {
        return good_name;
    }

    public String getItemImg() {
        return itemImg;
    }

    public int getLevel() {
        return level;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setFocusimg(String focusimg) {
        this.focusimg = focusimg;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}
