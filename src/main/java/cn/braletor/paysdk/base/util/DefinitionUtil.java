/*
 * Maps a video period label and bitrate to a DefinitionType by matching them against rules read
 * from the "definitionDefine" preference, and maps definition codes to types from the
 * "definitionMap" preference, falling back to built-in JSON when a preference is empty or fails to
 * parse. Both lists are built lazily into static fields on first use and are shared by every
 * caller. matchDefinition first looks for a rule whose period matches and whose bitrate range
 * contains the bitrate, then falls back to the nearest rule by resolution and range edge. Each
 * rule's dm code is finally turned into a type through getDefinitionByCode.
 */
package cn.braletor.paysdk.base.util;

import android.text.TextUtils;
import android.util.Log;

import cn.braletor.paysdk.player.bean.DefinitionRuleItem;
import cn.braletor.paysdk.player.bean.DefinitionType;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefinitionUtil {
    /**
     * Null until ensureRuleList first runs; reloadDefinitions sets it back to null to force a
     * re-read.
     */
    private static List<DefinitionRuleItem> ruleList;
    private static List<DefinitionType> typeList;
    /**
     * True only when the list was parsed from the stored preference; parse failures reset it to
     * false, which lets reloadDefinitions retry later.
     */
    private static boolean ruleListFromConfig;
    private static boolean typeListFromConfig;


    public static DefinitionType matchDefinition(String period, String bitrate) {

        // The rule list is loaded even when the inputs are rejected just below.
        ensureRuleList();
        if (TextUtils.isEmpty(period) || TextUtils.isEmpty(bitrate)) {
            return null;
        }
        period = period.replaceAll(" ", "");
        bitrate = bitrate.replaceAll(" ", "");
        DefinitionType def = null;

        // Spaces are already stripped, so "1 200" passes as 1200, but "1.2k" is rejected here.
        if (!TextUtils.isDigitsOnly(bitrate)) {
            Log.e("DefinitionUtil", "bitrate = " + bitrate + " is invalid , must be only digits !!!");
            return null;
        }
        long brLong = Long.valueOf(bitrate);

        // Periods compare case-insensitively and both range ends are inclusive; with the built-in
        // rules, "720p" and 600 match the 480–960 rule and give code 11, and the first matching
        // rule in list order wins.
        for (DefinitionRuleItem item : ruleList) {

            if (item.getP().equalsIgnoreCase(period)
                    && brLong >= item.getBl() && brLong <= item.getBu()) {
                def = getDefinitionByCode(item.getDm());
                break;
            }
        }

        if (def == null) {
            // Only 'P' and 'p' are stripped, so "720P" becomes 720, while a label such as "4K"
            // makes Integer.valueOf throw, which is caught and leaves the result null.
            String resolution = (new String(period)).replaceAll("P", "");
            resolution = resolution.replaceAll("p", "");
            try {
                int resInt = Integer.valueOf(resolution);

                def = findClosestDefinition(resInt, brLong);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return def;
    }

    /**
     * Picks, among rules with getpInt() equal to p, the one whose lower or upper bound lies
     * closest to the bitrate; if there are none, it recurses once with the nearest resolution
     * found in the list.
     */
    private static DefinitionType findClosestDefinition(int p, long brLong) {
        List<DefinitionRuleItem> sameDefRules = new ArrayList<DefinitionRuleItem>();
        for (DefinitionRuleItem item : ruleList) {
            if (item.getpInt() == p) {
                sameDefRules.add(item);
            }
        }

        if (!sameDefRules.isEmpty()) {
            Log.i("DefinitionUtil", "getClosestData has same resolution data.");
            long rDiff = Integer.MAX_VALUE;
            int closestDef = -1;
            // With the built-in rules, p=720 and bitrate 300 give distances 180, 60, 180 and 660,
            // so the 120–240 rule wins with code 11; because the comparison is strict, ties keep
            // the earlier rule.
            for (DefinitionRuleItem item : sameDefRules) {
                long diffLow = Math.abs(item.getBl() - brLong);
                if (diffLow < rDiff) {
                    rDiff = diffLow;
                    closestDef = item.getDm();
                }

                long diffHigh = Math.abs(item.getBu() - brLong);
                if (diffHigh < rDiff) {
                    rDiff = diffHigh;
                    closestDef = item.getDm();
                }
            }

            return getDefinitionByCode(closestDef);
        } else {
            int pDiff = Integer.MAX_VALUE;
            int closestP = p;
            // With the built-in rules, p=480 is 120 away from 360 and 240 away from 720, so it
            // retries with 360 and gets code 10.
            for (DefinitionRuleItem item : ruleList) {
                int abs = Math.abs(item.getpInt() - p);
                if (abs < pDiff) {
                    pDiff = abs;
                    closestP = item.getpInt();
                }
            }
            // When no rule has resolution p, any rule at all replaces closestP, so this is reached
            // only for an empty rule list.
            if (closestP == p) {
                return null;
            }
            return findClosestDefinition(closestP, brLong);
        }
    }


    static private void ensureRuleList() {
        if (ruleList == null) {
            String def = SpHelper.getString2("definitionDefine", "");
            if (TextUtils.isEmpty(def)) {
                def = "[{p:\"360P\",bl:\"120\",bu:\"240\",dm:\"10\"}," +
                        "{p:\"720P\",bl:\"120\",bu:\"240\",dm:\"11\"}," +
                        "{p:\"720P\",bl:\"480\",bu:\"960\",dm:\"11\"}," +
                        "{p:\"1080P\",bl:\"240\",bu:\"360\",dm:\"12\"}]";
                // The flag is set before parsing so that parseRuleList can still clear it if the
                // stored JSON is malformed.
                ruleListFromConfig = false;

            } else
                ruleListFromConfig = true;
            ruleList = parseRuleList(def);
            Log.d("DefinitionUtil", "checkRuleNotNull , ruleList = " + ruleList.toString());
        }
    }

    static private void ensureTypeList() {
        if (typeList == null) {
            String def = SpHelper.getString2("definitionMap", "");
            if (TextUtils.isEmpty(def)) {
                def = "[{\"code\":10,\"name\":\"超清\"}," +
                        "{\"code\":11,\"name\":\"高清\"}," +
                        "{\"code\":12,\"name\":\"标清\"}]";
                typeListFromConfig = false;
            }
            else
                typeListFromConfig = true;
            typeList = parseTypeList(def);
            Log.d("DefinitionUtil", "checkTypeNotNull , definitionTypeList = " + typeList.toString());
        }
    }

    /**
     * Re-reads both lists only when at least one of them came from the built-in defaults, so a
     * later-stored preference can take effect; when both came from the preferences, this call does
     * nothing.
     */
    public static void reloadDefinitions() {
        if (!ruleListFromConfig || !typeListFromConfig) {
            ruleList = null;
            typeList = null;
            ensureRuleList();
            ensureTypeList();
        }
    }

    /**
     * Linear scan that returns the first type whose code equals dmCode, or null when the list has
     * none.
     */
    static public DefinitionType getDefinitionByCode(int dmCode) {
        ensureTypeList();
        Iterator<DefinitionType> iterator = typeList.iterator();

        DefinitionType item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            item = iterator.next();
        } while (item.getCode() != dmCode);

        return item;
    }

    static public List<DefinitionType> getDefinitionTypes() {
        ensureTypeList();
        return typeList;
    }

    /**
     * Any parse failure swaps in the built-in rules and clears the config flag, so callers always
     * receive the default list instead of an exception.
     */
    static private List<DefinitionRuleItem> parseRuleList(String def) {
        List list;
        try {
            def.replaceAll(" ", "");
            list = JSON.parseArray(def, DefinitionRuleItem.class);
        } catch (Throwable e) {
            e.printStackTrace();
            ruleListFromConfig = false;
            String defult = "[{p:\"360P\",bl:\"120\",bu:\"240\",dm:\"10\"}," +
                    "{p:\"720P\",bl:\"120\",bu:\"240\",dm:\"11\"}," +
                    "{p:\"720P\",bl:\"480\",bu:\"960\",dm:\"11\"}," +
                    "{p:\"1080P\",bl:\"240\",bu:\"360\",dm:\"12\"}]";
            list = JSON.parseArray(defult, DefinitionRuleItem.class);
        }

        return list;
    }

    static private List<DefinitionType> parseTypeList(String def) {
        List list;

        try {
            list = JSON.parseArray(def, DefinitionType.class);
        } catch (Throwable e) {
            e.printStackTrace();
            // the built-in default itself failed to parse: stop here instead of retrying
            if (def == "[{\"code\":10,\"name\":\"超清\"}," +
                    "{\"code\":11,\"name\":\"高清\"}," +
                    "{\"code\":12,\"name\":\"标清\"}]") {
                typeListFromConfig = false;
                list = null;
            } else {
                typeListFromConfig = false;
                String defult = "[{\"code\":10,\"name\":\"超清\"}," +
                        "{\"code\":11,\"name\":\"高清\"}," +
                        "{\"code\":12,\"name\":\"标清\"}]";
                // Recurses once with the built-in JSON, and the identity check above ends the
                // recursion if that too fails.
                list = parseTypeList(defult);
            }
        }

        return list;
    }
}
