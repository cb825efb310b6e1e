/*
 * Base list adapter that holds the data list, the context and an inflater built from that context;
 * getView just forwards to createView, which each subclass implements.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类，子类只写createView
 */
public abstract class MeBaseAdapter<T> extends BaseAdapter {
	protected List<T> list;
	protected Context context;
	protected LayoutInflater inflater;

	public MeBaseAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
		// The inflater is created once here, so subclasses can inflate rows without fetching one
		// on every call.
		inflater = LayoutInflater.from(context);
	}

	/** 没有数据(null)时为0 */
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if items are added or reordered
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	public abstract View createView(int position, View convertView, ViewGroup parent);
}
