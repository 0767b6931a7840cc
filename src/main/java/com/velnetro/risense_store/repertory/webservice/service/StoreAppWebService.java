/*
 * Adds nothing to BaseWebService, so any instance offers only the inherited behaviour.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;

public class StoreAppWebService extends BaseWebService {
}
