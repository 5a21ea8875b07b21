package com.selmelin.vchatengine;

/**
 * One camera of the device, as VChatCameraDevice lists it.
 */
public class VChatCameraDeviceInfo {
    /**
     * These are plain fields with no checks; until assigned they hold 0 or null.
     */
    public int index;
    public int orientation;
    public String deviceUniqueName;
}
