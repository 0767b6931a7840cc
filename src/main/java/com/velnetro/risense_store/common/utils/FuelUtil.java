/*
 * Saves and reads a JSON object of fuel-type names in preferences under the key "fueltypeinfo",
 * and parses such JSON into a map with Gson. It also supplies a default object that maps the codes
 * "1" to "10" to gasoline and diesel grade names. A failed save returns false and a failed read
 * returns null, so neither throws.
 */
package com.velnetro.risense_store.common.utils;

import com.cytaza.server.packet.store.constant.FuelType;
import com.google.gson.Gson;

import app.util.PrefsUtils;

import java.util.HashMap;

public class FuelUtil {

    public static int USER_FVERSION = 102;
    public static String getFuelTypeName(FuelType fuelType){
        // Reads the enum's desc field; a null fuelType throws NullPointerException.
        return fuelType.desc;
    }

    public static boolean saveFuelTypeInfoJson(String fuelTypeJson){
        try{
            PrefsUtils.putString("fueltypeinfo",fuelTypeJson);
            return true;
        }catch (Exception e){
            return false;
        }
    }
    public static String getFuelTypeInfoJson(){
        try{
            return PrefsUtils.getString("fueltypeinfo");
        }catch (Exception e){

        }
        return null;
    }

    public static HashMap<String,String> getFuelTypeNameMap(String json){
        Gson gson = new Gson();
        // The result is parsed into raw HashMap.class, so values come back as Gson decodes them
        // untyped; string values, as in the default JSON, stay strings.
        HashMap map = gson.fromJson(json, HashMap.class);

        return map;
    }

    public static String getDefaultFuelNameTypeJson(){
        String json_default = "{\r\n" +
                "  \"1\" : \"89号汽油\",\r\n" +
                "  \"2\" : \"92号汽油\",\r\n" +
                "  \"3\" : \"95号汽油\",\r\n" +
                "  \"4\" : \"98号汽油\",\r\n" +
                "  \"5\" : \"5号柴油\",\r\n" +
                "  \"6\" : \"0号柴油\",\r\n" +
                "  \"7\" : \"-10号柴油\",\r\n" +
                "  \"8\" : \"-20号柴油\",\r\n" +
                "  \"9\" : \"-35号柴油\",\r\n" +
                "  \"10\" : \"-50号柴油\"\r\n" +
                "}";
        return json_default;
    }

}
