package com.selmelin.vchatengine;

/**
 * The type of the vchat engine's Java side, implemented by VChatEngineApi.
 */
public interface VChatEngineApiInterface {
}
