/*
 * Lists help topics. Each row is one TextView of HTML holding a title, time and content. Rows are
 * inflated from the problem layout once and then reused through a holder kept in the view tag.
 */
package com.fenbetix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.model.TextInfo;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {
 
	Context context;
    private List<TextInfo> problems;
    private LayoutInflater inflater = null;
 
    public ProblemAdapter(Context context, List<TextInfo> problems) {
        this.context = context;
        this.problems = problems;
    }
    
    public int getCount() {
        return problems.size();
    }
 
    public Object getItem(int position) {
        return problems.get(position);
    }
 
    /**
     * Ids are list positions.
     */
    public long getItemId(int position) {
        return position;
    }
 
    @SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
    	inflater = LayoutInflater.from(context);
        final ProblemViewHolder holder;
        // Only a new row is inflated and has its view looked up; a recycled row supplies its
        // holder from the tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_problem, null);
            holder = new ProblemViewHolder();
 
            // Uses the same content id as the message row, so the problem layout must contain a
            // TextView with that id.
            holder.contentView = (TextView) convertView.findViewById(R.id.item_msg_content);
            
            convertView.setTag(holder);
        } else {
            holder = (ProblemViewHolder) convertView.getTag();
        }
        
        TextInfo message = this.problems.get(position);
		
		// Same markup as the message list: a bold title, then the time, then the content, each on
		// its own line.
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
		
		// Fields are appended unescaped, so markup inside them is parsed too.
		holder.contentView.setText(Html.fromHtml(builder.toString()));
		
        return convertView;
    }
    
    class ProblemViewHolder {
        TextView contentView;
    }
}
