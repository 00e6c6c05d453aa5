/*
 * Carries one integer sound intensity value through a plain getter and setter.
 */
package com.lanrafen.bean;

public class AudioVolumeBean {


    private int sound_intensity;

    public int getSound_intensity() {
        return sound_intensity;
    }

    public void setSound_intensity(int sound_intensity) {
        this.sound_intensity = sound_intensity;
    }
}
