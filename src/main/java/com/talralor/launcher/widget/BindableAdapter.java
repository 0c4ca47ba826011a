package com.talralor.launcher.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A BaseAdapter split into creating a row view (newView, only when there is none to reuse) and
 * binding an item to it (bindView, on every getView).
 */
public abstract class BindableAdapter<T> extends BaseAdapter {

    @Override
    public abstract T getItem(int position);

    public abstract View newView(LayoutInflater inflater, int position, ViewGroup container);

    public abstract void bindView(T item, int position, View view);

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // A reused row skips newView but is bound again. bindView must therefore set everything
        // the row shows.
        if (view == null) {
            view = newView(LayoutInflater.from(container.getContext()), position, container);
        }
        bindView(getItem(position), position, view);
        return view;
    }
}
