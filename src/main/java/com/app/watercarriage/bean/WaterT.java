/*
 * Carries one set of per-order bucket and delivery figures as a mutable JavaBean of twenty String
 * fields. Each field has a getter and setter that just read or assign it. No check here ties the
 * figures together or requires them to be numeric. Every field starts as null, so readers must
 * handle a missing value as well as an empty or non-numeric one.
 */
package com.app.watercarriage.bean;

public class WaterT {
	private String Id; //id
	private String Orderid; //订单Id
	/**
	 * Num1 and Amount1, Num3 and Amount3, and Num6 and Amount6 are stored as separate fields.
	 * Setting one leaves its partner unchanged, so a caller updating a pair must call both
	 * setters.
	 */
	private String Num1; //桶调操作桶-实体
	private String Amount1; //桶调操作桶-电子标签
	private String Num2; //采购桶
	private String Num3; //用户售桶-实体
	private String Amount3;  //用户售桶-电子标签
	private String Num4; //厂送
	private String Num5; //分公司配送
	private String Num6; //用户维修桶-实体
	private String Amount6;  //用户维修桶-电子标签
	private String Num7; //用户收空桶-实体
	private String Num8; //用户约定下次服务
	private String Zcpsl;  //再次配送水量
	private String Fzcpsl; //紧急配送水量
	private String Newbucket;//新桶数量
	private String Emptybucket;//空瓶数量
	/**
	 * Createtime is kept as free text; no date format is enforced or parsed here.
	 */
	private String Createtime;//创建时间
	private String Remark;//备注
	private String Createby;//操作工号
	
	
	/**
	 * JavaBeans derives property names from the accessors, not from the capitalised fields: getId
	 * gives "id" and getNum1 gives "num1", so the field spelling Id or Num1 never appears as a
	 * property name.
	 */
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getOrderid() {
		return Orderid;
	}
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}
	/**
	 * Counts are Strings, so "3" + "2" yields "32", not 5. Use Integer.parseInt first, which
	 * throws NumberFormatException on null, "" or non-digits.
	 */
	public String getNum1() {
		return Num1;
	}
	public void setNum1(String num1) {
		Num1 = num1;
	}
	public String getAmount1() {
		return Amount1;
	}
	public void setAmount1(String amount1) {
		Amount1 = amount1;
	}
	public String getNum2() {
		return Num2;
	}
	public void setNum2(String num2) {
		Num2 = num2;
	}
	public String getNum3() {
		return Num3;
	}
	public void setNum3(String num3) {
		Num3 = num3;
	}
	public String getAmount3() {
		return Amount3;
	}
	public void setAmount3(String amount3) {
		Amount3 = amount3;
	}
	public String getNum4() {
		return Num4;
	}
	public void setNum4(String num4) {
		Num4 = num4;
	}
	public String getNum5() {
		return Num5;
	}
	public void setNum5(String num5) {
		Num5 = num5;
	}
	public String getNum6() {
		return Num6;
	}
	public void setNum6(String num6) {
		Num6 = num6;
	}
	public String getAmount6() {
		return Amount6;
	}
	public void setAmount6(String amount6) {
		Amount6 = amount6;
	}
	public String getNum7() {
		return Num7;
	}
	public void setNum7(String num7) {
		Num7 = num7;
	}
	public String getNum8() {
		return Num8;
	}
	public void setNum8(String num8) {
		Num8 = num8;
	}
	public String getZcpsl() {
		return Zcpsl;
	}
	public void setZcpsl(String zcpsl) {
		Zcpsl = zcpsl;
	}
	public String getFzcpsl() {
		return Fzcpsl;
	}
	public void setFzcpsl(String fzcpsl) {
		Fzcpsl = fzcpsl;
	}
	public String getNewbucket() {
		return Newbucket;
	}
	public void setNewbucket(String newbucket) {
		Newbucket = newbucket;
	}
	public String getEmptybucket() {
		return Emptybucket;
	}
	public void setEmptybucket(String emptybucket) {
		Emptybucket = emptybucket;
	}
	public String getCreatetime() {
		return Createtime;
	}
	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getCreateby() {
		return Createby;
	}
	public void setCreateby(String createby) {
		Createby = createby;
	}

	
	
}
