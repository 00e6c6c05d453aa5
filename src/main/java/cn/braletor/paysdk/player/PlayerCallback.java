package cn.braletor.paysdk.player;

/**
 * Marks a view that hosts the SDK's player.
 */
public interface PlayerCallback {
}
