/*
 * Stand-in for the app's native library "native-lib", which is not in the sources: it only lets
 * utils/AdConstants load. It holds and decodes no ad ids; every id it returns is empty, which the
 * ads stand-in in stubs/java accepts.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_belraren_kegelexercise_utils_AdConstants_strADBANNER(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_belraren_kegelexercise_utils_AdConstants_strPUBLISHERID(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_belraren_kegelexercise_utils_AdConstants_strADFULL(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_belraren_kegelexercise_utils_AdConstants_strAdNative(JNIEnv *env, jclass cls) { return empty(env); }
