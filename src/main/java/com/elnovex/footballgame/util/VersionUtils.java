/*
 * Turns an update-check JSON reply into an UpdataInfo, filled from the five string fields of its
 * "data" object only when "msg" equals "succ"; otherwise the result is null.
 */
package com.elnovex.footballgame.util;

import android.content.Context;

import com.elnovex.footballgame.bean.UpdataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUtils {

	
	
	public static UpdataInfo getUpdataInfo(Context context,String jsoString){
		
		
		JSONObject jsonObject;
		UpdataInfo info = null;
		try {
			jsonObject = new JSONObject(jsoString);
			String msg = jsonObject.getString("msg");
			if(msg.equals("succ")){
				JSONObject dataObject = jsonObject.getJSONObject("data");
				// Created before the fields are read, so if a field is missing, the exception
				// leaves a partly filled object that is still returned.
				info = new UpdataInfo();
				info.setAdd_time(dataObject.getString("add_time"));
				info.setContent(dataObject.getString("content"));
				info.setUrl(dataObject.getString("url"));
				info.setVersions(dataObject.getString("versions"));
				info.setVer_size(dataObject.getString("ver_size"));
				
			}
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

}
