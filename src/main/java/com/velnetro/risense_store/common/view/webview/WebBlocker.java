/*
 * Mutable value object for one URL-blocking rule. It holds a URL pattern, a display name, a close
 * flag and a match mode taken from the three MODE constants. The two shorter constructors delegate
 * to the full one, setting the close flag to false; the two-argument form also uses
 * MODE_COMPLETELY.
 */
package com.velnetro.risense_store.common.view.webview;

public class WebBlocker {
    public final static int MODE_COMPLETELY = 0;
    public final static int MODE_CONTAIN = 1;
    public final static int MODE_STARTWITH = 2;
    String url;
    boolean needclose_bsr = false;
    /**
     * Holds one of the MODE constants; setBlockMode and the constructors accept any int, so values
     * outside 0 to 2 are stored as given.
     */
    int blockMode = 0;
    String name;

    public WebBlocker(String string, String name, boolean needclose_bsr, int MODE) {
        this.url = string;
        this.name = name;
        this.needclose_bsr = needclose_bsr;
        this.blockMode = MODE;
    }

    public WebBlocker(String string, String name) {
        this(string, name, false, MODE_COMPLETELY);
    }

    public WebBlocker(String string, String name, int MODE) {
        this(string, name, false, MODE);
    }

    public int getBlockMode() {
        return blockMode;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedclose_bsr() {
        return needclose_bsr;
    }

    public void setBlockMode(int blockMode) {
        this.blockMode = blockMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedclose_bsr(boolean needclose_bsr) {
        this.needclose_bsr = needclose_bsr;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
