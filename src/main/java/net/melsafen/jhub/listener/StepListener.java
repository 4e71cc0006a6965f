package net.melsafen.jhub.listener;

/**
 * Handed in by the SDK's caller through CharkhoneSdkApp.initSdk and kept for getStepListener.
 */
public interface StepListener {
}
