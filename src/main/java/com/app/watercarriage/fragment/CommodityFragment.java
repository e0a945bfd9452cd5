/*
 * Builds the goods-order screen. It inflates the commodity layout, hides the back button and sets
 * the title. It also keeps references to the pull-to-refresh list, its container and the
 * order-filter radio group. On every resume it selects the first filter button.
 */
package com.app.watercarriage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.view.PullToRefreshLayout;
import com.app.watercarriage.view.PullableListView;

public class CommodityFragment extends Fragment{

	private PullableListView mspListView;
	private PullToRefreshLayout rl;
	private RadioGroup rg;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commodity_layout, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView ibtn_back = (ImageView) view.findViewById(R.id.ibtn_back);
		ibtn_back.setVisibility(View.GONE);
		tv_title.setText("商品订单");
		mspListView = (PullableListView) view.findViewById(R.id.splist);
		rl = (PullToRefreshLayout) view.findViewById(R.id.rl_send_sp);
		rg = (RadioGroup) view.findViewById(R.id.rg_sp_order);
		return view;
	}
	
	public void onResume() {
		// rg is assigned in onCreateView, which the fragment lifecycle runs before onResume.
		// Checking sp_order_0 resets the filter to its first option each time the screen returns.
		rg.check(R.id.sp_order_0);
		super.onResume();
	}
	
	
}
