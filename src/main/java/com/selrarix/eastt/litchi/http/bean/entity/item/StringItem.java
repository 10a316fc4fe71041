package com.selrarix.eastt.litchi.http.bean.entity.item;

/**
 * One row of the mine menu: the action id, its name and its icon.
 */
public class StringItem {
    private int id;
    private String name;
    private int resourceId;
    private boolean choose;

    public StringItem(int id, String name, int resourceId) {
        this.id = id;
        this.name = name;
        this.resourceId = resourceId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isChoose() {
        return choose;
    }
}
