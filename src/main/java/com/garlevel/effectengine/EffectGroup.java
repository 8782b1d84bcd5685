package com.garlevel.effectengine;

/** The effects of one .effect file, by index. */
public class EffectGroup {

	private Effect[] effects;

	EffectGroup(Effect[] effects) {
		this.effects = effects;
	}

	/**
	 * index counts the file's effect lines, skipping blanks and comments.
	 */
	public Effect getEffect(int index) {
		return effects[index];
	}
}
