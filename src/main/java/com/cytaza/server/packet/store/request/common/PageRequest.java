/*
 * Base for paged requests, holding a page number and a page size as primitive ints.
 */
package com.cytaza.server.packet.store.request.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PageRequest extends Request {
    private int page;
    private int size;

    public PageRequest() {
        // Mask 3 sets both bits, so a no-argument instance gets page 1 and size 10. Subclass
        // constructors that call super() implicitly get these same values.
        this(0, 0, 3, null);
    }

    /**
     * Takes the values as given; zero or negative values are not rejected.
     */
    public PageRequest(int page, int size) {
        this.page = page;
        this.size = size;
    }

    // Default-arguments constructor: page defaults to 1, size to 10
    public PageRequest(int page, int size, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 10 : size);
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
