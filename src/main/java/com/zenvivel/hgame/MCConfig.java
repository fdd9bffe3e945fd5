/*
 * Holds one process-wide set of game settings: the constructor copies the game name, identifiers,
 * index URL, platform names, orientation and a JSON string from BuildConfig constants, and reads
 * the installed package's version name and code through the PackageManager. After that these are
 * plain mutable fields behind getters and setters. It also keeps two registries of share and pay
 * items keyed by item name, and a free-form preference map whose typed accessors store every value
 * as text under a lower-cased key.
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.HashMap;

public class MCConfig {

    private String mcName;
    private String mcVersion;
    private String mcDescription;
    private String mcAppVersion;
    private String mcGameId;
    private String mcAppId;
    private String mcGame;
    private String mcIndexUrl;
    private String mcVersionCode;
    private String mcPtName;
    private String mcThirdPt;
    private String mcOrientation;
    private String thirdConfigJson;

    private String mcCoreType;
    private String iconName;
    private String mcOpenGameType;
    private String iconType;
    private String iconSuffix;

    /**
     * Share items keyed by their own name; adding a second item with the same name replaces the
     * first.
     */
    private HashMap<String, MCShareItem> sharePrefs = new HashMap<String, MCShareItem>();

    private HashMap<String, MCPayItem> payPrefs = new HashMap<String, MCPayItem>();

    /**
     * Keys are lower-cased by setPref and the getters, so an entry put here directly under a
     * mixed-case key such as "Sound" is never found: getBoolean("sound", false) looks up "sound"
     * and returns the default.
     */
    public HashMap<String, String> prefs = new HashMap<String, String>();

    private Context mContext;

    /**
     * Created lazily by the first getInstance call and then reused for the life of the process.
     */
    private static MCConfig mInstance;

    /**
     * Only the context passed on the first call is kept; later calls return the existing instance
     * and ignore their argument.
     */
    public static MCConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MCConfig(context);
        }
        return mInstance;
    }

    private MCConfig(Context context) {
        this.mContext = context;
        // mContext must already be set here, because the two version lookups go through its
        // PackageManager.
        initConfigs();
    }

    private void initConfigs() {
        mcGame = BuildConfig.GAME;
        mcName = BuildConfig.GAME_NAME;
        mcVersion = getVersionOfMC();
        // Stored as text, so a failed lookup gives "0".
        mcVersionCode = String.valueOf(getVersionCodeOfMC());
        mcGameId = BuildConfig.GAME_ID;
        mcAppId = BuildConfig.APP_ID;
        mcIndexUrl = BuildConfig.INDEX_URL;
        mcPtName = BuildConfig.PT;
        mcThirdPt = BuildConfig.THIRD_PT;
        mcOrientation = BuildConfig.ORIENTATION;
        thirdConfigJson = BuildConfig.HGAME_THIRD_BASE_CONFIG;
    }

    /**
     * Asks the PackageManager for this app's own package with no extra flags; if the package is
     * not found the trace is printed and 0 is returned.
     */
    private int getVersionCodeOfMC() {
        int version = 0;
        try {
            version = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as the version code, but the fallback on NameNotFoundException is an empty
     * string.
     */
    private String getVersionOfMC() {
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String name) {
        this.mcName = name;
    }

    public String getMcVersion() {
        return mcVersion;
    }

    public void setMcVersion(String version) {
        this.mcVersion = version;
    }

    public String getMcDescription() {
        return mcDescription;
    }

    public void setMcDescription(String description) {
        this.mcDescription = description;
    }

    public String getMcAppVersion() {
        return mcAppVersion;
    }

    public void setMcAppVersion(String appVersion) {
        this.mcAppVersion = appVersion;
    }

    public String getMcGameId() {
        return mcGameId;
    }

    public void setMcGameId(String gameId) {
        this.mcGameId = gameId;
    }

    public String getMcAppId() {
        return mcAppId;
    }

    public void setMcAppId(String appId) {
        this.mcAppId = appId;
    }

    public String getMcIndexUrl() {
        return mcIndexUrl;
    }

    public void setMcIndexUrl(String indexUrl) {
        this.mcIndexUrl = indexUrl;
    }

    public String getMcCoreType() {
        return mcCoreType;
    }

    public void setMcCoreType(String coreType) {
        this.mcCoreType = coreType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMcOpenGameType() {
        return mcOpenGameType;
    }

    public void setMcOpenGameType(String openGameType) {
        this.mcOpenGameType = openGameType;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIconSuffix() {
        return iconSuffix;
    }

    public void setIconSuffix(String iconSuffix) {
        this.iconSuffix = iconSuffix;
    }

    public HashMap<String, MCShareItem> getSharePrefs() {
        return sharePrefs;
    }

    public HashMap<String, MCPayItem> getPayPrefs() {
        return payPrefs;
    }

    /**
     * The key comes from item.getName(), so a null item throws NullPointerException.
     */
    public void addShareItem(MCShareItem item) {
        if (sharePrefs != null) {
            sharePrefs.put(item.getName(), item);
        }
    }

    /**
     * Returns null when no item was registered under that name.
     */
    public MCShareItem getShareItem(String name) {
        if (sharePrefs != null) {
            return sharePrefs.get(name);
        }

        return null;
    }

    public void addPayItem(MCPayItem item) {
        if (payPrefs != null) {
            payPrefs.put(item.getName(), item);
        }
    }

    public MCPayItem getPayItem(String name) {
        if (payPrefs != null) {
            return payPrefs.get(name);
        }

        return null;
    }

    public String getMcGame() {
        return mcGame;
    }

    public void setMcGame(String game) {
        this.mcGame = game;
    }

    public String getMcVersionCode() {
        return mcVersionCode;
    }

    public void setMcVersionCode(String versionCode) {
        this.mcVersionCode = versionCode;
    }

    public String getMcPtName() {
        return mcPtName;
    }

    public void setMcPtName(String ptName) {
        this.mcPtName = ptName;
    }

    public String getMcThirdPt() {
        return mcThirdPt;
    }

    public void setMcThirdPt(String thirdPt) {
        this.mcThirdPt = thirdPt;
    }

    public String getMcOrientation() {
        return mcOrientation;
    }

    public void setMcOrientation(String orientation) {
        this.mcOrientation = orientation;
    }

    /**
     * The typed overloads turn the value into text with String.valueOf before storing, for example
     * true becomes "true", 3 becomes "3" and 1.5 becomes "1.5".
     */
    public void setPref(String key, boolean value){
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, int value){
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, double value){
        setPref(key, String.valueOf(value));
    }

    /**
     * Lower-casing makes "Volume" and "volume" the same entry, with the later call winning; a null
     * key throws NullPointerException.
     */
    public void setPref(String key, String value){
        prefs.put(key.toLowerCase(), value);
    }

    /**
     * The default is used only when the key is absent; a stored value other than "true" in any
     * letter case yields false.
     */
    public boolean getBoolean(String key, boolean def) {
        key = key.toLowerCase();
        String cfg = prefs.get(key);
        if (cfg != null) {
            return Boolean.parseBoolean(cfg);
        }else{
            return def;
        }
    }

    /**
     * A stored value that is not a whole number, such as "1.5" from the double overload, makes
     * Integer.parseInt throw NumberFormatException instead of returning the default.
     */
    public int getInt(String key, int def) {
        key = key.toLowerCase();
        String cfg = prefs.get(key);
        if (cfg != null) {
            return Integer.parseInt(cfg);
        }else{
            return def;
        }
    }

    /**
     * Also reads values written by the int overload, so a stored "3" returns 3.0.
     */
    public double getDouble(String key, double def) {
        key = key.toLowerCase();
        String cfg = prefs.get(key);
        if (cfg != null) {
            return Double.parseDouble(cfg);
        }else{
            return def;
        }
    }

    /**
     * Returns the stored text unchanged, whichever setPref overload wrote it.
     */
    public String getString(String key, String def) {
        key = key.toLowerCase();
        String cfg = prefs.get(key);
        if (cfg != null) {
            return cfg;
        }else{
            return def;
        }
    }

    /**
     * Returned as the raw JSON text; nothing in this class parses it.
     */
    public String getThirdConfigJson() {
        return thirdConfigJson;
    }

    /**
     * Value holder for one share entry; its fields are set only in the constructor and have no
     * setters.
     */
    public static class MCShareItem {
        public MCShareItem(String name, String id, String key, String callback, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.callback = callback;
            this.scope = scope;
        }

        private String name;
        private String id;
        private String key;
        private String callback;
        private String scope;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getCallback() {
            return callback;
        }

        public String getScope() {
            return scope;
        }
    }

    /**
     * Value holder for one pay entry, like MCShareItem but without a callback; addPayItem keys it
     * by getName().
     */
    public static class MCPayItem {
        public MCPayItem(String name, String id, String key, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.scope = scope;
        }

        private String name;
        private String id;
        private String key;
        private String scope;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getScope() {
            return scope;
        }
    }
}
