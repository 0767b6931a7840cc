/*
 * Fetches the chat server address and chat credentials. getChatToken posts to the v3 im endpoint
 * with a null request and decodes the reply into the nested GetChatTokenResponse. That response
 * carries ip, port, chatId and token as strings and can join the address parts into one host:port
 * text.
 */
package com.velnetro.risense_store.repertory.webservice.service;

import androidx.annotation.Keep;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class ImService extends BaseWebService {

    public WebTask<GetChatTokenResponse> getChatToken() {
        // No request object is built; null is passed in its place.
        return request("/api/store_app/v3/im/getChatToken", null, null, GetChatTokenResponse.class);
    }

    @Keep
    public static class GetChatTokenResponse extends Response {
        private String ip;
        private String port;
        private String chatId;
        private String token;

        public String getChatId() {
            return chatId;
        }

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public String getServerIpAndPort() {
            // Joins the two fields with a colon and no validation; a null field prints as the text
            // null, so a null ip with port 80 gives null:80.
            return ip + ":" + port;
        }

        public String getToken() {
            return token;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
