/*
 * Serializable bean for a recommendation group: a name, a productIds string and a sort level.
 * Nothing in the class parses productIds or sorts by sortLevel.
 */
package com.cytaza.server.packet.store.response.v2.fuel;

import java.io.Serializable;

public class RecommendGroupDto implements Serializable {
    private String groupName;

    /**
     * A single String rather than a list; this class never splits or checks it.
     */
    private String productIds;

    /**
     * Boxed Integer, so it is null when not set.
     */
    private Integer sortLevel;

    public String getGroupName() {
        return groupName;
    }

    public String getProductIds() {
        return productIds;
    }

    public Integer getSortLevel() {
        return sortLevel;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setSortLevel(Integer sortLevel) {
        this.sortLevel = sortLevel;
    }
}
