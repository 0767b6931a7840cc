/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.velnetro.risense_store.contract;

public interface MarkerCallback {
}
