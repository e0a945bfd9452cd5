/*
 * Shows one commissioner's water orders as a paged list that the user filters with a radio group
 * and extends by pulling. onCreate reads the commissioner from the launching intent and asks for
 * page 1 of type 1. A filter change or a pull-to-refresh restarts at page 1, while a load-more
 * asks for the stored page. getWaterList posts the request through the shared Volley queue; a
 * non-empty reply replaces or extends mList and signals mHandler, which advances page and binds
 * the list to the adapter, with page, type and flag shared by all these callbacks.
 */
package com.app.watercarriage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.watercarriage.R;
import com.app.watercarriage.adapter.OrderAdapter;
import com.app.watercarriage.base.BaseActivity;
import com.app.watercarriage.bean.TaskOrder;
import com.app.watercarriage.bean.ZhiYuanOrder;
import com.app.watercarriage.manager.BaseApplication;
import com.app.watercarriage.utils.ToolsUtils;
import com.app.watercarriage.view.PullToRefreshLayout;
import com.app.watercarriage.view.PullableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专员订单列表
 */
public class ZhanYuanOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Message codes sent from the response listener to mHandler: a non-empty page, a failure, and
     * an empty page meaning nothing more is left.
     */
    private static final int GET_SUCCESS = 1;
    private static final int GET_FAILD = 2;
    private static final int GET_ALL = 3;
    /**
     * Next page to request; it starts at 1 and only a GET_SUCCESS message raises it, so a failed
     * or empty page is asked for again on the next load-more.
     */
    private int page;
    /**
     * Outcome of the last reply, used to end the pull with 0 on success and 1 on failure.
     */
    private boolean flag;
    private OrderAdapter mAdapter;
    private RequestQueue requestQueue;
    private PullableListView mListView;
    private PullToRefreshLayout rl;
    private RadioGroup rg_zydd;
    private TextView tv_title;
    private ImageButton ibtn_back;

    /**
     * Order category sent as the type parameter: 1, 3 or 4, chosen from the checked radio button.
     */
    public int type;// 请求的列表类型
    private ArrayList<TaskOrder> mList;
    private ZhiYuanOrder zy;// 专员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhan_yuan_order);

        // The launching intent must carry a ZhiYuanOrder under the key "zhanyuan"; its user id
        // becomes the uid of every request.
        zy = (ZhiYuanOrder) getIntent().getExtras().getSerializable("zhanyuan");
        requestQueue = BaseApplication.getRequestQueue();

        tv_title = (TextView) findViewById(R.id.tv_title);
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
        rg_zydd = (RadioGroup) findViewById(R.id.rg_zydd);
        mListView = (PullableListView) findViewById(R.id.water);
        rl = (PullToRefreshLayout) findViewById(R.id.rl_water);
        tv_title.setText(zy.getU_CN_NAME() + zy.getU_LOGINNAME());

        // The button is checked before the listener is attached, so onCheckedChanged does not fire
        // and the first load is started by hand with type 1.
        rg_zydd.check(R.id.rb_zydd_0);
        type = 1;
        page = 1;
        getWaterList(page);
        rg_zydd.setOnCheckedChangeListener(this);
        rl.setOnRefreshListener(new myRefreshListener());

        mList = new ArrayList<TaskOrder>();
        mAdapter = new OrderAdapter(ZhanYuanOrderActivity.this, mList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhanYuanOrderActivity.this.finish();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching filters empties the list and restarts at page 1, so the next reply replaces
        // the list instead of appending to another category's orders.
        mList.clear();
        page = 1;
        // A checked id outside the three buttons leaves type unchanged but still reloads page 1.
        switch (checkedId) {
            case R.id.rb_zydd_0:
                type = 1;
                break;
            case R.id.rb_zydd_1:
                type = 3;
                break;
            case R.id.rb_zydd_2:
                type = 4;
                break;
        }
        getWaterList(page);
    }


    /**
     * 获得专员的订单列表
     *
     * @param page 列表页码 初始为page=1
     *             <p/>
     *             参 数:uid,type,pageindex
     */
    public void getWaterList(int page) {
        // Without a connection no request is sent; the notice dialog appears and any running pull
        // ends as failed.
        if (!ToolsUtils.isNetworkConnected(ZhanYuanOrderActivity.this)) {
            ToolsUtils.showNoticeDialog(ZhanYuanOrderActivity.this);
            rl.pullFinish(1);
        } else {
            showProgressDialog();
            // 请求获得工单列表
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://peisong.example/Distribution/WaterOrderList.ashx", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
					/*返回信息:status status==1 获取订单表成功 ;否则失败 ;
					 *		   msg   当status==1  时是专员的订单列表信息 *
					 */
                    removeProgressDialog();
                    System.out.println("订单列表=" + response);
                    try {
                        // The body must be a JSON object whose "status" is compared as the string
                        // "1"; bad JSON or a missing key throws into the catch below.
                        JSONObject json = new JSONObject(response.toString());
                        if (json.getString("status").equals("1")) {
                            flag = true;

                            Gson gson = new Gson();
                            // A missing or empty "msg" array still counts as success but sends
                            // GET_ALL, so the list is rebound unchanged and page stays where it
                            // is.
                            JSONArray array = json.optJSONArray("msg");
                            if (array != null && array.length() > 0) {
                                ArrayList<TaskOrder> list = gson.fromJson(array.toString(), new TypeToken<List<TaskOrder>>() {
                                }.getType());
                                // Here page is the argument captured when the request was built,
                                // not the field, so a reply to page 1 replaces mList even if the
                                // field has changed since.
                                if (page == 1) {
                                    // 如果page是从第一页开始请求，则直接把取到的数组值,赋值给订单列表
                                    mList = list;
                                } else {
                                    // 加载更多时，则添加到原订单表中
                                    mList.addAll(list);
                                }
                                mHandler.sendEmptyMessage(GET_SUCCESS);
                            } else {
                                mHandler.sendEmptyMessage(GET_ALL);
                            }
                        } else {
                            flag = false;
                            mHandler.sendEmptyMessage(GET_FAILD);
                        }
                    } catch (Exception e) {
                        // A parse failure is reported like a failed request. The progress dialog
                        // is already closed.
                        flag = false;
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(GET_FAILD);
                    }
                    // A pull to refresh or load more ends with this request's outcome.
                    rl.pullFinish(flag ? 0 : 1);

                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors and timeouts end like a "status" other than "1": a
                            // failure toast and the pull finished with 1.
                            flag = false;
                            removeProgressDialog();
                            mHandler.sendEmptyMessage(GET_FAILD);
                            rl.pullFinish(1);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the body, so type is read from the field at
                    // that moment while pageindex is the captured argument. Example: after page 1
                    // of type 3 succeeds, the field page is 2 and a load-more posts type=3,
                    // pageindex=2.
                    Map<String, String> map = new HashMap<String, String>();
                    // 用户信息：专员
                    map.put("uid", zy.getU_USERID() + "");
                    map.put("type", String.valueOf(type));
                    map.put("pageindex", String.valueOf(page));
                    return map;
                }

            };

            // A 50 second initial timeout, one retry and a backoff multiplier of 1.0.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1000, 1, 1.0f));
            requestQueue.add(strRequest);
        }

    }

    /**
     * Built on the main thread together with the activity, so list updates and toasts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GET_SUCCESS:
                    // Raising page before binding makes the next load-more ask for the page after
                    // the one just shown.
                    page++;
                    bindData();
                    break;
                case GET_FAILD:
                    ToolsUtils.showToast(getApplicationContext(), "获取列表失败");
                    break;
                case GET_ALL:
                    bindData();
                    ToolsUtils.showToast(getApplicationContext(), "已获取全部任务");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * setData is how the adapter receives a first-page reply, which replaces mList with a new list
     * object rather than filling the one given at construction.
     */
    public void bindData() {
        mAdapter.setData(mList, type);
        mAdapter.notifyDataSetChanged();
    }

    class myRefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            page = 1;
            // The pull ends when the request's answer arrives.
            getWaterList(page);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Requests the stored page, which already points past the last page shown.
            getWaterList(page);
        }
    }

}
