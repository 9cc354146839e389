/*
 * Stand-in for the game's native C++ engine, which is not rebuilt here. It exports the native
 * methods the Java side declares and reports each call, with its arguments, through
 * android.util.Log under the tag "Engine".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, jstring item, jint quantity, jlong transaction) {
    char message[512];
    const char *sku = item ? (*env)->GetStringUTFChars(env, item, NULL) : "";
    snprintf(message, sizeof message, format, sku, (int) quantity, (long long) transaction);
    if (item) (*env)->ReleaseStringUTFChars(env, item, sku);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Engine"),
                                (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_brilania_android_stats_flurry_FlurryWrapper_nativeSetupFlurry(JNIEnv *env, jobject wrapper) {
    report(env, "nativeSetupFlurry", NULL, 0, 0);
}

JNIEXPORT void JNICALL Java_com_brilania_android_store_Store_nativeEnableStore(JNIEnv *env, jobject store) {
    report(env, "nativeEnableStore", NULL, 0, 0);
}

JNIEXPORT void JNICALL Java_com_brilania_android_store_Store_nativeNotifyPurchaseFailed(JNIEnv *env, jobject store, jstring item) {
    report(env, "nativeNotifyPurchaseFailed %s", item, 0, 0);
}

JNIEXPORT void JNICALL Java_com_brilania_android_store_Store_nativeNotifyPurchaseDone(JNIEnv *env, jobject store, jstring item, jint quantity, jlong transaction) {
    report(env, "nativeNotifyPurchaseDone %s %d %lld", item, quantity, transaction);
}

JNIEXPORT void JNICALL Java_com_brilania_android_store_Store_nativeNotifyPurchaseCanceled(JNIEnv *env, jobject store, jstring item, jint quantity, jlong transaction) {
    report(env, "nativeNotifyPurchaseCanceled %s %d %lld", item, quantity, transaction);
}
