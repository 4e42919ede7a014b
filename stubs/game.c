/* Stand-in for the game's native library (the engine, not rebuilt here): the two methods that the
   platform helpers call back, writing what the game receives to standard error. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_valrorio_game_platform_ToolUtil_OnEventOpenCloseMusic(JNIEnv *env, jclass cls, jint flag)
{
    fprintf(stderr, "game: music %s\n", flag ? "on" : "off");
}

JNIEXPORT void JNICALL Java_com_valrorio_game_platform_PayUtil_OnEventPayResult(JNIEnv *env, jclass cls, jint propertyId)
{
    fprintf(stderr, "game: pay result, property id %d\n", (int) propertyId);
}
