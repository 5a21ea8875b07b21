/*
 * Stand-in for the app's native library libp2p, built for the machine by the build.
 * MobileApplication.run is the packed-code loader of the phone build: a plain stand-in that loads
 * nothing and answers null. SignUtil.check hands on to its Java twin, ParamSigner.signParams.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_galrono_firstp2p_MobileApplication_run(JNIEnv *env, jobject self, jboolean useThinkive,
        jobject app, jobject base, jstring libDir, jobject origin, jobject originPathList,
        jclass originPathCls, jobject originDexElements)
{
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_galrono_firstp2p_network_SignUtil_check(JNIEnv *env, jclass cls, jobject context,
        jobject params)
{
    jclass signer = (*env)->FindClass(env, "com/galrono/firstp2p/util/ParamSigner");
    if (signer == NULL)
        return NULL;
    jmethodID sign = (*env)->GetStaticMethodID(env, signer, "signParams",
            "(Landroid/content/Context;Ljava/util/ArrayList;)Ljava/lang/String;");
    if (sign == NULL)
        return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, signer, sign, context, params);
}
