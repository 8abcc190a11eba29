/*
 * Shows a list of text messages. Each row is one TextView holding the title, time and content
 * rendered from a small HTML string, and the row's delete icon is hidden. Rows are inflated once
 * and reused through a holder stored in the view tag.
 */
package com.fenbetix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.model.TextInfo;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	
	Activity activity;
	private List<TextInfo> messages;
    private LayoutInflater inflater = null;
 
    public MessageAdapter(Activity activity, List<TextInfo> messages) {
        this.activity = activity;
        this.messages = messages;
    }

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	/**
	 * Ids are list positions, not message ids.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(activity);
		MessageViewHolder holder;
		// Only a freshly inflated row needs its child views looked up; a recycled row carries its
		// holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_msg, null);
			holder = new MessageViewHolder();
			holder.contentView = (TextView) convertView.findViewById(R.id.item_msg_content);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		TextInfo message = this.messages.get(position);
		
		// Title, time and content are appended as they are, between the wrapper tags, so any
		// markup inside them is parsed along with that markup.
		StringBuilder builder = new StringBuilder();
		
		builder.append("<B><font size=22 color='#606465'>");
		builder.append(message.getTitle());
		builder.append("</font></B><br/>");
		builder.append("<font size=16 color='#C0C0C0'>");
		builder.append(message.getTime());
		builder.append("</font><br/>");
		builder.append("<font size=18 color='#606465'>");
		builder.append(message.getContent());
		builder.append("</font>");
		
		holder.contentView.setText(Html.fromHtml(builder.toString()));
		
		// Set on every bind, so a recycled row never shows the icon; this list offers no delete
		// action.
		holder.deleteIcon.setVisibility(View.INVISIBLE);
		
		return convertView;
	}
	
	class MessageViewHolder {
		TextView contentView;
		ImageView deleteIcon;
	}
}
