/*
 * Holds a sample's display name and raw resource id, both fixed at construction and returned
 * unchanged.
 */
package com.talnetec.piano;

/**
 * A sound on a board: the name it is shown and saved under, and its raw resource id.
 */
public class Sample {
	private String name;
	private int resId;

	public Sample(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}
}
