/*
 * Keeps one TextToSpeech engine for navigation voice prompts in a lazily created singleton. Calls
 * run in this order: init creates the engine, onGetNavigationText queues text, stopSpeaking halts
 * playback, and destroy shuts the engine down and drops it so a later init can start again.
 */
package com.hk.meltavo.base.navigation;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 导航语音: 用系统的 TextToSpeech 读出导航文字
 */
public class AmapTTSController {

    private static AmapTTSController ttsManager;

    private final Context mContext;
    private TextToSpeech mTts;

    private AmapTTSController(Context context) {
        mContext = context;
    }

    public static AmapTTSController getInstance(Context context) {
        // The first caller's context is stored, and the contexts passed on later calls are
        // ignored.
        if (ttsManager == null) {
            ttsManager = new AmapTTSController(context);
        }
        return ttsManager;
    }

    public void init() {
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language is switched to Chinese only once the engine reports SUCCESS in
                    // onInit.
                    mTts.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    public void onGetNavigationText(String text) {
        if (mTts != null) {
            // QUEUE_ADD puts a prompt behind any that are still playing instead of cutting them
            // off. This four-argument speak overload needs API 21.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    public void stopSpeaking() {
        if (mTts != null) {
            mTts.stop();
        }
    }

    public void destroy() {
        if (mTts != null) {
            // Nulling mTts after shutdown turns later speak and stop calls into no-ops until init
            // runs again.
            mTts.shutdown();
            mTts = null;
        }
    }
}
