/*
 * A fragment that inflates a screen with a radio group switching between two panels, wires its
 * buttons to one click handler, and launches FaQiDiaoBoActivity for a result. Selecting a radio
 * button toggles ll_sjjd and ll_zyqd so that one is shown and the other hidden. A return from that
 * activity with result code 20 hides the ll_qsrcph row and makes btn_faqidiaobodan unclickable.
 * showview reveals both detail panels when given 1.
 */
package com.app.watercarriage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.watercarriage.R;
import com.app.watercarriage.activity.FaQiDiaoBoActivity;
import com.app.watercarriage.utils.ToolsUtils;

public class RequisitionFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private RadioGroup rg_diaobo;
	private LinearLayout ll_sjjd,ll_zyqd;
	private Button btn_huoqudiaobodan,btn_faqidiaobodan;
	//上级调拨详情
	private LinearLayout ll_sjjd_xq;
	private TextView tv_dingdanid,tv_dingdanzhuangtai,tv_xiadantime,tv_jiedantime,
					tv_diaochuname,tv_diaoruname,tv_sijiname,tv_sijiphone,
					tv_siji_call,tv_carnum,tv_qianshoujingli,tv_jinglidianhua,
					tv_qianshoutime,tv_wuzixiangqing;
	private EditText et_carnum;
	private Button btn_queren;//调拨订单上部分确认按钮
	//站站请调详情部分
	private LinearLayout ll_zyqd_xq;
	private TextView tv_dingdanid_zy,tv_dingdanzhuangtai_zy,tv_xiadantime_zy,tv_diaochuname_zy,tv_diaoruname_zy,
					tv_zhanzhangname_zy,tv_zhangzhangphone_zy,tv_sijiname_zy,tv_sijiphone_zy,
					tv_siji_call_zy,tv_wuzixiangqing_zy;
	private Button btn_queren_zy;//调出调入出库单确认按钮
	
	/**
	 * Starts at 0 and is set to 1 only when the launched activity returns result code 20 for
	 * request 200.
	 */
	private int type;
	private RelativeLayout ll_qsrcph;
	private ImageView iv_delete_carnum;//输入车牌号的取消按钮
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.requisition_layout,null);
		rg_diaobo = (RadioGroup) view.findViewById(R.id.rg_diaobo);
		ll_sjjd = (LinearLayout) view.findViewById(R.id.ll_sjjd);
		ll_zyqd = (LinearLayout) view.findViewById(R.id.ll_zyqd);
		// The listener is registered before the check call below, so that if check changes the
		// selection, onCheckedChanged runs and the panel visibility matches rb_diaobo_0 from the
		// start.
		rg_diaobo.setOnCheckedChangeListener(this);
		rg_diaobo.check(R.id.rb_diaobo_0);
		btn_huoqudiaobodan = (Button) view.findViewById(R.id.btn_huoqudiaobodan);
		btn_faqidiaobodan = (Button) view.findViewById(R.id.btn_faqidiaobodan);
		ll_sjjd_xq = (LinearLayout) view.findViewById(R.id.ll_sjjd_xq);
		ll_zyqd_xq = (LinearLayout) view.findViewById(R.id.ll_zyqd_xq);
		tv_dingdanid = (TextView) view.findViewById(R.id.tv_dingdanid);
		tv_dingdanzhuangtai = (TextView) view
				.findViewById(R.id.tv_dingdanzhuangtai);
		tv_xiadantime = (TextView) view.findViewById(R.id.tv_xiadantime);
		tv_jiedantime = (TextView) view.findViewById(R.id.tv_jiedantime);
		tv_diaochuname = (TextView) view.findViewById(R.id.tv_diaochuname);
		tv_diaoruname = (TextView) view.findViewById(R.id.tv_diaoruname);
		tv_sijiname = (TextView) view.findViewById(R.id.tv_sijiname);
		tv_sijiphone = (TextView) view.findViewById(R.id.tv_sijiphone);
		tv_siji_call = (TextView) view.findViewById(R.id.tv_siji_call);
		tv_carnum = (TextView) view.findViewById(R.id.tv_carnum);
		et_carnum = (EditText) view.findViewById(R.id.et_carnum);
		tv_qianshoujingli = (TextView) view.findViewById(R.id.tv_qianshoujingli);
		tv_jinglidianhua = (TextView) view.findViewById(R.id.tv_jinglidianhua);
		tv_qianshoutime = (TextView) view.findViewById(R.id.tv_qianshoutime);
		tv_wuzixiangqing = (TextView) view.findViewById(R.id.tv_wuzixiangqing);
		btn_queren = (Button) view.findViewById(R.id.btn_queren);
		tv_dingdanid_zy = (TextView) view.findViewById(R.id.tv_dingdanid_zy);
		tv_dingdanzhuangtai_zy = (TextView) view
				.findViewById(R.id.tv_dingdanzhuangtai_zy);
		tv_xiadantime_zy = (TextView) view.findViewById(R.id.tv_xiadantime_zy);
		tv_diaochuname_zy = (TextView) view.findViewById(R.id.tv_diaochuname_zy);
		tv_diaoruname_zy = (TextView) view.findViewById(R.id.tv_diaoruname_zy);
		tv_zhanzhangname_zy = (TextView) view
				.findViewById(R.id.tv_zhanzhangname_zy);
		tv_zhangzhangphone_zy = (TextView) view
				.findViewById(R.id.tv_zhangzhangphone_zy);
		tv_sijiname_zy = (TextView) view.findViewById(R.id.tv_sijiname_zy);
		tv_sijiphone_zy = (TextView) view.findViewById(R.id.tv_sijiphone_zy);
		tv_siji_call_zy = (TextView) view.findViewById(R.id.tv_siji_call_zy);
		tv_wuzixiangqing_zy = (TextView) view
				.findViewById(R.id.tv_wuzixiangqing_zy);
		btn_queren_zy = (Button) view.findViewById(R.id.btn_queren_zy);
		iv_delete_carnum = (ImageView) view.findViewById(R.id.iv_delete_carnum);
		ll_qsrcph = (RelativeLayout) view.findViewById(R.id.ll_qsrcph);
		//电话呼叫及车牌输入框调用方法
		
		btn_faqidiaobodan.setOnClickListener(this);
		btn_huoqudiaobodan.setOnClickListener(this);
		btn_queren.setOnClickListener(this);
		tv_siji_call.setOnClickListener(this);
		btn_queren_zy.setOnClickListener(this);
		iv_delete_carnum.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_huoqudiaobodan:
			// Trimming first means whitespace-only input counts as empty and still shows the
			// toast; non-empty input takes no further action in this branch.
			if(et_carnum.getText().toString().trim().equals("")){
				ToolsUtils.showToast(getActivity(), "请输入车牌号");
			}
			break;
		case R.id.btn_faqidiaobodan:
			Intent intent = new Intent(getActivity(),FaQiDiaoBoActivity.class);
			// Request code 200 must match the one tested in onActivityResult, or the returned
			// result is ignored.
			startActivityForResult(intent,200);
			break;
		case R.id.iv_delete_carnum:
			// 删除车牌号的最后一个字符
			String phone = et_carnum.getText().toString().trim();
			// Without this guard, an empty field would call substring(0, -1) and throw.
			if(phone.length() != 0){
				et_carnum.setText(phone.substring(0, phone.length()-1));
				// The cursor is placed at the new text length, i.e. at the end; for "AB1" the text
				// becomes "AB" and the selection is 2.
				et_carnum.setSelection(phone.length()-1);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each known id shows one panel and hides the other; any other id leaves both visibilities
		// unchanged.
		switch (checkedId) {
		case R.id.rb_diaobo_0:
			ll_sjjd.setVisibility(View.GONE);
			ll_zyqd.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_diaobo_1:
			ll_sjjd.setVisibility(View.VISIBLE);
			ll_zyqd.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match, so any other result, such as a cancelled activity, leaves the
		// screen as it was.
		if(requestCode == 200 && resultCode == 20){
			type = 1;
			ll_qsrcph.setVisibility(View.GONE);
			// Once the return is handled, the button stops responding to taps, so the activity
			// cannot be launched again from it.
			btn_faqidiaobodan.setClickable(false);
		}
		// The base class still receives every result, whether or not it matched the branch above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * The parameter shadows the field of the same name, so the field is not read here.
	 */
	public void showview(int type){
		// Only 1 is handled, making both detail panels visible; any other value changes nothing
		// and never hides them.
		switch (type) {
		case 1:
			ll_sjjd_xq.setVisibility(View.VISIBLE);
			ll_zyqd_xq.setVisibility(View.VISIBLE);
			break;
		}
	}
}
