/*
 * Resolves colors and images for the current skin by combining two shared static selectors,
 * THEME_TYPE and SKIN_TYPE, into asset paths of the form theme/<theme>/<skin>/…; for example,
 * Ocean and theme_night give theme/Ocean/theme_night/theme.json. A static block maps each
 * generated color and drawable resource id back to its field name, so an id can become the key
 * used in the theme JSON or the PNG file name. A single lazily created instance holds a SkinNode
 * with the parsed colors. The two setters reload that node whenever either selector changes, and
 * the getters read from it or from the asset folders.
 */
package com.velverix.zgby.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.velverix.zgby.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class SkinManager {

    private static SkinManager Instance;

    public static final String Default = "Default";
    public static final String OCEAN = "Ocean";
    public static final String SUNNY = "Sunny";
    public static boolean SKIN_AUTO = true;
    public static String SKIN_TYPE = "theme_day";
    public static String THEME_TYPE = Default;
    public static String SKIN_DAY = "theme_day";
    public static String SKIN_DARK = "theme_night";

    Context mContext;
    Resources mResorce;

    SkinNode mSkinNode;

    /**
     * Reverse lookups from resource id to resource field name, filled once when the class loads
     * and shared by every caller.
     */
    static SparseArray<String> mIdColorMap;
    static SparseArray<String> mIdDrawableMap;


    static {
        final Field fields[] = R.color.class.getDeclaredFields();
        mIdColorMap = new SparseArray<String>();
        for (final Field f : fields) {
            try {
                // The fields are static, so the argument to getInt is ignored; a field that cannot
                // be read as an int is logged and skipped.
                int i = f.getInt(R.color.class);
                mIdColorMap.append(i, f.getName());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        final Field file[] = R.drawable.class.getDeclaredFields();
        mIdDrawableMap = new SparseArray<String>();
        for (Field f : file) {
            try {
                int i = f.getInt(R.drawable.class);
                mIdDrawableMap.put(i, f.getName());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private SkinManager(Context context) {
        mContext = context;
        mResorce = mContext.getResources();
        // These calls run before mSkinNode is assigned, so here they only set the static
        // selectors, and their reload attempt ends in the catch. The node below is then built from
        // the resulting Default/theme_day path.
        setSkinType(SKIN_DAY);
        setThemeType(Default);
        mSkinNode = new SkinNode(context, "theme/" + THEME_TYPE + "/" + SKIN_TYPE + "/theme.json");
    }

    /**
     * 设置主题皮肤
     */
    public void setThemeType(String mTheme_type) {
        THEME_TYPE = mTheme_type;
        try {
            mSkinNode.preparSkinNode("theme/" + THEME_TYPE + "/" + SKIN_TYPE + "/theme.json");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置主题类型
     */
    public void setSkinType(String mSkin_type) {
        SKIN_TYPE = mSkin_type;
        try {
            mSkinNode.preparSkinNode("theme/" + THEME_TYPE + "/" + SKIN_TYPE + "/theme.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SkinManager getInstance(Context context) {
        // Lazily created without synchronization; the context from the first call is kept, and
        // contexts passed on later calls are ignored.
        if (Instance == null) {
            Instance = new SkinManager(context);
        }
        return Instance;
    }


    public int getColor(int id) {
        // Only the Default theme in day mode reads the bundled resource. Every other combination
        // needs the color's resource name as a key in the loaded theme.json, because a missing key
        // gives a null value that Color.parseColor cannot parse.
        if (THEME_TYPE.equals(Default) && SKIN_DAY.equals(SKIN_TYPE)) {
            return mResorce.getColor(id);
        } else {
            String name = mIdColorMap.get(id);
            String value = mSkinNode.getVaule(name);
            return Color.parseColor(value);
        }
    }

    public Drawable getDrawable(int id) {
        Drawable drawable = null;
        String name = mIdDrawableMap.get(id);
        {
            try {
                // A themed PNG at theme/<theme>/<skin>/Resource/<name>.png takes precedence over
                // the bundled drawable. The fallback below runs only when opening or closing the
                // asset throws, not when decoding yields no bitmap.
                InputStream is = mResorce.getAssets().open(
                        "theme/" + THEME_TYPE + "/" + SKIN_TYPE + "/Resource" + File.separator + name + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                drawable = new BitmapDrawable(mResorce, bitmap);
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        if (drawable == null) {
            drawable = mResorce.getDrawable(id);
        }

        return drawable;
    }

    public int getColor(String id) {

        // The argument is the JSON key itself, not a resource id, so the Default/day shortcut does
        // not apply here.
        String value = mSkinNode.getVaule(id);
        return Color.parseColor(value);
    }

    public String getColorValue(String id) {

        String value = mSkinNode.getVaule(id);
        return value;
    }

    //获取主题颜色view
    public Drawable getThemeDrawable(String theme_type, String id) {
        Drawable drawable = null;
        try {
            // Takes the theme folder from the argument but the skin folder from the shared
            // SKIN_TYPE, and returns null when the PNG is missing.
            InputStream is = mResorce.getAssets().open("theme/" + theme_type + "/" + SKIN_TYPE + "/Resource" + File.separator + "" + id + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            drawable = new BitmapDrawable(mResorce, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
    //获取预览的图片view
    public Drawable getDrawable(String id) {
        Drawable drawable = null;
        try {
            InputStream is = mResorce.getAssets().open("theme/" + THEME_TYPE + "/" + SKIN_TYPE + "/Resource" + File.separator + "" + id + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            drawable = new BitmapDrawable(mResorce, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }


    //获取默认皮肤图片view
    public Drawable getSkinDrawable(String id) {

        Drawable drawable = null;
        try {
            // Always reads the Default theme's folder, whatever theme is selected, and returns
            // null if the file is absent.
            InputStream is = mResorce.getAssets().open("theme/" + Default + "/" + SKIN_TYPE + "/Resource" + File.separator + "" + id + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            drawable = new BitmapDrawable(mResorce, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
