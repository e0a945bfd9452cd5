package com.app.watercarriage.manager;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.watercarriage.bean.SendMan;
import com.app.watercarriage.bean.User;

import java.util.List;

public class BaseApplication extends Application {
	private static BaseApplication instance;
	/** 登录用户 **/
	private User user;
	/** 派送员列表 **/
	private List<SendMan> allUser;
	/** 请求队列，全应用共用一个 **/
	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static RequestQueue getRequestQueue() {
		if (instance.requestQueue == null) {
			instance.requestQueue = Volley.newRequestQueue(instance);
		}
		return instance.requestQueue;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getLoginUser() {
		return user;
	}

	public void setAllUser(List<SendMan> allUser) {
		this.allUser = allUser;
	}
}
