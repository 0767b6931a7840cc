package com.cytaza.server.packet.store.request.common;

import java.io.Serializable;

/**
 * 客户端与服务器端交互的请求格式
 */
public class Request implements Serializable {

}
