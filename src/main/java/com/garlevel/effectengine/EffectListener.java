package com.garlevel.effectengine;

/** Hears an effect's timeline: each new frame, and its end. */
public interface EffectListener {

	void effectOver();

	/**
	 * onTimeFrame runs 1 to frames-1; the final advance calls effectOver instead.
	 */
	void effectTimeFrameChanged(int onTimeFrame);
}
