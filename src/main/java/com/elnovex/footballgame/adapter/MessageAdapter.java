/*
 * Binds Message items to message_item rows showing the content, a formatted time and an unread
 * marker, and caches each row's views in a ViewHolder stored as the row tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.Message;
import com.elnovex.footballgame.util.TimeUtil;

import java.util.List;

/**
 * 更衣室消息列表
 */
public class MessageAdapter extends MeBaseAdapter<Message> {

	public MessageAdapter(List<Message> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item, parent, false);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_message_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.iv_noread = (ImageView) convertView.findViewById(R.id.iv_message_noread);
			// The tag lets a recycled row reuse its three views instead of looking them up again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Message message = list.get(position);
		holder.tv_content.setText(message.getContent());
		// Seconds are multiplied by 1000 for TimeUtil, so "1500" becomes 1500000 ms; the time must
		// parse as a long.
		holder.tv_time.setText(TimeUtil.getFormatTime(Long.valueOf(message.getTime()) * 1000));
		// Only the string "0" shows the marker; any other value, null included, hides it with
		// INVISIBLE, so the row keeps its width.
		holder.iv_noread.setVisibility("0".equals(message.getRead()) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	static class ViewHolder {
		TextView tv_content;
		TextView tv_time;
		ImageView iv_noread;
	}
}
