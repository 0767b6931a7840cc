/*
 * Holds a list of QualificationGroup rules and converts itself to and from JSON with Gson. The
 * static parseJsonString forwards to the shared Companion instance, which builds a new object from
 * text, and toJsonString does the reverse, so both directions use the same field names.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.QualificationGroup;
import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetWxRulesV3Res extends Response {
    /**
     * A static singleton created when the class loads. Gson skips static fields by default, so it
     * never appears in the JSON.
     */
    public static final GetWxRulesV3Res.Companion Companion = new GetWxRulesV3Res.Companion(null);
    private List<QualificationGroup> qualificationGroupList;

    public GetWxRulesV3Res() {
        super(null, null, 3, null);
    }

    public static final GetWxRulesV3Res parseJsonString(String json) {
        return Companion.parseJsonString(json);
    }

    public final List<QualificationGroup> getQualificationGroupList() {
        return this.qualificationGroupList;
    }

    public final void setQualificationGroupList(List<QualificationGroup> qualificationGroupList ) {
        this.qualificationGroupList = qualificationGroupList ;
    }

    public final String toJsonString() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this)");
        return json;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GetWxRulesV3Res parseJsonString(String json) {
            Object parsed = new Gson().fromJson(json, GetWxRulesV3Res.class);
            // Gson returns null for null input; this check then throws instead of handing back
            // null.
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(json, GetWxRulesV3Res::class.java)");
            return (GetWxRulesV3Res)parsed;
        }

    }
}
