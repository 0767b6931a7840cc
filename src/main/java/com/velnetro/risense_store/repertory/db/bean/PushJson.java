/*
 * Gson-based model for a push message body that carries a type, title, order id and push time, and
 * extends the shared Response type. parseJsonString turns a JSON string into an instance, and
 * toJsonString writes an instance back out as JSON.
 */
package com.velnetro.risense_store.repertory.db.bean;

import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

public class PushJson extends Response {

    /**
     * Known values for the type field, which a parsed message's type can be compared against.
     */
    public static final String PUSH_TYPE_ORDER = "STORE_SUNMI_ORDER";
    public static final String ADD_FUEL_PRINT_ORDER = "ADD_FUEL_PRINT_ORDER";

    private String title;
    private String type;
    private Long orderId;
    private Long pushTime;

    /**
     * Creates a new Gson on each call. Gson returns null for null or empty input, throws
     * JsonSyntaxException on malformed JSON, ignores keys that match no field, and also fills
     * fields inherited from Response.
     */
    public static PushJson parseJsonString(String json){
        Gson gson = new Gson();
        PushJson bean = gson.fromJson(json, PushJson.class);
        return bean;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Serialises with default Gson settings, which leave out null fields, so an unset orderId or
     * pushTime does not appear in the output.
     */
    public String toJsonString(){
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }
}
