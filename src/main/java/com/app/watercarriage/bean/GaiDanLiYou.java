/*
 * Holds eleven string fields with plain accessors. LiYou declares the same eleven names but is a
 * separate type, so moving data between them means copying each field.
 */
package com.app.watercarriage.bean;

public class GaiDanLiYou { 
	
		/**
		 * The two date fields are plain strings with no parsing, so their format is whatever the
		 * setter receives.
		 */
		private String Createdate;
		private String Createdby;
		private String Datacode;
		private String Datalable;
		/**
		 * Kept as a String, so nothing here reads it as true or false; any text, including null,
		 * is stored as given.
		 */
		private String Isdeleted;
		private String Itemid;
		private String Lastupdateby;
		private String Lastupdatedate;
		private String Parentcode;
		private String Remarks;
		private String Typecode;
		/**
		 * Under JavaBeans naming these accessors expose lower-case properties such as createdate,
		 * while the fields themselves start with a capital.
		 */
		public String getCreatedate() {
			return Createdate;
		}
		public void setCreatedate(String createdate) {
			Createdate = createdate;
		}
		public String getCreatedby() {
			return Createdby;
		}
		public void setCreatedby(String createdby) {
			Createdby = createdby;
		}
		public String getDatacode() {
			return Datacode;
		}
		public void setDatacode(String datacode) {
			Datacode = datacode;
		}
		public String getDatalable() {
			return Datalable;
		}
		public void setDatalable(String datalable) {
			Datalable = datalable;
		}
		public String getIsdeleted() {
			return Isdeleted;
		}
		public void setIsdeleted(String isdeleted) {
			Isdeleted = isdeleted;
		}
		public String getItemid() {
			return Itemid;
		}
		public void setItemid(String itemid) {
			Itemid = itemid;
		}
		public String getLastupdateby() {
			return Lastupdateby;
		}
		public void setLastupdateby(String lastupdateby) {
			Lastupdateby = lastupdateby;
		}
		public String getLastupdatedate() {
			return Lastupdatedate;
		}
		public void setLastupdatedate(String lastupdatedate) {
			Lastupdatedate = lastupdatedate;
		}
		public String getParentcode() {
			return Parentcode;
		}
		public void setParentcode(String parentcode) {
			Parentcode = parentcode;
		}
		public String getRemarks() {
			return Remarks;
		}
		public void setRemarks(String remarks) {
			Remarks = remarks;
		}
		public String getTypecode() {
			return Typecode;
		}
		public void setTypecode(String typecode) {
			Typecode = typecode;
		}
		
		
}
