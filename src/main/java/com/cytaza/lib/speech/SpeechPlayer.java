/*
 * A process-wide singleton around one lazily created TextToSpeech engine. speak gives each text a
 * fresh utterance id and files the listener under it. It then queues the text on the engine or,
 * until onInit arrives, holds it in mPending; onEngineReady flushes that backlog or fails it. The
 * engine's progress callbacks take the listener out by id, and finish reports the result on the
 * main thread. speak, onEngineReady and takeListener are synchronized on the instance, which
 * guards the map, the backlog and the engine field.
 */
package com.cytaza.lib.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks payment notices through the system text-to-speech engine: a fuel order (amount and the
 * last digits of the phone) and a payment without a user. Texts asked for before the engine is
 * ready wait for it. Disabling stops what is being spoken (the print console does so when it is
 * destroyed); a text asked for later is spoken again, so a console opened again speaks its orders.
 */
public class SpeechPlayer {

    public interface OnSpeakListener {
        void onFinished(boolean success);
    }

    private static SpeechPlayer sInstance;

    /**
     * Every listener is called through this handler, whichever thread the engine reports on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, OnSpeakListener> mListeners = new HashMap<>();
    private final List<String[]> mPending = new ArrayList<>();
    private TextToSpeech mTts;
    private boolean mReady;
    /**
     * Goes up by one with each request, so each utterance gets its own id: speech-0, speech-1, and
     * so on.
     */
    private int mNextId;

    public static synchronized SpeechPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechPlayer();
        }
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        // Only turning it off does anything. stop cuts current and queued speech, and the onStop
        // callback below reports those texts as failed. Passing true has no effect.
        if (!enabled && mTts != null) {
            mTts.stop();
        }
    }

    /** "收到加油付款X元" and, when readPhone is set, "尾号XXXX". */
    public void speakOrder(Context context, String amount, String phone, boolean readPhone, OnSpeakListener listener) {
        String text = "收到加油付款" + amount + "元";
        if (readPhone && !TextUtils.isEmpty(phone)) {
            // A null or empty phone is left out even when readPhone is set.
            text += "，尾号" + phone;
        }
        speak(context, text, listener);
    }

    public void speakNoUserPayment(Context context, String amount, OnSpeakListener listener) {
        speak(context, "收到付款" + amount + "元", listener);
    }

    private synchronized void speak(Context context, String text, OnSpeakListener listener) {
        // The id is made and the listener stored first, so any engine callback for this text can
        // find its listener.
        String id = "speech-" + (mNextId++);
        if (listener != null) {
            mListeners.put(id, listener);
        }
        if (mTts == null) {
            // The application context is used, so the long-lived engine does not hold on to an
            // activity.
            mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Any status other than SUCCESS counts as a failed start.
                    onEngineReady(status == TextToSpeech.SUCCESS);
                }
            });
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    finish(takeListener(utteranceId), true);
                }

                @Override
                public void onError(String utteranceId) {
                    finish(takeListener(utteranceId), false);
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    finish(takeListener(utteranceId), false);
                }
            });
        }
        // mReady stays false until onInit succeeds. A failed start sets mTts to null, so the next
        // speak builds a new engine and waits again.
        if (mReady) {
            // QUEUE_ADD puts each notice after the ones already playing, so texts are spoken in
            // the order they were asked for.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
        } else {
            mPending.add(new String[]{id, text});
        }
    }

    private synchronized void onEngineReady(boolean success) {
        mReady = success;
        if (success) {
            // The language is set before the backlog is flushed, so waiting texts are spoken with
            // it.
            mTts.setLanguage(Locale.CHINA);
        }
        for (String[] pending : mPending) {
            if (success) {
                mTts.speak(pending[1], TextToSpeech.QUEUE_ADD, null, pending[0]);
            } else {
                // When the start fails, each waiting text reports false to its listener.
                finish(takeListener(pending[0]), false);
            }
        }
        mPending.clear();
        if (!success) {
            // A failed engine is shut down and dropped, while mReady stays false.
            mTts.shutdown();
            mTts = null;
        }
    }

    private synchronized OnSpeakListener takeListener(String id) {
        // Removing the entry means any later callback for the same id finds null and reports
        // nothing.
        return mListeners.remove(id);
    }

    private void finish(final OnSpeakListener listener, final boolean success) {
        if (listener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinished(success);
                }
            });
        }
    }
}
