/*
 * A named launcher folder holding separate lists of app and widget items plus an optional string
 * id. Equality, hashing and sort order all depend on the title alone.
 */
package com.talralor.launcher.data.launcher;

import com.talralor.launcher.data.launcher.infos.ItemInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class SpaceFolder implements Comparable<SpaceFolder> {

    private CharSequence title;
    private String id;
    private List<ItemInfo> launcherAppList;
    private List<ItemInfo> widgetList;

    /**
     * Blank folders start with two empty lists of capacity 16; the public constructor and the
     * setters keep the caller's list objects as given, and the getters return them directly.
     */
    public static SpaceFolder newBlankFolder(CharSequence title) {
        return new SpaceFolder(title);
    }

    private SpaceFolder(CharSequence title) {
        this.title = title;
        this.launcherAppList = new ArrayList<>(16);
        this.widgetList = new ArrayList<>(16);
    }

    public SpaceFolder(CharSequence title, List<ItemInfo> launcherAppList,
                       List<ItemInfo> widgetList) {
        this.title = title;
        this.launcherAppList = launcherAppList;
        this.widgetList = widgetList;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Indexes into the apps list only; widgets are not reachable by index here.
     */
    public ItemInfo getItemInfoAt(int index) {
        return launcherAppList.get(index);
    }

    public void setAppsList(List<ItemInfo> appsList) {
        launcherAppList = appsList;
    }

    public List<ItemInfo> getAppsList() {
        return launcherAppList;
    }

    public void setWidgetList(List<ItemInfo> widgetList) {
        this.widgetList = widgetList;
    }

    public List<ItemInfo> getWidgetList() {
        return widgetList;
    }

    @Override
    public boolean equals(Object o) {
        // Folders with equal titles are equal whatever their ids or contents. The title must be
        // non-null or equals and hashCode throw NullPointerException.
        return this == o || (o != null && getClass() == o.getClass()
                && this.title.equals(((SpaceFolder) o).title));
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int compareTo(SpaceFolder another) {
        // Ordering uses a Collator for the default locale, so titles sort by that language's rules
        // rather than raw character codes; the id and lists play no part.
        return Collator.getInstance().compare(this.title, another.title);
    }

    @Override
    public String toString() {
        return "SpaceFolder{title=" + title + ", id=" + id + "}";
    }
}
