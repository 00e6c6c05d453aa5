package com.quanozo.saassdk;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads /proc/meminfo.
 */
final class MemoryInfo {

    /**
     * The named value (e.g. "MemAvailable") in bytes, or -1 when it is not there.
     */
    static long getMemValue(String name) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(name + ":")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
                }
            }
        } catch (Exception e) {
            SdkUtil.logDebug("MemoryInfo", e.toString());
        }
        return -1;
    }
}
