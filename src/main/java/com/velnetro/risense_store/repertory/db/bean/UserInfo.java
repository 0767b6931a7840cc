/*
 * Declares an empty class with no fields or methods.
 */
package com.velnetro.risense_store.repertory.db.bean;

public class UserInfo {
}
