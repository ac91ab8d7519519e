/*
 * Lists the coupons for one brand, loaded as JSON from the intent's "url", with the title and
 * tooltip background also taken from the intent's extras. Data flows read() → CouponAsyncTask →
 * fetchStatus on a worker thread → handler → StatusAdapter on the UI thread. A tap starts
 * CouponDetail with that row's fields plus the tooltip, parent and need_print extras passed along
 * unchanged.
 */
package com.dalvomex.coupon;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvomex.coupon.adapter.StatusAdapter;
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

public class Coupon extends ListActivity {
  private final String TAG = "Qpon";
  
  private ProgressDialog oDialog;
  /**
   * URL and tooltip_int are static, so they are shared by all Coupon instances, and each onCreate
   * overwrites them.
   */
  private static String URL;
  private boolean isUpdate;
  private ListView listView;
  private CouponAsyncTask couponAsyncTask;
  private static int tooltip_int;
  
  private String parent_str;
  private Boolean need_print;
  
  private StatusAdapter statusAdapter;
  
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.coupon_list);
    
    URL = getIntent().getStringExtra("url");      // coupon json的url
    
    // The "tooltip" extra is a resource id sent as a string. Integer.parseInt throws
    // NumberFormatException if it is missing or not numeric, which aborts onCreate.
    tooltip_int = Integer.parseInt(getIntent().getStringExtra("tooltip"));
    
    TextView title = (TextView)findViewById(R.id.title);
    title.setText(getIntent().getStringExtra("title"));
    TextView tooltip = (TextView)findViewById(R.id.tooltip);
    tooltip.setBackgroundResource(tooltip_int);
    
    // Defaults to false when the launching intent did not set it.
    need_print = getIntent().getBooleanExtra("need_print", false);
    parent_str =  getIntent().getStringExtra("parent");
    
    oDialog = new ProgressDialog(this);
    oDialog.setMessage("加载中...");
    oDialog.setCancelable(true);
    listView = getListView();
    
    read();

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            Intent intent = new Intent(Coupon.this, CouponDetail.class);
            @SuppressWarnings("unchecked")
	    HashMap<String, String> oHashMap = (HashMap<String, String>) statusAdapter.getItem(position);
	    intent.putExtra("id", oHashMap.get("id"));
	    intent.putExtra("text", oHashMap.get("text"));
	    intent.putExtra("image", oHashMap.get("image"));
	    intent.putExtra("image_thumb", oHashMap.get("image_thumb"));
	    
	    intent.putExtra("created_at", oHashMap.get("created_at"));
	    intent.putExtra("start_date", oHashMap.get("start_date"));
	    intent.putExtra("end_date", oHashMap.get("end_date"));
	    
	    // Turns the id back into a string, so CouponDetail receives it in the same form this
	    // activity read it.
	    intent.putExtra("tooltip", "" + tooltip_int);
	    intent.putExtra("parent", parent_str);
	    // The extra is added only when true, so CouponDetail sees it as absent otherwise.
	    if(need_print){
		intent.putExtra("need_print", true);
	    }
	    
            startActivity(intent);
            
        }
    });
    
  }
  
  /**
   * With no network only a toast appears and no task starts, so the list stays empty.
   */
  private void read(){
    if (!Helper.isNetworkAvailable(this)) {
      Toast.makeText(Coupon.this, "当前网络不可用", Toast.LENGTH_LONG).show();
    } else {
      try { // 开启异步
	couponAsyncTask = new CouponAsyncTask();
	couponAsyncTask.execute(URL);
      } catch (Exception e) {
	e.printStackTrace();
      }
    }
  }
  
  /**
   * Has the same contract as its use in doInBackground: a blocking GET that returns the joined
   * body, or null on a non-200 status or an error.
   */
  private String fetchStatus(String url) {
      // 创建一个字符串构造器类型的实例
      StringBuilder oStringBuilder = new StringBuilder();
      // 创建一个HttpClient接口类型的实例并实例化其子类
      HttpClient oHttpClient = new DefaultHttpClient();
      // 创建一个HttpGet类型的实例
      HttpGet oHttpGet = new HttpGet(url);

      try {
          // 执行请求，得到HttpResponse类型的响应实例
          HttpResponse oHttpResponse = oHttpClient.execute(oHttpGet);

          // 取到状态行为StatusLine类型实例
          StatusLine oStatusLine = oHttpResponse.getStatusLine();

          if (oStatusLine.getStatusCode() == HttpStatus.SC_OK) {
              // 取到响应实体HttpEntity类型的实例
              HttpEntity oHttpEntity = oHttpResponse.getEntity();

              // 获得输入流，用于读取数据
              InputStream oInputStream = oHttpEntity.getContent();

              // BufferedReader类型的oBufferedReader实例包装了一个InputStreamReader类型的实例，将类
              // InputStream类型的oInputStream读取的数据解码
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
          // Runs on every path, including the early returns, so the per-call client is always shut
          // down.
          oHttpClient.getConnectionManager().shutdown();
      }

      return oStringBuilder.toString();
  }

  private class CouponAsyncTask extends AsyncTask<String, Integer, String> {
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
    // null means the fetch failed and shows the failure text. A parsed but empty list shows the
    // "no coupons yet" text and returns early after hiding the dialog.
    if (result != null) {
            try {
                ArrayList<Map<String, String>> oArrayList = handler(result);
                // 是否还有新的状态
                if (oArrayList.isEmpty()) {
                            oDialog.hide();
                            TextView empty_txt = (TextView)listView.getEmptyView();
                            empty_txt.setText("未有优惠券发布，耐心等待");
                            return;
                }

                // The first load creates the adapter, and later loads replace its data in place.
                if (statusAdapter == null) {
                            statusAdapter = new StatusAdapter(oArrayList, Coupon.this);
                            listView.setAdapter(statusAdapter);
                } else {
                            statusAdapter.replaceAll(oArrayList);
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
   * Produces maps with the keys id, text, created_at, image, image_thumb, start_date and end_date,
   * where the two dates come from the nested "coupon" value. An element missing any required key,
   * including the coupon dates, is skipped by the inner catch. An unparsable body yields an empty
   * list.
   */
  private ArrayList<Map<String, String>> handler(String string) {
      ArrayList<Map<String, String>> oArrayList = new ArrayList<Map<String, String>>();
      try {        
        JSONArray oJsonArray = new JSONArray(string);
        for (int i = 0; i < oJsonArray.length(); i++) {
          try {
            HashMap<String, String> oHashMap = new HashMap<String, String>();
            JSONObject oJsonObjectTemp = oJsonArray.getJSONObject(i);                        
            oHashMap.put("id", oJsonObjectTemp.getString("id"));
            oHashMap.put("text", oJsonObjectTemp.getString("text"));
            oHashMap.put("created_at", oJsonObjectTemp.getString("created_at"));
            oHashMap.put("image", oJsonObjectTemp.isNull("image") ? "" : oJsonObjectTemp.getString("image"));
            oHashMap.put("image_thumb", oJsonObjectTemp.isNull("image_thumb") ? "" : oJsonObjectTemp.getString("image_thumb"));
            
            
            // nested coupon object
            JSONObject oJsonObject = new JSONArray("[" + oJsonObjectTemp.getString("coupon") + "]").getJSONObject(0);
            oHashMap.put("start_date", oJsonObject.getString("start_date"));
            oHashMap.put("end_date", oJsonObject.getString("end_date"));
      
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

  private void cancelTask() {
      if (couponAsyncTask != null)
    if (couponAsyncTask.getStatus() == AsyncTask.Status.RUNNING)
        couponAsyncTask.cancel(true);
  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      // The null check guards against onCreate failing before the dialog was created, for example
      // when tooltip parsing throws.
      if(oDialog != null){
	oDialog.dismiss();
      }
      cancelTask();
  }
  
  /**
   * Only finishes, returning to whichever activity launched this list.
   */
  public void back(View v) {
    this.finish();
  }
  
  @Override
  public void onStart()
  {
      super.onStart();
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
  }
  
  /**
   * Pairs with the Flurry session opened in onStart.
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
