package com.velnetro.risense_store.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;

/**
 * 默认远程服务，主要用于将远程调用集合在一起
 */
public class DefaultWebService extends BaseWebService {
}
