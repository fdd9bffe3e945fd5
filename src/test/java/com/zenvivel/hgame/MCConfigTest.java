/*
 * Robolectric tests for MCConfig's singleton, its build-derived values, its share and pay
 * registries and its typed preferences. Robolectric starts MCApplication from the manifest before
 * each test, so the singleton already exists when setUp asks for it. The tests read values through
 * getters and change them through setters. They also check that a second handle sees each change,
 * since both handles are the same object.
 */
package com.zenvivel.hgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MCConfigTest {

    private Context app;
    private MCConfig config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The wrapper is not the application. The later check that mContext holds app itself shows
        // this call returned the object MCApplication made, not a new one built around the
        // wrapper.
        config = MCConfig.getInstance(new ContextWrapper(app));
    }

    /** The singleton outlives the test's application; the next test's start must create it anew. */
    @After
    public void tearDown() throws Exception {
        // The name must match MCConfig's private static field exactly; if it is renamed,
        // getDeclaredField throws NoSuchFieldException in every teardown.
        Field instance = MCConfig.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startLoadsBuildAndPackageValues() throws Exception {
        assertTrue(app instanceof MCApplication);
        Field context = MCConfig.class.getDeclaredField("mContext");
        context.setAccessible(true);
        assertSame(app, context.get(config));
        // The runtime package name has a suffix that the Java package lacks, so this pins the
        // build's application id rather than the code package.
        assertEquals("com.zenvivel.hgame.mmfk", app.getPackageName());
        // Version name and code are both compared as strings, so the code must come back as "1",
        // not as a number.
        assertEquals("1.0.0", config.getMcVersion());
        assertEquals("1", config.getMcVersionCode());
        assertEquals(BuildConfig.GAME, config.getMcGame());
        assertEquals(BuildConfig.GAME_NAME, config.getMcName());
        assertEquals(BuildConfig.GAME_ID, config.getMcGameId());
        assertEquals(BuildConfig.APP_ID, config.getMcAppId());
        assertEquals(BuildConfig.INDEX_URL, config.getMcIndexUrl());
        assertEquals(BuildConfig.PT, config.getMcPtName());
        assertEquals(BuildConfig.THIRD_PT, config.getMcThirdPt());
        assertEquals(BuildConfig.ORIENTATION, config.getMcOrientation());
        assertEquals(BuildConfig.HGAME_THIRD_BASE_CONFIG, config.getThirdConfigJson());
    }

    @Test
    public void laterCallersGetTheApplicationsObjectAndSeeItsSettings() {
        MCConfig other = MCConfig.getInstance(new ContextWrapper(app));
        // Any context passed after startup is ignored; the same instance comes back.
        assertSame(config, other);
        other.setMcDescription("desc");
        other.setMcAppVersion("2.0");
        other.setMcCoreType("x5");
        other.setMcOpenGameType("web");
        other.setIconName("icon");
        other.setIconType("round");
        other.setIconSuffix(".png");
        other.setMcIndexUrl("https://localhost/game");
        assertEquals("desc", config.getMcDescription());
        assertEquals("2.0", config.getMcAppVersion());
        assertEquals("x5", config.getMcCoreType());
        assertEquals("web", config.getMcOpenGameType());
        assertEquals("icon", config.getIconName());
        assertEquals("round", config.getIconType());
        assertEquals(".png", config.getIconSuffix());
        assertEquals("https://localhost/game", config.getMcIndexUrl());
    }

    @Test
    public void shareItemsAreKeptByName() {
        MCConfig.MCShareItem first = new MCConfig.MCShareItem("wx", "1", "k1", "cb", "s");
        MCConfig.MCShareItem second = new MCConfig.MCShareItem("wx", "2", "k2", "cb", "s");
        config.addShareItem(first);
        assertSame(first, config.getShareItem("wx"));
        // A second item with the same name replaces the first, so the registry holds one item per
        // name.
        config.addShareItem(second);
        assertSame(second, config.getShareItem("wx"));
        assertNull(config.getShareItem("qq"));
        // Removing from the map returned by getSharePrefs hides the item from getShareItem, so the
        // test requires that map to be the live store.
        config.getSharePrefs().remove("wx");
        assertNull(config.getShareItem("wx"));
        // A null item must fail with NullPointerException instead of being stored.
        assertThrows(NullPointerException.class, () -> config.addShareItem(null));
    }

    @Test
    public void payItemsAreKeptByName() {
        MCConfig.MCPayItem first = new MCConfig.MCPayItem("ali", "1", "k1", "s");
        MCConfig.MCPayItem second = new MCConfig.MCPayItem("ali", "2", "k2", "s");
        config.addPayItem(first);
        assertSame(first, config.getPayItem("ali"));
        // As with share items, the latest item registered under a name wins.
        config.addPayItem(second);
        assertSame(second, config.getPayItem("ali"));
        assertNull(config.getPayItem("wx"));
        config.getPayPrefs().remove("ali");
        assertNull(config.getPayItem("ali"));
        assertThrows(NullPointerException.class, () -> config.addPayItem(null));
    }

    @Test
    public void typedPrefsReadBackCaseInsensitively() {
        config.setPref("ShowAds", true);
        config.setPref("Level", 3);
        config.setPref("Rate", 2.5);
        config.setPref("Title", "Hello");
        // Keys match in any case: "ShowAds" written here is read as "showads", and "Level" as
        // "LEVEL".
        assertTrue(config.getBoolean("showads", false));
        assertEquals(3, config.getInt("LEVEL", 0));
        assertEquals(2.5, config.getDouble("rate", 0), 0);
        assertEquals("Hello", config.getString("title", null));
    }

    @Test
    public void prefParseRules() {
        assertEquals("def", config.getString("missing", "def"));
        assertTrue(config.getBoolean("missing", true));
        config.setPref("flag", "yes");
        // Any string other than "true" reads as false even with a default of true; the default
        // applies only to a missing key.
        assertFalse(config.getBoolean("flag", true));
        config.setPref("count", 3);
        // An int written with setPref reads back through getDouble as 3.0.
        assertEquals(3.0, config.getDouble("count", 0), 0);
        config.setPref("ratio", 2.5);
        // A stored 2.5 cannot be read as an int; the getter throws instead of truncating to 2 or
        // returning the default.
        assertThrows(NumberFormatException.class, () -> config.getInt("ratio", 0));
        // A direct put skips setPref, so the key keeps its capitals. getString looks keys up in
        // folded case, misses "Upper" and returns the default.
        config.prefs.put("Upper", "x");
        assertEquals("def", config.getString("Upper", "def"));
    }
}
