/*
 * Feeds a list view with coupon rows built from string maps, each showing the coupon text, a
 * validity period and a thumbnail loaded through ImageLoader. The list is kept by reference and
 * changed through the add, prepend and replace methods, each followed by notifyDataSetChanged.
 * getView inflates R.layout.coupon only for rows it cannot recycle, caches the three views in a
 * ViewHolder tag, and tags the text views with the coupon id.
 */
package com.dalvomex.coupon.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvomex.coupon.R;
import com.dalvomex.coupon.util.StringUtil;
import com.fedorvlasov.lazylist.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatusAdapter extends BaseAdapter {
	private final String TAG = "coupon";

	private Activity activity;

	/**
	 * Held by reference, not copied, so the caller's list and this one are the same object until
	 * replaceAll swaps it.
	 */
	private ArrayList<Map<String, String>> dataArr;
	
	private ImageLoader imageLoader;

	public StatusAdapter(ArrayList<Map<String, String>> dataArr, Activity activity) {
		this.dataArr = dataArr;
		this.activity = activity;
		this.imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return dataArr.size();
	}

	public void add(Map<String, String> oMap) {
		if (oMap != null) {
			dataArr.add(oMap);
			notifyDataSetChanged();
		}
	}
	public void addAll(ArrayList<Map<String, String>> aMap) {
		if (!aMap.isEmpty()) {
			dataArr.addAll(aMap);
			notifyDataSetChanged();
		}
	}
	/**
	 * An empty list is ignored, so this cannot clear the rows; otherwise the field now points at
	 * the given list itself.
	 */
	public void replaceAll(ArrayList<Map<String, String>> aMap) {
		if (!aMap.isEmpty()) {
			dataArr = aMap;
			notifyDataSetChanged();
		}
	}

	public void unshiftAll(ArrayList<Map<String, String>> aMap) {
		if (!aMap.isEmpty()) {
			dataArr.addAll(0, aMap);
			notifyDataSetChanged();
		}
	}
	
	public Map<String,String> first() {
		if(dataArr!=null && !dataArr.isEmpty()){
			return dataArr.get(0);
		}
		return null;
	}
	/**
	 * Both first and last return null for an empty list; with 3 rows last returns index 2.
	 */
	public Map<String,String> last() {
		if(dataArr!=null && !dataArr.isEmpty()){
			return dataArr.get(this.getCount()-1);
		}
		return null;
	}
	
	public Object getItem(int position) {
		return dataArr.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Log.i("info", "getView "+position+" "+convertView);
		HashMap<String, String> oData = (HashMap<String, String>) this
				.getItem(position);
		final String imageThumb=oData.get("image_thumb");
		final String statusText = oData.get("text");
		// The period is built from the start_date and end_date entries by
		// StringUtil.formatExpiredTime; a null result leaves the time view untouched.
		final String expiredTime = StringUtil.formatExpiredTime(oData.get("start_date"),oData.get("end_date"));
		final String statusId = oData.get("id");
		
		ViewHolder holder=null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.coupon, null);
			holder = new ViewHolder();
			holder.statusText = (TextView) convertView
					.findViewById(R.id.name);
			holder.thumbImg = (ImageView) convertView
					.findViewById(R.id.img);
			holder.expiredText = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
        try{
        	if (statusText != null) {
				holder.statusText.setText(statusText.trim());
				// Both text views are tagged with the coupon id, but only when the row's map holds
				// one.
				if(statusId!=null){
					holder.statusText.setTag(statusId);
				}
			}
        	if (expiredTime != null) {
				holder.expiredText.setText(expiredTime.trim());
				if(statusId!=null){
					holder.expiredText.setTag(statusId);
				}
			}
			if (imageThumb != null) {
				 if(holder!=null){
             		holder.thumbImg.setTag(imageThumb);
 					imageLoader.DisplayImage(imageThumb, activity, holder.thumbImg);
     			}
			}else{
				Log.i(TAG, "没有imageThumb");
			}
		}catch (Exception e) {
			// Any failure while binding is only logged, so the row is still returned, possibly
			// only partly filled.
			Log.i(TAG, "getView Exception:"+e.toString());
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView statusText;
		public TextView expiredText;
		public ImageView thumbImg;
	}

}
