package com.app.watercarriage.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，退出时全部关闭
 */
public class AppManager {
	private static AppManager instance;
	private List<Activity> activityList = new ArrayList<Activity>();

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 退出应用：关闭所有Activity
	 */
	public void AppExit(Context context) {
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}
}
