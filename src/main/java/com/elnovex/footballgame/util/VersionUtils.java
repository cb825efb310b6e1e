package com.elnovex.footballgame.util;

import android.content.Context;

import com.elnovex.footballgame.bean.UpdataInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUtils {

	
	
	/**
	 * Returns null when the text is not valid JSON, lacks "msg", or "msg" is anything but "succ".
	 */
	public static UpdataInfo getUpdataInfo(Context context,String jsoString){
		
		
		JSONObject jsonObject;
		UpdataInfo info = null;
		try {
			jsonObject = new JSONObject(jsoString);
			String errcode = jsonObject.getString("msg");
			// The "data" object is read only on a success reply.
			if(errcode.equals("succ")){
				JSONObject contentJsonObject = jsonObject.getJSONObject("data");
				info = new UpdataInfo();
				info.setAdd_time(contentJsonObject.getString("add_time"));
				info.setContent(contentJsonObject.getString("content"));
				info.setUrl(contentJsonObject.getString("url"));
				info.setVersions(contentJsonObject.getString("versions"));
				info.setVer_size(contentJsonObject.getString("ver_size"));
				
			}
				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

}
