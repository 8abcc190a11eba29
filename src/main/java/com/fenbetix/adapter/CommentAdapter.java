/*
 * Feeds a list of comment records to a list view. Each row shows the order number, the commenter's
 * phone number in red, the comment text, its time and four ratings. Each row is inflated once and
 * then reused through a view holder kept in the row's tag, so getView only rebinds the fields of a
 * recycled row.
 */
package com.fenbetix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.model.CommentParser;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
 
	Context context;
    private List<CommentParser> comments;
    /**
     * Reassigned on every getView call, so its initial null is never used for inflation.
     */
    private LayoutInflater inflater = null;
 
    public CommentAdapter(Context context, List<CommentParser> comments) {
        this.context = context;
        this.comments = comments;
    }
    
    public int getCount() {
        return comments.size();
    }
 
    public Object getItem(int position) {
        return comments.get(position);
    }
 
    /**
     * Row ids are list positions, not comment ids, so they shift when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }
 
    @SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
    	inflater = LayoutInflater.from(context);
        final CommentViewHolder holder;
        // A null convertView means no recycled row is available, so the holder is built once for
        // each inflated row and stored as its tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_comment, null);
            holder = new CommentViewHolder();
 
            holder.orderId = (TextView) convertView.findViewById(R.id.item_order_id);
            holder.time=(TextView) convertView.findViewById(R.id.item_comment_time);
            holder.phone=(TextView) convertView.findViewById(R.id.item_comment_client_phoneNum);
            holder.content=(TextView) convertView.findViewById(R.id.item_comment_content);
            holder.rating1=(RatingBar) convertView.findViewById(R.id.rb_comment_1);
            holder.rating2=(RatingBar) convertView.findViewById(R.id.rb_comment_2);
            holder.rating3=(RatingBar) convertView.findViewById(R.id.rb_comment_3);
            holder.rating4=(RatingBar) convertView.findViewById(R.id.rb_comment_4);
            
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set as its tag when it was inflated.
            holder = (CommentViewHolder) convertView.getTag();
        }
        
        CommentParser comment=comments.get(position);
        holder.orderId.setText("订单号:"+comment.getOrderId());
        // Only the phone number is wrapped in the red font tag, and the whole string is parsed as
        // HTML, so the number renders red and the text after it keeps its normal color.
        holder.phone.setText(Html.fromHtml("<font color=red>"+comment.getPhoneNum()+"</font>"+"说:"));
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getTime());
        // Every field is set on every bind, so no value from a previous row survives recycling.
        holder.rating1.setRating(comment.getRating1());
        holder.rating2.setRating(comment.getRating2());
        holder.rating3.setRating(comment.getRating3());
        holder.rating4.setRating(comment.getRating4());
        return convertView;
    }
    
    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class CommentViewHolder {
        TextView orderId;
        TextView time;
        TextView phone;
        TextView content;
        RatingBar rating1;
        RatingBar rating2;
        RatingBar rating3;
        RatingBar rating4;
    }
}
