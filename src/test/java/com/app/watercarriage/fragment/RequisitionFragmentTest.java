/*
 * Exercises the requisition tab of MainActivity. The two mode radio buttons swap the ll_zyqd and
 * ll_sjjd panels, the car number field is refused when blank and loses one character per delete
 * tap, and the result the FaQiDiaoBoActivity form returns decides whether the car number row
 * stays. openForm stores the launching intent in the shared request field, which the receiveResult
 * calls must hand back.
 */
package com.app.watercarriage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.app.watercarriage.AppTestBase;
import com.app.watercarriage.R;
import com.app.watercarriage.activity.FaQiDiaoBoActivity;
import com.app.watercarriage.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RequisitionFragmentTest extends AppTestBase {

	private View tab(MainActivity main) {
		main.findViewById(R.id.ll_requisition).performClick();
		settle();
		return ((RequisitionFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl)).getView();
	}

	@Test
	public void modesShowTheirPanelsAndCarNumberIsCheckedAndDeleted() {
		View v = tab(loginToMain("13800000001", "abc123"));
		assertEquals(View.VISIBLE, v.findViewById(R.id.ll_zyqd).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.ll_sjjd).getVisibility());
		((RadioButton) v.findViewById(R.id.rb_diaobo_1)).performClick();
		assertEquals(View.VISIBLE, v.findViewById(R.id.ll_sjjd).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.ll_zyqd).getVisibility());

		EditText carnum = (EditText) v.findViewById(R.id.et_carnum);
		// Spaces alone must count as an empty car number, so the fetch button shows the prompt
		// toast.
		carnum.setText("  ");
		v.findViewById(R.id.btn_huoqudiaobodan).performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

		// Three characters: one tap leaves 京A, two more empty the field, and the last tap lands on
		// empty text and must leave it empty.
		carnum.setText("京A1");
		v.findViewById(R.id.iv_delete_carnum).performClick();
		assertEquals("京A", carnum.getText().toString());
		v.findViewById(R.id.iv_delete_carnum).performClick();
		v.findViewById(R.id.iv_delete_carnum).performClick();
		v.findViewById(R.id.iv_delete_carnum).performClick();
		assertEquals("", carnum.getText().toString());

		((RadioButton) v.findViewById(R.id.rb_diaobo_0)).performClick();
		assertEquals(View.VISIBLE, v.findViewById(R.id.ll_zyqd).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.ll_sjjd).getVisibility());
	}

	@Test
	public void requestFormResult20HidesCarNumberRow() {
		MainActivity main = loginToMain("13800000001", "abc123");
		View v = tab(main);
		// leaving the form by its back key changes nothing
		FaQiDiaoBoActivity form = openForm(main, v);
		form.findViewById(R.id.ibtn_back_fqdb).performClick();
		assertTrue(form.isFinishing());
		// Robolectric delivers no result by itself, so the form's own result code is handed to
		// main together with the recorded request intent.
		shadowOf(main).receiveResult(request, shadowOf(form).getResultCode(), null);
		assertEquals(View.VISIBLE, v.findViewById(R.id.ll_qsrcph).getVisibility());

		openForm(main, v);
		// Result code 20 is the one that hides the car number row and leaves the request button no
		// longer clickable.
		shadowOf(main).receiveResult(request, 20, null);
		assertEquals(View.GONE, v.findViewById(R.id.ll_qsrcph).getVisibility());
		assertFalse(v.findViewById(R.id.btn_faqidiaobodan).isClickable());
	}

	private Intent request;

	private FaQiDiaoBoActivity openForm(MainActivity main, View v) {
		v.findViewById(R.id.btn_faqidiaobodan).performClick();
		// peekNextStartedActivityForResult leaves the started intent queued; only its intent is
		// kept here, for the later receiveResult calls.
		request = shadowOf(main).peekNextStartedActivityForResult().intent;
		return next(main, FaQiDiaoBoActivity.class);
	}

	// a user moves on once the first tab's lists have come (its answers need the tab still shown)
}
