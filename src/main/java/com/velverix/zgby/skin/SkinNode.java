/*
 * Parses a theme JSON asset and keeps the entries of its top-level "color" object as a
 * name-to-value string map, which getVaule reads.
 */
package com.velverix.zgby.skin;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SkinNode {

    HashMap<String, String> mHashMap = new HashMap<String, String>();
    Context mContext;

    final String DEFAUL_THEME_DAY_FILE_JSON_PATH = "theme/Default/theme_day/theme.json";
    final String DEFAUL_THEME_DARK_FILE_JSON_PATH = "theme/Default/theme_night/theme.json";


    public SkinNode(Context context, String filePath) {
        mContext = context;

        try {
            // Any load failure is swallowed, leaving the node with an empty map until
            // preparSkinNode later succeeds.
            preparSkinNode(filePath);
        } catch (Exception ee) {
        }

    }

    public String getVaule(String name) {

        String resVaule = null;
        if (mHashMap.get(name) != null) {
            resVaule = mHashMap.get(name);
        }
        return resVaule;
    }

    public void preparSkinNode(String filePath) throws Exception {
        // The map is replaced before reading, so a missing file or bad JSON leaves it empty and
        // drops the earlier colors; getVaule then returns null for every name.
        mHashMap = new HashMap<String, String>();
        InputStream inputStream = mContext.getAssets().open(filePath);
        String josnStr = IOUtil.inputStream2String(inputStream);
        JSONObject json = new JSONObject(josnStr);
        JSONObject colors = json.getJSONObject("color");
        Iterator<String> it = colors.keys();
        String key = "";
        String value = "";
        while (it.hasNext()) {
            key = String.valueOf(it.next());
            value = colors.optString(key);
            mHashMap.put(key, value);
        }

    }
}
