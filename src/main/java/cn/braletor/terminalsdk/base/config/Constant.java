package cn.braletor.terminalsdk.base.config;

/**
 * Whether the first-level AMS warning has been shown in this run.
 */
public class Constant {
    public static boolean showFirstLevel = false;
}
