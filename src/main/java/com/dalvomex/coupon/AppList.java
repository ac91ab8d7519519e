/*
 * Downloads a JSON array of app entries from the URL in the launching intent and shows them in a
 * list, and a tap opens that entry's "url" with ACTION_VIEW. read() checks connectivity, then
 * starts AppListAsyncTask. The task's background step calls fetchStatus, and its UI-thread step
 * parses the body with handler and installs or refreshes the AppAdapter. The progress dialog is
 * shown in onPreExecute and hidden once a result, an empty list or a failure has been handled.
 * onDestroy dismisses the dialog and cancels a task that is still running.
 */
package com.dalvomex.coupon;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvomex.coupon.adapter.AppAdapter;
import com.dalvomex.coupon.util.Helper;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppList extends ListActivity {
	private final String TAG = "Qpon";
	private ProgressDialog oDialog;
	/**
	 * Static, so every AppList instance shares one value, and each onCreate overwrites it before
	 * read() hands it to a new task.
	 */
	static String URL;
	private boolean isUpdate;
	private ListView listView;
	private AppListAsyncTask appListAsyncTask;
	static int tooltip_int;

	private AppAdapter appAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_list);
		
		URL = getIntent().getStringExtra("url");
		
		oDialog = new ProgressDialog(this);
		oDialog.setMessage("加载中...");
		oDialog.setCancelable(true);
		listView = getListView();
		// Runs before the click listener is attached, but rows only exist once onPostExecute has
		// set the adapter, so no click can arrive earlier.
		read();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast relies on AppAdapter.getItem returning the maps built by handler, so
				// every row has a "url" key.
				@SuppressWarnings("unchecked")
        HashMap<String, String> oHashMap = (HashMap<String, String>) appAdapter.getItem(position);
        String app_url = oHashMap.get("url");
        Intent oIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(app_url));
        startActivity(oIntent);
			}
		});
	}
	
	private void read(){
		// With no network only a toast is shown: no task starts, the dialog never appears and the
		// list stays empty.
		if (!Helper.isNetworkAvailable(this)) {
			Toast.makeText(AppList.this, "当前网络不可用", Toast.LENGTH_LONG).show();
		} else {
			try { // 开启异步
		    appListAsyncTask = new AppListAsyncTask();
		    appListAsyncTask.execute(URL);
		  } catch (Exception e) {
		    e.printStackTrace();
		  }
		}
	}

	/**
	 * Performs a blocking GET, so it must run off the UI thread, as doInBackground does. It
	 * returns the whole body, or null for any non-200 status or protocol/IO error. readLine strips
	 * line terminators and lines are appended directly, so a multi-line body comes back joined
	 * into one line, which is harmless for JSON.
	 */
	private String fetchStatus(String url) {
	    StringBuilder oStringBuilder = new StringBuilder(); 
	    HttpClient oHttpClient = new DefaultHttpClient();
	    HttpGet oHttpGet = new HttpGet(url);

	    try {
	      HttpResponse oHttpResponse = oHttpClient.execute(oHttpGet);
	      StatusLine oStatusLine = oHttpResponse.getStatusLine();
	      if (oStatusLine.getStatusCode() == HttpStatus.SC_OK) {
	          HttpEntity oHttpEntity = oHttpResponse.getEntity();
	          InputStream oInputStream = oHttpEntity.getContent();
	          // No charset is given, so the bytes are decoded with the platform default charset.
	          BufferedReader oBufferedReader = new BufferedReader(new InputStreamReader(oInputStream));
	          String sLine = null;
	          while ((sLine = oBufferedReader.readLine()) != null) {
	              oStringBuilder.append(sLine);
	          }
	          oBufferedReader.close();
	      } else {
	          return null;
	      }
	    } catch (ClientProtocolException e) {
	        e.printStackTrace();
	        return null;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    } finally {
	        // The finally block runs on every path, including both early returns, so each call
	        // shuts down the client it created.
	        oHttpClient.getConnectionManager().shutdown();
	    }

	    return oStringBuilder.toString();
	}

	private class AppListAsyncTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... oStrArray) {
		    return fetchStatus(oStrArray[0]);
		}
		
		@Override
		protected void onPreExecute() {
				oDialog.show();
				super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means fetchStatus failed. An empty list means the JSON held no usable
			// entries, or could not be parsed at all, because handler swallows those errors.
			if (result != null) {
        try {
			    ArrayList<Map<String, String>> oArrayList = handler(result);
			    // 是否还有新的状态
			    if (oArrayList.isEmpty()) {
				oDialog.hide();
				// The empty view is cast to TextView, so the layout's empty view must be a
				// TextView or this throws inside the surrounding catch.
				TextView empty_txt = (TextView)listView.getEmptyView();
				empty_txt.setText("还没有信息");
				return;
			    }
			
			    // The first successful load creates the adapter, and later loads replace its
			    // contents in place.
			    if (appAdapter == null) {
				     appAdapter = new AppAdapter(oArrayList, AppList.this);
				     listView.setAdapter(appAdapter);
			     } else {
				     appAdapter.replaceAll(oArrayList);
			     }
		     } catch (Exception e) { Log.e(TAG, "onPostExecute:" + e.getMessage()); }
		  } else {
			((TextView)listView.getEmptyView()).setText("加载失败，请稍后再试");
		  }
		
		  if (isUpdate) {
				isUpdate = false;
		  }
		  oDialog.hide();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Builds one map per array element with the keys text, desc, url, image and image_thumb. An
	 * element missing text, desc or url throws and is skipped alone by the inner catch. An
	 * unparsable body is caught by the outer catch, which returns an empty list. Example:
	 * [{"text":"a","desc":"b","url":"u"},{"text":"x"}] yields one map, with image and image_thumb
	 * set to "".
	 */
	private ArrayList<Map<String, String>> handler(String string) {
	    ArrayList<Map<String, String>> oArrayList = new ArrayList<Map<String, String>>();
	    try {        
        JSONArray oJsonArray = new JSONArray(string);
        for (int i = 0; i < oJsonArray.length(); i++) {
          try {
            HashMap<String, String> oHashMap = new HashMap<String, String>();
            JSONObject oJsonObjectTemp = oJsonArray.getJSONObject(i);                        
            oHashMap.put("text", oJsonObjectTemp.getString("text"));
            oHashMap.put("desc", oJsonObjectTemp.getString("desc"));
            oHashMap.put("url", oJsonObjectTemp.getString("url"));
            // isNull is true both for an absent key and for an explicit JSON null, so both cases
            // store "" instead of throwing.
            oHashMap.put("image", oJsonObjectTemp.isNull("image") ? "" : oJsonObjectTemp.getString("image"));
            oHashMap.put("image_thumb", oJsonObjectTemp.isNull("image_thumb") ? "" : oJsonObjectTemp.getString("image_thumb"));
            oArrayList.add(oHashMap);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    return oArrayList;
	}

	/**
	 * Cancels only while RUNNING. cancel(true) may interrupt the worker blocked in the HTTP call,
	 * and a cancelled task gets onCancelled instead of onPostExecute, so no UI update follows.
	 */
	private void cancelTask() {
		if (appListAsyncTask != null)
			if (appListAsyncTask.getStatus() == AsyncTask.Status.RUNNING)
				appListAsyncTask.cancel(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		oDialog.dismiss();
		cancelTask();
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP returns to an existing Qpon in the task and finishes the activities
	 * above it, including this one.
	 */
	public void back(View v) {
    Intent it = new Intent(this, Qpon.class);
    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(it);
  }
	
	@Override
	public void onStart()
	{
	      super.onStart();
	      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	/**
	 * Pairs with the Flurry session started in onStart.
	 */
	public void onStop()
	{
	      super.onStop();
	      FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
