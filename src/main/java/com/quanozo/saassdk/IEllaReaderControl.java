package com.quanozo.saassdk;

/**
 * Control of the open reader, handed to the host in IEllaReaderUse.onControllerReady.
 */
public interface IEllaReaderControl {

    /**
     * Closes the reader.
     */
    void exit();
}
