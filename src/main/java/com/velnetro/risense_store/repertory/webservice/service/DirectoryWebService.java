/*
 * Holds the paths for the directory friend and group lists, and declares no request methods of its
 * own.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;

public class DirectoryWebService extends BaseWebService {

    private String friendListUrl = "api/store_app/directories/getFriendList";

    private String groupListUrl = "api/store_app/directories/getGroupList";
}
