package com.galdeto.base.speek;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * Speaks the run and timer announcements with the platform's text-to-speech engine, in the voice
 * picked on the sound settings screen (SPEEK_VOICE, an index into its voice list, read at every
 * announcement). Each announcement cuts off the one before. Text given before the engine is ready
 * is spoken once it is.
 */
public class BaiDuAiSpeekManager implements TextToSpeech.OnInitListener {

    /**
     * Pitch and rate per voice: 普通话女声, 普通话男声, 特别男声, 情感男声, 情感儿童声.
     */
    private static final float[] VOICE_PITCH = {1.1f, 0.8f, 0.6f, 0.9f, 1.6f};
    private static final float[] VOICE_RATE = {1.0f, 1.0f, 0.9f, 0.9f, 1.1f};

    private TextToSpeech mTextToSpeech;
    private boolean isReady;
    private String mPendingText;

    public BaiDuAiSpeekManager(Context context) {
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        isReady = true;
        mTextToSpeech.setLanguage(Locale.CHINESE);
        if (mPendingText != null) {
            String text = mPendingText;
            mPendingText = null;
            speek(text);
        }
    }

    public void speek(String text) {
        // SoundSettingActivity stores the index as text and shows voice 4 when none is stored.
        int voice = Integer.parseInt(SPUtils.getInstance().getString("SPEEK_VOICE", "4"));
        mTextToSpeech.setPitch(VOICE_PITCH[voice]);
        mTextToSpeech.setSpeechRate(VOICE_RATE[voice]);
        int result = mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        if (result != TextToSpeech.SUCCESS && !isReady) {
            mPendingText = text;
        }
    }

    public void stop() {
        mPendingText = null;
        mTextToSpeech.stop();
    }

    public void release() {
        mPendingText = null;
        mTextToSpeech.shutdown();
    }
}
