package com.app.watercarriage.manager;

import android.app.Application;

import com.app.watercarriage.bean.SendMan;
import com.app.watercarriage.bean.User;

import java.util.List;

public class BaseApplication extends Application {
	private static BaseApplication instance;
	/** 登录用户 **/
	private User user;
	/** 派送员列表 **/
	private List<SendMan> allUser;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser_2() {
		return user;
	}

	public void setAllUser(List<SendMan> allUser) {
		this.allUser = allUser;
	}
}
