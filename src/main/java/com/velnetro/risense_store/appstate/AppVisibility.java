/*
 * Names the two visibility states of the app, moving to the background and showing in front, each
 * with a display label.
 */
package com.velnetro.risense_store.appstate;

public enum AppVisibility {
    BACKGROUND(1001,"切换到后台"),
    FRONT(1002,"前台展示");

    private String label ;
    AppVisibility(int code,String label){
        this.label = label ;
    }

    public String getLabel(){
        return this.label;
    }


}
