/*
 * Holds the phone number that Gson reads from a contact's detail JSON under the key "a";
 * ChatActivity uses it to show a dial button.
 */
package com.velnetro.risense_store.ui.activity.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ContactDetail {

	// JSON中的键名为"a"
	@SerializedName("a")
	private String phone;

	public ContactDetail() {
	}

	public static ContactDetail parseDetail(String detail) {
		Gson gson = new Gson();
		ContactDetail contactDetail = gson.fromJson(detail, ContactDetail.class);
		return contactDetail;
	}

	public String getPhone() {
		return phone;
	}
}
