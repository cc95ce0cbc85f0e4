/*
 * Adapts a Vector of DialogAds.JsonRecord entries to list rows, each showing a title, a message
 * and a bitmap. The superclass is built without data, so getCount, getItem and getItemId are
 * overridden to read the records vector directly. getView binds each row position to the record at
 * that index.
 */
package com.dranonor.allah;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dialogads.DialogAds;

import java.util.Vector;

public class SmartWallAdapter extends ArrayAdapter<DialogAds.JsonRecord> {

	   private LayoutInflater mInflater; 
	   private Context context;
	    private Vector<DialogAds.JsonRecord> records;
	    
	    static class ViewHolder {
	        TextView adNameText,adMessage;
	        ImageView adImage;
	        		                                           
	    }
	    
	    /**
	     * The vector is kept by reference, so later changes to it show up on the next getCount; rs
	     * must not be null, since getCount calls size on it.
	     */
	    public SmartWallAdapter(Context context, Vector<DialogAds.JsonRecord> rs) {
	         super(context, R.layout.smartwallitem);
	         this.context = context;
	         mInflater = LayoutInflater.from(context);
	         this.records = rs;
	    }
	    
	    @Override
	    public int getCount() {
	         return this.records.size();
	    }
	    
	    @Override
	    public DialogAds.JsonRecord getItem(int position) {
	         return this.records.get(position);
	    }
	    
	    @Override
	    public long getItemId(int position) {
	         // The row id is simply the position.
	         return position;
	    }
	    
	    @SuppressLint("NewApi")
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	         ViewHolder holder;
	         // A row view is inflated only when none is offered for reuse; its child views are
	         // looked up once and cached in a ViewHolder stored as the view's tag, so reused rows
	         // skip findViewById.
	         if (convertView == null) {
	              convertView = mInflater.inflate(R.layout.smartwallitem, null);
	              holder = new ViewHolder();
	              holder.adNameText = convertView.findViewById(R.id.adName);
	              holder.adMessage = convertView.findViewById(R.id.adMessage);
	              holder.adImage= convertView.findViewById(R.id.adImg);
	              convertView.setTag(holder);
	         } else {
	              holder = (ViewHolder) convertView.getTag();
	         }
	         // All three fields are overwritten on every call, so a reused row never keeps the
	         // previous record's text or image.
	         holder.adNameText.setText(this.records.get(position).getTitle());
	         holder.adMessage.setText(this.records.get(position).getMessage());
	         holder.adImage.setImageBitmap(this.records.get(position).getBmp());
	         return convertView;
	    }
}
