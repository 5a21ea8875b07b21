/*
 * Stand-in for the video engine's native library libvchatEngine (a camera/audio device and a
 * renderer talking to the media server), built for the machine by the build. The engine is not
 * rebuilt: it answers as an engine that is ready and never has a call with remote video. Init and
 * release succeed, parameters and calls are accepted, and the state stays 0 (no active call; the
 * Java side attaches a remote renderer only in state 18).
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jNativeInit(JNIEnv *env, jobject self, jobject context)
{
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jSetVChatParamI(JNIEnv *env, jobject self, jint param,
        jint value)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jSetVChatParamS(JNIEnv *env, jobject self, jint param,
        jstring value)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jStartVCall(JNIEnv *env, jobject self, jstring roomid,
        jstring userid, jstring remoteUserid, jstring resource)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jStopVCall(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jGetVChatState(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jSetRemoteRenderer(JNIEnv *env, jobject self,
        jobject renderer)
{
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_com_selmelin_vchatengine_VChatEngineApi_jRelease(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}
