/*
 * Holds one user account record as String properties with getters and setters and no other
 * behaviour. Each setter stores its argument unchanged and each getter returns it, so any field
 * never set, U_Password included, reads as null. The class is Serializable but declares no
 * serialVersionUID, so the runtime computes one from its members, and adding or removing a field
 * stops copies serialized earlier from reading back.
 */
package com.app.watercarriage.bean;

import java.io.Serializable;

/**
 * JavaBeans introspection lowers the first letter of these names because the second character is
 * not upper case: getU_Mobile gives the property u_Mobile, and getIsdelete gives isdelete.
 */
public class User implements Serializable {
	private String U_En_Name;
	private String U_Cn_Name;
	private String U_Loginname;
	private String U_Userid;
	private String U_Password;
	private String U_Email;
	private String U_Userno;
	private String U_Signpasswod;
	private String U_Sex;
	private String U_Birthday;
	private String U_Mobile;
	private String U_Telephone;
	private String U_Lever;
	private String U_Idcard;
	private String U_Licence;
	private String U_Remark;
	private String Createuser;
	private String Createdate;
	private String Lastupdateuser;
	private String Lastupdatedate;
	private String Isdelete;


	/**
	 * U_Mobilebound and U_Mobilecode are declared below these accessors; Java resolves fields
	 * anywhere in the class body, so the order has no effect.
	 */
	public String getU_Mobilebound() {
		return U_Mobilebound;
	}

	public void setU_Mobilebound(String u_Mobilebound) {
		U_Mobilebound = u_Mobilebound;
	}

	public String getU_Mobilecode() {
		return U_Mobilecode;
	}

	public void setU_Mobilecode(String u_Mobilecode) {
		U_Mobilecode = u_Mobilecode;
	}

	private String U_Mobilebound;
	private String U_Mobilecode;
	public String getIsdelete() {
		return Isdelete;
	}

	public void setIsdelete(String isdelete) {
		Isdelete = isdelete;
	}

	public String getLastupdatedate() {
		return Lastupdatedate;
	}

	public void setLastupdatedate(String lastupdatedate) {
		Lastupdatedate = lastupdatedate;
	}

	public String getLastupdateuser() {
		return Lastupdateuser;
	}

	public void setLastupdateuser(String lastupdateuser) {
		Lastupdateuser = lastupdateuser;
	}

	public String getCreatedate() {
		return Createdate;
	}

	public void setCreatedate(String createdate) {
		Createdate = createdate;
	}

	public String getCreateuser() {
		return Createuser;
	}

	public void setCreateuser(String createuser) {
		Createuser = createuser;
	}

	public String getU_Remark() {
		return U_Remark;
	}

	public void setU_Remark(String u_Remark) {
		U_Remark = u_Remark;
	}

	public String getU_Licence() {
		return U_Licence;
	}

	public void setU_Licence(String u_Licence) {
		U_Licence = u_Licence;
	}

	public String getU_Idcard() {
		return U_Idcard;
	}

	public void setU_Idcard(String u_Idcard) {
		U_Idcard = u_Idcard;
	}

	public String getU_Lever() {
		return U_Lever;
	}

	public void setU_Lever(String u_Lever) {
		U_Lever = u_Lever;
	}

	public String getU_Telephone() {
		return U_Telephone;
	}

	public void setU_Telephone(String u_Telephone) {
		U_Telephone = u_Telephone;
	}

	public String getU_Mobile() {
		return U_Mobile;
	}

	public void setU_Mobile(String u_Mobile) {
		U_Mobile = u_Mobile;
	}

	public String getU_Email() {
		return U_Email;
	}

	public void setU_Email(String u_Email) {
		U_Email = u_Email;
	}

	public String getU_Birthday() {
		return U_Birthday;
	}

	public void setU_Birthday(String u_Birthday) {
		U_Birthday = u_Birthday;
	}

	public String getU_Sex() {
		return U_Sex;
	}

	public void setU_Sex(String u_Sex) {
		U_Sex = u_Sex;
	}

	public String getU_Signpasswod() {
		return U_Signpasswod;
	}

	public void setU_Signpasswod(String u_Signpasswod) {
		U_Signpasswod = u_Signpasswod;
	}

	public String getU_Password() {
		return U_Password;
	}

	/**
	 * Keeps the caller's reference, so two User objects can share one String; since String is
	 * immutable, a change to one object never shows through the other.
	 */
	public void setU_Password(String u_Password) {
		U_Password = u_Password;
	}

	public String getU_Userno() {
		return U_Userno;
	}

	public void setU_Userno(String u_Userno) {
		U_Userno = u_Userno;
	}

	public String getU_En_Name() {
		return U_En_Name;
	}

	public void setU_En_Name(String u_En_Name) {
		U_En_Name = u_En_Name;
	}

	public String getU_Cn_Name() {
		return U_Cn_Name;
	}

	public void setU_Cn_Name(String u_Cn_Name) {
		U_Cn_Name = u_Cn_Name;
	}

	public String getU_Loginname() {
		return U_Loginname;
	}

	public void setU_Loginname(String u_Loginname) {
		U_Loginname = u_Loginname;
	}

	public String getU_Userid() {
		return U_Userid;
	}

	/**
	 * The parameter lowers only the first letter, as in u_Userid, so the assignment reaches the
	 * field without this; a parameter spelled exactly U_Userid would shadow it and leave the field
	 * unchanged.
	 */
	public void setU_Userid(String u_Userid) {
		U_Userid = u_Userid;
	}
}
