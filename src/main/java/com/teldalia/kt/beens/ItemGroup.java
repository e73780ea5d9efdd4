/*
 * Pairs a name with a list of LocationWrapper items. The constructor and setItems keep the given
 * list itself rather than a copy, so later changes to that list show through getItems.
 */
package com.teldalia.kt.beens;

import java.util.List;

public class ItemGroup {


    private List<LocationWrapper> items;
    private String name;

    public ItemGroup(List<LocationWrapper> items, String name) {
        this.items = items;
        this.name = name;
    }

    public List<LocationWrapper> getItems() {
        return items;
    }

    public void setItems(List<LocationWrapper> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }


}
